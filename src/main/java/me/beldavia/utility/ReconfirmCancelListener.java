/*
 * Cancel button handler for ReconfirmDialog: when the not-ask-again box is ticked, it saves true
 * under the dialog's preference key, so shouldShow returns false afterwards; onConfirm is not
 * called.
 */
package me.beldavia.utility;

import android.content.DialogInterface;
import android.preference.PreferenceManager;

final class ReconfirmCancelListener implements DialogInterface.OnClickListener {
    final ReconfirmDialog dialog;

    ReconfirmCancelListener(ReconfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (this.dialog.notAskAgainCheck.isChecked()) {
            PreferenceManager.getDefaultSharedPreferences(this.dialog.activity)
                    .edit().putBoolean(this.dialog.getPreferenceKey(), true).commit();
        }
    }
}
