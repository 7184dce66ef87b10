/*
 * Dialog button handler that reports true to its BooleanCallback, when one was given, and then
 * dismisses the dialog.
 */
package me.beldavia.utility;

import android.content.DialogInterface;

final class CallbackConfirmListener implements DialogInterface.OnClickListener {
    final BooleanCallback callback;

    CallbackConfirmListener(BooleanCallback cb) {
        callback = cb;
    }

    public final void onClick(DialogInterface dialog, int which) {
        if (callback != null) callback.onResult(true);
        dialog.dismiss();
    }
}
