/*
 * Click handler for a review's delete icon. It either asks for confirmation first or, when the
 * dialog says it should not be shown, starts the delete right away.
 */
package me.om.app.fragment;

import android.view.View;

import me.beldavia.protobuf.ImageUserReviewsListProto.ImageUserReviewsList;

final class ReviewDeleteListener implements View.OnClickListener {

	final ImageUserReviewsList.UserReviews review;
	final ShareReviewsAdapter adapter;

	ReviewDeleteListener(ShareReviewsAdapter adapter, ImageUserReviewsList.UserReviews rev) {
		this.adapter = adapter;
		this.review = rev;
	}

	@Override
	public final void onClick(View v) {
		ShareReviewsFragment fragment = adapter.parentFragment;
		// A null review does nothing.
		if (review != null) {
			ReviewDeleteDialog dialog = new ReviewDeleteDialog(fragment, fragment.getActivity(), review);
			if (dialog.shouldShow()) {
				dialog.show();
			} else {
				// The same delete path as ReviewDeleteDialog.onConfirm, but without its isAdded
				// check.
				fragment.loadReviews(review);
			}
		}
	}
}
