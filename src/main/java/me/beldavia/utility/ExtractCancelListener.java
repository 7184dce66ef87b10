/*
 * Cancel button of the extraction dialog: it stops the running task, records which phase the
 * cancel came from, and closes the dialog.
 */
package me.beldavia.utility;

import android.content.Context;
import android.content.DialogInterface;

final class ExtractCancelListener implements DialogInterface.OnClickListener {
    final ExtractHandler handler;
    final Context context;

    ExtractCancelListener(ExtractHandler h, Context c) {
        handler = h;
        context = c;
    }

    public final void onClick(DialogInterface dialog, int which) {
        // getTask returns null until ExtractHandler.setTask has run, so the task must be set
        // before this button can be pressed.
        handler.getTask().stop();
        // extracting is true between the start message and the finish or abort message, which
        // separates a cancel mid-extraction from one after an abort.
        if (handler.extracting) {
            AnalyticsLogger.trackEvent(context, "crack_app_install", "extract", "cancel_extracting", 1L);
        } else {
            AnalyticsLogger.trackEvent(context, "crack_app_install", "extract", "cancel_abort", 1L);
        }
        dialog.dismiss();
    }
}
