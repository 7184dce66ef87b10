/*
 * Click handler for the gallery choice in an image-source dialog. It asks the activity to select
 * an image from the gallery, logs an "uppic" event labelled "Gallery" under the activity's share
 * type, then dismisses the dialog.
 */
package me.om.app.base;

import android.app.Dialog;
import android.view.View;

import me.beldavia.utility.AnalyticsLogger;

final class GalleryClickListener implements View.OnClickListener {
    final BaseActivityImageActivity mCtx;
    final Dialog dialog;

    GalleryClickListener(BaseActivityImageActivity activity, Dialog dialog) {
        this.mCtx = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View v) {
        mCtx.handleImageSelection("SELECTION_GALLERY");
        AnalyticsLogger.trackEvent(mCtx, mCtx.getShareType(), "uppic", "Gallery", 1L);
        dialog.dismiss();
    }
}
