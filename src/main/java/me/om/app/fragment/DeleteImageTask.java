/*
 * Confirmation dialog for deleting a shared image. The question comes from a string resource and
 * cancelling does nothing. Confirming, while the fragment is attached, starts an
 * ImageDeleteRequestTask for the image and logs an event, or shows a no-network toast instead.
 */
package me.om.app.fragment;

import android.app.Activity;
import android.widget.Toast;

import me.om.ax.R;
import me.beldavia.protobuf.ImageDetailsProto;
import me.beldavia.utility.AnalyticsLogger;
import me.beldavia.utility.BeldaViaUtils;
import me.beldavia.utility.ReportConfirmDialog;

final class DeleteImageTask extends ReportConfirmDialog {
	final ShareImageBaseFragment fragment;
	final ImageDetailsProto.ImageDetails details;

	DeleteImageTask(final ShareImageBaseFragment fragment, final Activity context, final ImageDetailsProto.ImageDetails details) {
		super(context);
		this.fragment = fragment;
		this.details = details;
	}

	@Override
	public final void onConfirm() {
		if(fragment.isAdded()) {
			// Deletion needs a connection; when offline, no request is sent and only a short toast
			// is shown.
			if(BeldaViaUtils.isNetworkAvailable(fragment.getActivity())) {
				new ImageDeleteRequestTask(fragment).executeInParallel(new ImageDetailsProto.ImageDetails[]{details});
				
				// The request starts even when details is null; only the event is skipped then. It
				// is logged as GIF/More/Delete when isGif is 1 and as More/delete otherwise.
				if(details != null){
					if(details.getIsGif() == 1)
						AnalyticsLogger.trackEvent(fragment.getActivity(), fragment.pageName, "GIF/More/Delete", 
								details.getImageId(), 1);
					else
						AnalyticsLogger.trackEvent(fragment.getActivity(), fragment.pageName, "More/delete", 
							details.getImageId(), 1);
				}
			} else
				Toast.makeText(fragment.getActivity(), fragment.getString(R.string.delete_post_no_network), Toast.LENGTH_SHORT).show();
		}
	}
	@Override
	public final void onCancel() {}

	@Override
	public final String getQuestionText() {
		return fragment.getString(R.string.image_shared_delete_image);
	}
}
