package me.om.app.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;

import me.om.ax.R;
import me.om.app.base.FrameActivity;
import me.beldavia.customview.CustomAlertDialogBuilder;

/**
 * Resolves a scanned text handed to it (the outside scanner app's SCAN_RESULT extra, or the
 * intent's data such as beldavia://download?id=...) through BarcodeParseTask; ScanResultHandler
 * (loader) then opens the details, starts the download or shows the not-found page. Without an
 * answer within the timeout, the loader's network-error path closes it. Callers start it for a
 * result: 12 when it handled the text.
 */
public class BarcodeRequestActivity extends FrameActivity {

    private static final long TIMEOUT_MILLIS = 20000L;

    BarcodeWeakHandler timeoutHandler;
    ScanResultHandler loader;
    private BarcodeParseTask parseTask;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        timeoutHandler = new BarcodeWeakHandler(this);
        loader = new ScanResultHandler(this);
        String text = getIntent().getStringExtra("SCAN_RESULT");
        if (TextUtils.isEmpty(text)) {
            text = getIntent().getDataString();
        }
        if (TextUtils.isEmpty(text)) {
            showDialog(R.string.invalid_request);
            return;
        }
        timeoutHandler.sendEmptyMessageDelayed(1, TIMEOUT_MILLIS);
        parseTask = new BarcodeParseTask(this);
        parseTask.executeInParallel(new String[] {text, "false", "barcode"});
    }

    /** The lookup took too long: it is dropped and the loader's network-error path runs. */
    void onRequestTimeout() {
        if (parseTask != null) {
            parseTask.cancel();
        }
        loader.sendEmptyMessage(-1);
    }

    /** showDialog(messageId): a warning with that message; its button closes the screen. */
    @Override
    protected Dialog onCreateDialog(int id) {
        AlertDialog.Builder builder = new CustomAlertDialogBuilder(this)
                .setPositiveButton(R.string.ok, new BarcodeDialogCloseListener(this));
        builder.setTitle(R.string.scan_waining);
        builder.setMessage(id);
        builder.setCancelable(false);
        return builder.create();
    }

    @Override
    protected void onDestroy() {
        if (timeoutHandler != null) {
            timeoutHandler.removeMessages(1);
        }
        super.onDestroy();
    }
}
