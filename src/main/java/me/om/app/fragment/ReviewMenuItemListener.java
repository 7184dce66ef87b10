/*
 * Popup menu handler for one review. Choosing the report item gathers the user's name and id,
 * empty when signed out, and calls showReviewActions with type 1 and this review. It returns true
 * for every item, including ones it ignores, so every click counts as handled.
 */
package me.om.app.fragment;

import android.view.MenuItem;
import android.widget.PopupMenu;

import me.om.ax.R;
import me.beldavia.protobuf.ImageReviewsListProto;
import me.beldavia.sdk.SdkLauncher;

final class ReviewMenuItemListener implements PopupMenu.OnMenuItemClickListener {
  final ShareDetailFragment fragment;

  final ImageReviewsListProto.ImageReviewsList.Reviews review;

  ReviewMenuItemListener( ShareDetailFragment fragment, ImageReviewsListProto.ImageReviewsList.Reviews review)
  {
	this.fragment = fragment;
	this.review = review;
  }

  @Override
  public final boolean onMenuItemClick(MenuItem item)
  {
    switch (item.getItemId())
    {
    case R.id.report:
      String userName = "";
      String userId = "";
      if (SdkLauncher.isLoggedIn(fragment.getActivity())) {
        userName = SdkLauncher.getUserName(fragment.getActivity());
        userId = SdkLauncher.getUserId(fragment.getActivity());
      }

      fragment.showReviewActions(1, userId, userName, this.review);
      break;
    default:
      break;
    }

    return true;
  }
}
