/*
 * Cancel button handler for ReportConfirmDialog that only delegates to its abstract onCancel.
 */
package me.beldavia.utility;

import android.content.DialogInterface;

final class ReportCancelListener implements DialogInterface.OnClickListener {
    final ReportConfirmDialog dialog;

    ReportCancelListener(ReportConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.dialog.onCancel();
    }
}
