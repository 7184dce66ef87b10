/*
 * Confirmation dialog that ImageUploadFragment shows on back or on a menu item other than send.
 * Confirming records the choice on the fragment and closes its activity; cancelling clears the
 * choice.
 */
package me.om.app.fragment;

import android.app.Activity;

import me.om.ax.R;
import me.beldavia.utility.ReportConfirmDialog;

final class DiscardChangeTask extends ReportConfirmDialog {

	final ImageUploadFragment owner;

	DiscardChangeTask(ImageUploadFragment imageUploadFragment, Activity activity) {
		super(activity);
		owner = imageUploadFragment;
		
	}

	@Override
	public final void onConfirm() {
		// Skipped once the fragment is detached, when getActivity would give no activity to
		// finish.
		if (owner.isAdded()) {
			owner.discardConfirmed = true;
			owner.getActivity().finish();
		}
	}

	@Override
	public final void onCancel() {
		owner.discardConfirmed = false;
	}

	@Override
	public final String getQuestionText() {
		return owner.getString(R.string.discard_change);
	}
	

}
