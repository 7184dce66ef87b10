package me.om.app.fragment;

import android.view.View;

import me.beldavia.protobuf.ImageDetailsProto;
import me.beldavia.utility.AnalyticsLogger;

/**
 * Play tap on a downloaded GIF. It marks this row as playing, then rebinds the whole list, so
 * bindView starts this GIF and stops every other one.
 */
final class GifTagPlayClickListener implements android.view.View.OnClickListener {
    final ShareImageListAdapter owner;
    final int position;
    final ImageDetailsProto.ImageDetails details;
    GifTagPlayClickListener(final ShareImageListAdapter owner, final int position, final ImageDetailsProto.ImageDetails details) {
        super();
        this.owner = owner;
        this.position = position;
        this.details = details;
    }
    
    @Override
    public final void onClick(View v) {
        owner.fragment.playingPosition = position;
        owner.fragment.adapter.notifyDataSetChanged();
        
        // Only list type 0 logs the play event.
        switch (owner.fragment.getListType()) {
        case 0:
            if (details.getIsGif() == 1) {
                AnalyticsLogger.trackEvent(owner.fragment.getActivity(), owner.fragment.pageName, "GIF/Play", details.getImageId(), 1L);
            }
            break;
        }
    }
}
