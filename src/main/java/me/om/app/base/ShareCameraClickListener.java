/*
 * Dialog choice that starts the activity's image picker in SELECTION_CAMERA mode and then
 * dismisses the dialog.
 */
package me.om.app.base;

import android.app.Dialog;
import android.view.View;

final class ShareCameraClickListener implements View.OnClickListener {

  ShareCameraClickListener(BaseShareImageActivity activity, Dialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View view) {
    activity.startImagePicker("SELECTION_CAMERA");
    dialog.dismiss();
  }

  final Dialog dialog;
  final BaseShareImageActivity activity;
}
