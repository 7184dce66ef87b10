/*
 * Click handler that passes the stored item name to the owner's uninstallApp when the dialog
 * button is pressed.
 */
package me.om.app.base;

import android.content.DialogInterface;

final class ConfirmReportClickListener implements DialogInterface.OnClickListener {
  final AppActions owner;
  final String itemName;

  ConfirmReportClickListener(AppActions actions, String name) {
    owner = actions;
    itemName = name;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    owner.uninstallApp(itemName);
  }
}
