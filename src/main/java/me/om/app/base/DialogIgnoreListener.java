/*
 * Dialog click listener whose onClick takes no action; it only keeps the AppActions passed to its
 * constructor.
 */
package me.om.app.base;

import android.content.DialogInterface;

final class DialogIgnoreListener implements DialogInterface.OnClickListener {
    
    DialogIgnoreListener(AppActions appActions) {
        this.appActions = appActions;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
    
    final AppActions appActions;
}
