/*
 * Dialog button handler that opens SettingsActivity from the stored context and then dismisses the
 * dialog. The intent carries no FLAG_ACTIVITY_NEW_TASK, so the context should be an Activity.
 */
package me.beldavia.utility;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import me.om.app.activity.SettingsActivity;

final class OpenSettingsDialogListener implements DialogInterface.OnClickListener {
    final Context context;

    OpenSettingsDialogListener(Context c) {
        context = c;
    }

    public final void onClick(DialogInterface dialog, int which) {
        context.startActivity(new Intent(context, SettingsActivity.class));
        dialog.dismiss();
    }
}
