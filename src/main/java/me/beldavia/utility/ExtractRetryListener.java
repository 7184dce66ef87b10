/*
 * Retry button of the extraction dialog. It stops the current task, closes the old dialog, and
 * starts a fresh extraction with a new ExtractHandler, which shows its own dialog on the main
 * looper. The retry analytics event is logged only when ZipUtil.extract returns without throwing.
 */
package me.beldavia.utility;

import android.content.Context;
import android.content.DialogInterface;

import archive.zip.core.exception.ExtractException;

final class ExtractRetryListener implements DialogInterface.OnClickListener {
    final ExtractHandler handler;
    final String sourcePath;
    final String targetPath;
    final Context context;
    final boolean keepSource;
    final String extra;

    ExtractRetryListener(ExtractHandler h, String s, String t, Context c, boolean k, String e) {
        handler = h;
        sourcePath = s;
        targetPath = t;
        context = c;
        keepSource = k;
        extra = e;
    }

    public final void onClick(DialogInterface dialog, int which) {
        handler.getTask().stop();
        dialog.dismiss();
        ExtractHandler h = null;
        try {
            // Reuses the old handler's package and app name; extra becomes the new handler's path
            // for its success and abort reports.
            h = new ExtractHandler(
                    context,
                    context.getMainLooper(),
                    handler.packageName,
                    sourcePath,
                    targetPath,
                    keepSource, handler.appName, extra);
            // The new handler h is what this extraction is given, so its dialog, not the dismissed
            // one, is the one tied to this run.
            ZipUtil.extract(sourcePath, targetPath, h, keepSource);
            AnalyticsLogger.trackEvent(context, "crack_app_install", "extract", "retry", 1L);
        } catch (ExtractException exception) {
            exception.printStackTrace();
            // The new dialog shows the abort notice and its buttons, as after an abort.
            h.sendEmptyMessage(10003);
        }
    }
}
