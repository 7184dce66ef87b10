/*
 * Camera choice in the vote image dialog: it starts the image picker in SELECTION_CAMERA mode,
 * logs an "uppic" event labeled Camera with value 1 through AnalyticsLogger, and then dismisses
 * the dialog.
 */
package me.om.app.base;

import android.app.Dialog;
import android.view.View;

import me.beldavia.utility.AnalyticsLogger;

final class VoteCameraClickListener implements View.OnClickListener {

  VoteCameraClickListener(BaseVoteActivity activity, Dialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View v) {
    activity.startImagePicker("SELECTION_CAMERA");
    AnalyticsLogger.trackEvent(activity, null, "uppic", "Camera", 1L);
    dialog.dismiss();
  }
  
  final Dialog dialog;
  final BaseVoteActivity activity;
}
