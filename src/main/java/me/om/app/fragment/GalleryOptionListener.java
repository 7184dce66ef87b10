/*
 * Handles the gallery row of the upload dialog built by ShareImageFragment.showUploadDialog: it
 * closes the dialog first, then opens ImageShareSelectorActivity in gallery mode and logs the
 * choice.
 */
package me.om.app.fragment;

import android.app.Dialog;
import android.view.View;

import me.beldavia.utility.AnalyticsLogger;

final class GalleryOptionListener implements View.OnClickListener {
	final ShareImageFragment fragment;
	final Dialog dialog;

	GalleryOptionListener(ShareImageFragment shareImageFragment, Dialog dialog) {
		this.fragment = shareImageFragment;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		dialog.dismiss();
		ShareImageFragment.startImageSelector(this.fragment, "SELECTION_GALLERY");
		AnalyticsLogger.trackEvent(this.fragment.getActivity(),
				"shareImage", "uppic", "Gallery", 1L);
	}
}
