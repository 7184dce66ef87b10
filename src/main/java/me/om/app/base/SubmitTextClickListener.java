/*
 * Dialog handler that sends a name to the owner's uninstallApp and then dismisses the dialog.
 */
package me.om.app.base;

import android.content.DialogInterface;
import android.text.TextUtils;

final class SubmitTextClickListener implements DialogInterface.OnClickListener {
  final String fallback;
  final String primary;
  final AppActions owner;

  SubmitTextClickListener(AppActions actions, String first, String second) {
    owner = actions;
    primary = first;
    fallback = second;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    // TextUtils.isEmpty is true for both null and empty strings, so the fallback is used in either
    // case.
    owner.uninstallApp(TextUtils.isEmpty(primary) ? fallback : primary);
    dialog.dismiss();
  }
}
