/*
 * Confirmation dialog for reporting an image. Cancelling does nothing. Confirming, while the
 * fragment is attached, starts a DownloadReportTask for the image and logs an event.
 */
package me.om.app.fragment;

import android.app.Activity;

import me.om.ax.R;
import me.beldavia.protobuf.ImageDetailsProto;
import me.beldavia.utility.AnalyticsLogger;
import me.beldavia.utility.ReportConfirmDialog;

final class ReportImageTask extends ReportConfirmDialog {
	final ShareImageBaseFragment fragment;
	final ImageDetailsProto.ImageDetails details;

	ReportImageTask(final ShareImageBaseFragment fragment, final Activity context, 
			final ImageDetailsProto.ImageDetails details) {
		super(context);
		this.fragment = fragment;
		this.details = details;
	}

	@Override
	public final void onConfirm() {
		if(fragment.isAdded()) {
			new DownloadReportTask(fragment).executeInParallel(new ImageDetailsProto.ImageDetails[]{details});

			if(details != null){
				// The event is chosen in order: a GIF logs GIF/More/Report even on a user list.
				// Otherwise userType 1 logs under shareImage/user_list with id/userId/userName
				// joined by slashes. Any other case logs More/report under pageName.
				if(details.getIsGif() == 1)
					AnalyticsLogger.trackEvent(fragment.getActivity(), fragment.pageName, "GIF/More/Report", 
							details.getImageId(), 1);
				else if(fragment.userType == 1)
					AnalyticsLogger.trackEvent(fragment.getActivity(), "shareImage/user_list", "More/report", 
							details.getImageId()+"/"+fragment.userId+"/"+fragment.userName, 1);
				else AnalyticsLogger.trackEvent(fragment.getActivity(), fragment.pageName, "More/report", 
							details.getImageId(), 1);
			}
		}
	}
	@Override
	public final void onCancel() {}

	@Override
	public final String getQuestionText() {
		return fragment.getString(R.string.image_shared_details_comment_report_image);
	}
}
