/*
 * Click handler for the camera choice in an image-source dialog. It asks the activity to select an
 * image from the camera, logs an "uppic" event labelled "Camera" under the activity's share type,
 * then dismisses the dialog.
 */
package me.om.app.base;

import android.app.Dialog;
import android.view.View;

import me.beldavia.utility.AnalyticsLogger;

final class CameraClickListener implements View.OnClickListener {
    final BaseActivityImageActivity mCtx;
    final Dialog dialog;

    CameraClickListener(BaseActivityImageActivity activity, Dialog dialog) {
        this.mCtx = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View v) {
        mCtx.handleImageSelection("SELECTION_CAMERA");
        AnalyticsLogger.trackEvent(mCtx, mCtx.getShareType(), "uppic", "Camera", 1L);
        dialog.dismiss();
    }
}
