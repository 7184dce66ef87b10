/*
 * Confirmation dialog shown before a review is deleted. On confirm it starts the delete through
 * the fragment, and it supplies the warning text and a preference key to ReconfirmDialog.
 */
package me.om.app.fragment;

import android.app.Activity;

import me.om.ax.R;
import me.beldavia.protobuf.ImageUserReviewsListProto.ImageUserReviewsList;
import me.beldavia.utility.ReconfirmDialog;

final class ReviewDeleteDialog extends ReconfirmDialog {

	final ImageUserReviewsList.UserReviews review;
	final ShareReviewsFragment fragment;

	ReviewDeleteDialog(ShareReviewsFragment fragment, Activity context, ImageUserReviewsList.UserReviews rev) {
		super(context);
		this.fragment = fragment;
		this.review = rev;
	}

	@Override
	public final void onConfirm() {
		// If the fragment has been detached by the time the user confirms, nothing is deleted.
		if (fragment.isAdded()) {
			fragment.loadReviews(review);
		}
	}

	@Override
	public final String getQuestionText() {
		return fragment.getString(R.string.review_warn_delete);
	}

	@Override
	public final String getPreferenceKey() {
		// Same string as the resource name of the question text.
		return "review_warn_delete";
	}
}
