/*
 * Opens a clicked image through BeldaViaUtils.openImageShareWithSource, passing the activity id
 * from the fragment's arguments (null when there are none), and logs a click event.
 */
package me.om.app.fragment;

import me.beldavia.protobuf.ImageDetailsProto;
import me.beldavia.utility.AnalyticsLogger;
import me.beldavia.utility.BeldaViaUtils;

final class ImageItemClickListener implements com.huewu.pla.lib.internal.m {
    ImageActivityFragment fragment;
    ImageItemClickListener(ImageActivityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(int position) {
        // The adapter index is position minus one, so position 1 is the first item and null items
        // are ignored.
        ImageDetailsProto.ImageDetails wallpaper = (ImageDetailsProto.ImageDetails) this.fragment.adapter.getItem(position - 1);
        if (wallpaper != null) {
            String activityId = this.fragment.getArguments() != null ? this.fragment.getArguments().getString("ActivityId") : null;
            BeldaViaUtils.openImageShareWithSource(this.fragment.getActivity(), wallpaper, activityId);
            // Positions 1 to 10, the first ten items, get a "/TOP10" suffix on the logged id, so
            // position 10 logs "id/TOP10" and position 11 logs the bare id.
            if (position <= 10) {
				AnalyticsLogger.trackEvent(fragment.getActivity(), "functions_home", "functionspic_click", wallpaper.getImageId()+"/TOP10", 1L);
            } else {
            	AnalyticsLogger.trackEvent(fragment.getActivity(), "functions_home", "functionspic_click", wallpaper.getImageId(), 1L);
            }
        }
    }
}
