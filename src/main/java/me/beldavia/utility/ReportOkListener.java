/*
 * OK button handler for ReportConfirmDialog that only calls its abstract onConfirm.
 */
package me.beldavia.utility;

import android.content.DialogInterface;

final class ReportOkListener implements DialogInterface.OnClickListener {
    final ReportConfirmDialog dialog;

    ReportOkListener(ReportConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.dialog.onConfirm();
    }
}
