/*
 * Behaves the same as OpenSettingsDialogListener: it starts SettingsActivity without a new-task
 * flag, so it needs an Activity context, and then closes the dialog.
 */
package me.beldavia.utility;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import me.om.app.activity.SettingsActivity;

final class OpenSettingsListener implements DialogInterface.OnClickListener {
    final Context context;

    OpenSettingsListener(Context c) {
        context = c;
    }

    public final void onClick(DialogInterface dialog, int which) {
        context.startActivity(new Intent(context, SettingsActivity.class));
        dialog.dismiss();
    }
}
