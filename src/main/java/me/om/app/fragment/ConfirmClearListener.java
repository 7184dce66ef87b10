/*
 * Positive-button handler of the clear-app-data dialog; it starts a new thread running
 * ClearAppDataTask so the clearing does not run on the UI thread.
 */
package me.om.app.fragment;

import android.content.DialogInterface;

final class ConfirmClearListener implements DialogInterface.OnClickListener {
    final ClearAppDataListener owner;

    ConfirmClearListener(ClearAppDataListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        new Thread(new ClearAppDataTask(this)).start();
    }
}
