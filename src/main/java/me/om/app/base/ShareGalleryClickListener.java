/*
 * Dialog choice that dismisses the dialog first and then starts the activity's image picker in
 * SELECTION_GALLERY mode.
 */
package me.om.app.base;

import android.app.Dialog;
import android.view.View;

final class ShareGalleryClickListener implements View.OnClickListener {

  ShareGalleryClickListener(BaseShareImageActivity activity, Dialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View view) {
    dialog.dismiss();
    activity.startImagePicker("SELECTION_GALLERY");
  }

  final Dialog dialog;
  final BaseShareImageActivity activity;
}
