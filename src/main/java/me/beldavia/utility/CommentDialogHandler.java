/*
 * Handler that forwards submission messages to CommentDialog.notifyListener, holding the dialog
 * only weakly so a pending message does not keep it alive; after the dialog is collected, messages
 * are dropped.
 */
package me.beldavia.utility;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

final class CommentDialogHandler extends Handler {
    private WeakReference<CommentDialog> dialog;

    public CommentDialogHandler(CommentDialog dialog) {
        this.dialog = new WeakReference<CommentDialog>(dialog);
    }

    @Override
    public final void handleMessage(Message msg) {
        if (dialog.get() != null) {
            dialog.get().notifyListener(msg);
        }
    }
}
