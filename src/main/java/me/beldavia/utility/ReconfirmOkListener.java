/*
 * OK button handler for ReconfirmDialog: it first saves the suppression flag when the check box is
 * ticked, then calls onConfirm, so the flag is stored even if onConfirm throws.
 */
package me.beldavia.utility;

import android.content.DialogInterface;
import android.preference.PreferenceManager;

final class ReconfirmOkListener implements DialogInterface.OnClickListener {
    final ReconfirmDialog dialog;

    ReconfirmOkListener(ReconfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (this.dialog.notAskAgainCheck.isChecked()) {
            PreferenceManager.getDefaultSharedPreferences(this.dialog.activity)
                .edit().putBoolean(this.dialog.getPreferenceKey(), true).commit();
        }
        this.dialog.onConfirm();
    }
}
