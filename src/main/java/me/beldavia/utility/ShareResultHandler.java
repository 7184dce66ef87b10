/*
 * Handler that passes share result messages to CommentDialog.showShareResult, holding the dialog
 * weakly and dropping messages once the dialog has been collected.
 */
package me.beldavia.utility;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

final class ShareResultHandler extends Handler {
    WeakReference<CommentDialog> dialog;

    public ShareResultHandler(CommentDialog dialog) {
        this.dialog = new WeakReference<CommentDialog>(dialog);
    }

    @Override
    public final void handleMessage(Message msg) {
        if (dialog.get() != null) {
            dialog.get().showShareResult(msg);
        }
    }
}
