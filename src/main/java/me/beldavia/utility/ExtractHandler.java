/*
 * Drives the extraction progress dialog from messages posted to it. The constructor builds and
 * shows the dialog at once, wiring its positive button to cancel and its negative button to retry.
 * Messages 10000 to 10003 mark start, progress, finish and abort. Finish schedules 10004 one
 * second later, which broadcasts that unzipping completed for the package. Listeners and reporters
 * read the package-private context, appName, packageName, path and extracting fields directly.
 */
package me.beldavia.utility;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import archive.zip.core.progress.ExtractTask;
import me.om.ax.InstallOpkReceiver;
import me.om.ax.R;
import me.beldavia.customview.UnzipDialogBuilder;
import me.beldavia.customview.UnzipProgressDialog;

public final class ExtractHandler extends Handler {
    Context context;
    /**
     * Set through setTask and stopped by the cancel and retry listeners, which call getTask
     * without a null check.
     */
    private ExtractTask task;
    /**
     * Boxed but initialised to false, so the unboxing in ExtractCancelListener never meets null.
     */
    Boolean extracting = false;
    String appName;
    String packageName;
    String path;
    private UnzipProgressDialog dlg;

    public ExtractHandler(Context c, Looper l, String pkg, String sourcePath, String targetPath, boolean keepSource, String appName, String path) {
        super(l);
        context = c;
        packageName = pkg;
        this.appName = appName;
        this.path = path;
        UnzipDialogBuilder builder = new UnzipDialogBuilder(c);
        builder.setMessage(c.getString(R.string.opk_unzip_extracting, this.appName));
        builder.setPositiveButton(new ExtractCancelListener(this, c));
        builder.setNegativeButton(new ExtractRetryListener(this, sourcePath, targetPath, c, keepSource, path));
        dlg = builder.create();
        dlg.show();
    }

    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 10000: {
                extracting = true;
                dlg.setProgress(0);
                AnalyticsLogger.trackView(context, "extract_extracting");
                break;
            }
            case 10001: {
                Bundle b = msg.getData();
                // The value is the PERCENT int that ProgressPoller puts in the bundle about every
                // 200 ms.
                dlg.setProgress(b.getInt("PERCENT"));
                break;
            }
            case 10002: {
                extracting = false;
                dlg.dismiss();
                Message notify = new Message();
                notify.what = 10004;
                // The completion broadcast comes back through this same handler as 10004, one
                // second after the dialog closes.
                sendMessageDelayed(notify, 1000L);
                new Thread(new ExtractSuccessReporter(this)).start();
                break;
            }
            case 10003: {
                extracting = false;
                dlg.setMessage(context.getString(R.string.opk_unzip_extract_abort, appName));
                // After an abort the dialog shows its buttons, so the user can choose cancel or
                // retry.
                dlg.showButtons();
                new Thread(new ExtractAbortReporter(this)).start();
                AnalyticsLogger.trackView(context, "extract_abort");
                break;
            }
            case 10004: {
                context.sendBroadcast(new Intent(InstallOpkReceiver.UNZIP_COMPLETED_ACTION, Uri.parse("package:" + packageName)));
                break;
            }
        }
    }

    public final void setTask(ExtractTask t) {
        task = t;
    }

    public final ExtractTask getTask() {
        return task;
    }
}
