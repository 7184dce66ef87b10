/*
 * Handles the camera row of the upload dialog built by ShareImageFragment.showUploadDialog: it
 * opens ImageShareSelectorActivity in camera mode, logs the choice, and only then closes the
 * dialog.
 */
package me.om.app.fragment;

import android.app.Dialog;
import android.view.View;

import me.beldavia.utility.AnalyticsLogger;

final class CameraOptionListener implements View.OnClickListener {
	final ShareImageFragment fragment;
	final Dialog dialog;

	CameraOptionListener(ShareImageFragment shareImageFragment, Dialog dialog) {
		this.fragment = shareImageFragment;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		ShareImageFragment.startImageSelector(this.fragment, "SELECTION_CAMERA");
		AnalyticsLogger.trackEvent(this.fragment.getActivity(),
				"shareImage", "uppic", "Camera", 1L);
		dialog.dismiss();
	}
}
