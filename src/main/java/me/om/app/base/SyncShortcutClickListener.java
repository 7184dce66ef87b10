/*
 * Dialog handler that creates home-screen shortcuts for the checked categories, then cancels the
 * dialog.
 */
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
  final CheckBox myAppsCheckBox;
  final CheckBox gamesCheckBox;
  final boolean finishOnCancel;

  SyncShortcutClickListener(CheckBox myAppsCheckBox, CheckBox gamesCheckBox, Activity activity) {
    this.myAppsCheckBox = myAppsCheckBox;
    this.gamesCheckBox = gamesCheckBox;
    this.activity = activity;
    finishOnCancel = false;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    // Nothing is created unless at least one box is checked.
    if (myAppsCheckBox.isChecked() || gamesCheckBox.isChecked()) {
      // The games flag is passed before the my-apps flag, which is the reverse of the checkbox
      // field order.
      SyncService.createShortcuts(activity, gamesCheckBox.isChecked(), myAppsCheckBox.isChecked());
      // The confirmation toast appears only on API levels above ICE_CREAM_SANDWICH_MR1.
      if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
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
