/*
 * Dialog click listener that passes its stored string to AppActions.uninstallApp.
 */
package me.om.app.base;

import android.content.DialogInterface;

final class DialogMessageListener implements DialogInterface.OnClickListener {
    DialogMessageListener(AppActions fragment, String message) {
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The which argument is ignored, so any dialog button wired to this listener starts the
        // uninstall.
        fragment.uninstallApp(message);
    }

    final AppActions fragment;
    final String message;
}
