/*
 * Confirmation dialog for a report, holding the image id, the image name and an optional review.
 * getQuestionText picks the prompt string by type and returns null for any other type. On confirm,
 * if the fragment is still attached, it starts ReportUploadTask or ReviewSubmitTask in parallel.
 * It also logs an analytics event whose category and label depend on whether the fragment shows a
 * GIF. Confirming a type other than 0 or 1 does nothing, and cancelling never does anything.
 */
package me.om.app.fragment;

import android.app.Activity;

import me.om.ax.R;
import me.beldavia.protobuf.ImageReviewsListProto;
import me.beldavia.utility.AnalyticsLogger;
import me.beldavia.utility.ReportConfirmDialog;

final class ReportTask extends ReportConfirmDialog {
  final ShareDetailFragment fragment;
  final int type;
  final String imageId;
  final String imageName;
  final ImageReviewsListProto.ImageReviewsList.Reviews review;

  ReportTask(ShareDetailFragment shareDetailFragment, Activity activity, int type, String imageId, String imageName, ImageReviewsListProto.ImageReviewsList.Reviews review) {
    super(activity);
    this.fragment = shareDetailFragment;
    this.type = type;
    this.imageId = imageId;
    this.imageName = imageName;
    this.review = review;
  }

  @Override
  public final void onConfirm() {
    if (!fragment.isAdded())
      return;

    // type 0 reports the image, type 1 reports a review
    if (type == 0) {
      new ReportUploadTask(this.fragment, this.imageId, this.imageName).executeInParallel(new Void[0]);
      // GIF events are labelled with the fragment's image id and other images with its URL.
      if (this.fragment.isGif == 1)
        AnalyticsLogger.trackEvent(fragment.getActivity(), "shareImage/Detail/GIF", "More/report", this.fragment.imageId, 1L);
      else
        AnalyticsLogger.trackEvent(fragment.getActivity(), "shareImage/Detail", "More/report", this.fragment.imageUrl, 1L);
      // Only the image report closes infoPopup; the isShowing check avoids dismissing a popup that
      // is already hidden.
      if (this.fragment.infoPopup.isShowing())
        this.fragment.infoPopup.dismiss();
    }
    else if (type == 1){
      new ReviewSubmitTask(this.fragment, this.review, imageId).executeInParallel(new Void[0]);
      if (this.fragment.isGif == 1)
        AnalyticsLogger.trackEvent(fragment.getActivity(), "shareImage/Detail/GIF", "Comment/More/report", this.fragment.imageId, 1L);
      else
        AnalyticsLogger.trackEvent(fragment.getActivity(), "shareImage/Detail", "Comment/More/report", this.fragment.imageUrl, 1L);
    }
  }

  @Override
  public final void onCancel() {
  }

  @Override
  public final String getQuestionText() {
    if (type == 0) {
        return fragment.getString(R.string.image_shared_details_comment_report_image);
    } else if (type == 1) {
        return fragment.getString(R.string.image_shared_details_comment_report_review);
    }
    return null;
  }
}
