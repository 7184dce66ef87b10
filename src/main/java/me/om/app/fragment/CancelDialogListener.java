/*
 * Handles the negative button of the clear-app-data dialog built by ClearAppDataListener by
 * cancelling the dialog, with no other effect.
 */
package me.om.app.fragment;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener {
    final ClearAppDataListener owner;

    CancelDialogListener(ClearAppDataListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
