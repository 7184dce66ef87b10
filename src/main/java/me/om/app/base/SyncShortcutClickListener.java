package me.om.app.base;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Build;
import android.widget.CheckBox;
import android.widget.Toast;

import me.om.ax.R;
import me.om.ax.service.SyncService;

final class SyncShortcutClickListener implements DialogInterface.OnClickListener {
  final Activity activity;
  final CheckBox shortcutCheckBox;
  final CheckBox syncCheckBox;
  final boolean finishOnCancel;

  SyncShortcutClickListener(CheckBox b1, CheckBox b2, Activity a1) {
    shortcutCheckBox = b1;
    syncCheckBox = b2;
    activity = a1;
    finishOnCancel = false;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    // With neither box checked, the dialog only closes.
    if (shortcutCheckBox.isChecked() || syncCheckBox.isChecked()) {
      SyncService.createShortcuts(activity, syncCheckBox.isChecked(), shortcutCheckBox.isChecked());
      // The toast appears only on SDK 16 and above.
      if (Build.VERSION.SDK_INT > 15) {
        Toast.makeText(activity, activity.getString(R.string.shortcuts_created),
            Toast.LENGTH_SHORT).show();
      }
    }
    dialog.cancel();
    if (finishOnCancel) {
      activity.finish();
    }
  }
}
