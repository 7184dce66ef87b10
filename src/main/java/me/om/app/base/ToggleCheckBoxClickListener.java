/*
 * Click handler that flips a checkbox's state, so a tap on another view, such as its row, toggles
 * the box.
 */
package me.om.app.base;

import android.view.View;
import android.widget.CheckBox;

final class ToggleCheckBoxClickListener implements View.OnClickListener {
  final CheckBox checkBox;

  ToggleCheckBoxClickListener(CheckBox box) {
    checkBox = box;
  }

  @Override
  public final void onClick(View view) {
    checkBox.setChecked(!checkBox.isChecked());
  }
}
