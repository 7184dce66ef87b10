/*
 * Handles a choice in a review's dialog list. Only index 0 goes on: it reads the signed-in user's
 * name and id, empty when signed out, and calls showReviewActions with type 1 for the captured
 * review.
 */
package me.om.app.fragment;

import android.content.DialogInterface;

import me.beldavia.protobuf.ImageReviewsListProto;
import me.beldavia.sdk.SdkLauncher;

final class ReviewDialogListener implements DialogInterface.OnClickListener {
  final ShareDetailFragment fragment;

  final ImageReviewsListProto.ImageReviewsList.Reviews review;

  ReviewDialogListener( ShareDetailFragment fragment, ImageReviewsListProto.ImageReviewsList.Reviews review)
  {
	this.fragment = fragment;
	this.review = review;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int which)
  {
	if (!fragment.isAdded())
		return;

    // Any index other than 0 returns at once; case 0 falls through to the code after the switch.
    switch (which)
    {
    default:
      return;
    case 0:
    }

    String userName = "";
    String userId = "";
    if (SdkLauncher.isLoggedIn(fragment.getActivity())) {
      userName = SdkLauncher.getUserName(fragment.getActivity());
      userId = SdkLauncher.getUserId(fragment.getActivity());
    }

    fragment.showReviewActions(1, userId ,userName, this.review);
  }
}
