/*
 * Dialog click listener whose onClick does nothing; it only keeps the AppActions passed to its
 * constructor in a field.
 */
package me.om.app.base;

import android.content.DialogInterface;

final class DialogNoOpListener implements DialogInterface.OnClickListener {
    DialogNoOpListener(AppActions fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {}
    
    final AppActions fragment;
}
