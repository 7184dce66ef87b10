/*
 * Play-button handler that makes its row the fragment's playingPosition and asks the adapter to
 * redraw; only list type 0 logs a GIF/Play event, and only for images whose isGif is 1.
 */
package me.om.app.fragment;

import android.view.View;

import me.beldavia.protobuf.ImageDetailsProto;
import me.beldavia.utility.AnalyticsLogger;

final class PlayGifClickListener implements View.OnClickListener {
	final int position;
	final ImageDetailsProto.ImageDetails details;
	final ShareImageBaseFragment fragment;
	
	PlayGifClickListener(final ShareImageBaseFragment fragment, final int position, final ImageDetailsProto.ImageDetails details) {
		this.fragment = fragment;
		this.position = position;
		this.details = details;
	}
	
	@Override
	public final void onClick(View v) {
		// stopGif and onPause later reset this value to -1.
		fragment.playingPosition = position;
		fragment.adapter.notifyDataSetChanged();
		switch(fragment.getListType()) {
			case 0:
				if(details.getIsGif() == 1) 
					AnalyticsLogger.trackEvent(fragment.getActivity(), fragment.pageName, "GIF/Play",
						details.getImageId(), 1);
				break;
		}
	}
	
}
