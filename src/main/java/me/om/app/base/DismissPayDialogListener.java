/*
 * Dialog button handler that only dismisses the dialog; unlike cancel, dismiss does not trigger an
 * OnCancelListener.
 */
package me.om.app.base;

import android.content.DialogInterface;

final class DismissPayDialogListener implements DialogInterface.OnClickListener {
  final AppActions owner;

  DismissPayDialogListener(AppActions actions) {
    owner = actions;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
