/*
 * Share button listener for one image in an ImageListAdapter. It starts a ShareImageTask for the
 * image in parallel and logs a share event, but only when the owning fragment is not already
 * loading.
 */
package me.om.app.fragment;

import android.view.View;

import me.beldavia.protobuf.ImageDetailsProto;
import me.beldavia.utility.AnalyticsLogger;

final class ImageShareClickListener implements android.view.View.OnClickListener {
	final ImageListAdapter host;
	final ImageDetailsProto.ImageDetails details;
	
    ImageShareClickListener(ImageListAdapter imageListAdapter, ImageDetailsProto.ImageDetails imageDetails) {
	host = imageListAdapter;
	details = imageDetails;
    }

    @Override
    public final void onClick(View view) {
	// The owner's loading flag stops a second task from starting while it is set; this listener
	// only sets it.
	if (!host.owner.loading) {
		host.owner.loading = true;
		host.owner.pageController = new ShareImageTask(host.owner, details);
		host.owner.pageController.executeInParallel(new Void[0]);
		
		String pageId = host.owner.getPageName();
		String activityName = "functionspic_shareclick";
		String itemName = details.getImgUrl();
		// On the functions_home page, the event name changes and the image id is logged in place
		// of the image URL.
		if (pageId.equals("functions_home")) { // top10 pic
			activityName = "Top10functionspic_shareclick";
			itemName = details.getImageId();
		}
		AnalyticsLogger.trackEvent(host.owner.getActivity(), pageId,  activityName, itemName, 1L);
	    }
    }
}
