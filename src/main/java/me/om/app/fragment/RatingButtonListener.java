/*
 * Opens a new review dialog on each click of the rating button, built from the fragment's details
 * and its current myComment.
 */
package me.om.app.fragment;

import android.view.View;

import me.beldavia.utility.AnalyticsLogger;
import me.beldavia.utility.CommentDialog;

final class RatingButtonListener implements View.OnClickListener {
	final ReviewsFragment fragment;

	RatingButtonListener(ReviewsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.commentSubmitter = new CommentDialog(fragment.getActivity(), fragment.details.getId(), fragment.details.getVersionCode(), fragment.details.getName(), fragment.details.getIconURL(), fragment.myComment);
		// Submission goes to CommentSubmitListener, and cancellation to SubmitCancelListener,
		// which clears fragment.commentSubmitter.
		fragment.commentSubmitter.setResultListener(new CommentSubmitListener(fragment));
		fragment.commentSubmitter.setCancelListener(new SubmitCancelListener(fragment));
		fragment.commentSubmitter.show();
		AnalyticsLogger.trackEvent(fragment.getActivity(), "app_details", "click_button", "click_rating", 1L);
	}

}
