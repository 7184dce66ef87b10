/*
 * Click handler that opens the app's comment dialog, pre-filled with a formatted feedback text
 * naming the app that could not be found.
 */
package me.om.app.base;

import android.content.DialogInterface;

import me.om.ax.R;

final class CantFindAppClickListener implements DialogInterface.OnClickListener {
  final String appName;
  final AppActions owner;

  CantFindAppClickListener(AppActions actions, String name) {
    owner = actions;
    appName = name;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    String apn = appName;
    // A null or empty name is replaced by the literal XXX, so the format argument is never blank.
    if (apn == null || apn.length() == 0) {
      apn = "XXX";
    }
    owner.showCommentDialog(owner.activity.getString(R.string.cant_find_app_feedback_content, apn));
  }
}
