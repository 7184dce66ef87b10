/*
 * Click handler for the report entry of a popup. It reads the signed-in user's name and id, both
 * empty when signed out, and calls showReviewActions with type 0 and a null review. It then
 * dismisses the popup whether or not the call showed anything.
 */
package me.om.app.fragment;

import android.view.View;
import android.widget.PopupWindow;

import me.beldavia.sdk.SdkLauncher;

final class ReportPopupClickListener implements View.OnClickListener
{
  final ShareDetailFragment fragment;
  final PopupWindow        popupWindow;

  ReportPopupClickListener(ShareDetailFragment shareDetailFragment, PopupWindow popupWindow) {
    this.fragment = shareDetailFragment;
    this.popupWindow = popupWindow;
  }

  @Override
  public final void onClick(View view)
  {
    String userName = "";
    String userId = "";
    if (SdkLauncher.isLoggedIn(fragment.getActivity())) {
      userName = SdkLauncher.getUserName(fragment.getActivity());
      userId = SdkLauncher.getUserId(fragment.getActivity());
    }

    fragment.showReviewActions(0, userId, userName, null);

    this.popupWindow.dismiss();
  }
}
