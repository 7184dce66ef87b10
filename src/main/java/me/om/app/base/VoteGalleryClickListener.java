/*
 * Gallery choice in the vote image dialog: it starts the image picker in SELECTION_GALLERY mode,
 * logs an "uppic" event labeled Gallery with value 1 through AnalyticsLogger, and then dismisses
 * the dialog.
 */
package me.om.app.base;

import android.app.Dialog;
import android.view.View;

import me.beldavia.utility.AnalyticsLogger;

final class VoteGalleryClickListener implements View.OnClickListener {

  VoteGalleryClickListener(BaseVoteActivity activity, Dialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View v) {
    activity.startImagePicker("SELECTION_GALLERY");
    AnalyticsLogger.trackEvent(activity, null, "uppic", "Gallery", 1L);
    dialog.dismiss();
  }

  final Dialog dialog;
  final BaseVoteActivity activity;

}
