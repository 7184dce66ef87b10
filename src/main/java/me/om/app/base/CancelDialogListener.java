/*
 * Closes the dialog by cancelling it rather than dismissing it, so any cancel listener set on that
 * dialog also runs.
 */
package me.om.app.base;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener {
  @Override
  public final void onClick(DialogInterface dialog, int which) {
    dialog.cancel();
  }
}
