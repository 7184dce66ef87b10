package me.om.app.base;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import me.om.ax.R;

/**
 * Radio-group listener for the report dialog. It shows and focuses the comment field only while
 * radio4 is selected.
 */
final class ReportReasonChangeListener implements RadioGroup.OnCheckedChangeListener {
  final EditText otherInput;
  final AlertDialog dialog;
  final AppActions owner;

  ReportReasonChangeListener(AppActions actions, EditText input, AlertDialog alertDialog) {
    owner = actions;
    otherInput = input;
    dialog = alertDialog;
  }

  @Override
  public final void onCheckedChanged(RadioGroup group, int checkedId) {
    if (checkedId == R.id.radio4) {
      otherInput.setVisibility(View.VISIBLE);
      otherInput.requestFocus();
    } else {
      // GONE removes the field from the layout, so the dialog shrinks when another reason is
      // chosen.
      otherInput.setVisibility(View.GONE);
    }
    // Any selection enables the positive button, so the dialog can be submitted once a reason is
    // picked.
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(true);
  }
}
