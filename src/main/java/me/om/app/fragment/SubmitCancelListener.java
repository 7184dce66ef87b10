/*
 * Drops the fragment's reference to the comment dialog once that dialog is cancelled;
 * RatingButtonListener builds a new one on each click.
 */
package me.om.app.fragment;

import android.content.DialogInterface;

final class SubmitCancelListener implements DialogInterface.OnCancelListener {
	final ReviewsFragment fragment;

	SubmitCancelListener(ReviewsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		fragment.commentSubmitter = null;
	}
}
