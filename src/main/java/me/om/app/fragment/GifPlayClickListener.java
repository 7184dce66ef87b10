package me.om.app.fragment;

import android.app.Activity;
import android.view.View;

import me.beldavia.utility.AnalyticsLogger;

/**
 * Marks this row as the playing one and redraws the list so every row rebinds against the new
 * playingPosition.
 */
final class GifPlayClickListener implements View.OnClickListener {

    final GifLoadCallback holder;

    GifPlayClickListener(GifLoadCallback holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        ((ShareImageBaseFragment) this.holder.fragment).playingPosition = this.holder.position;
        this.holder.fragment.adapter.notifyDataSetChanged();

        // Only list type 0 logs, and only for GIF items.
        switch (this.holder.fragment.getListType()) {
            case 0:
                if (this.holder.details.getIsGif() == 1) {
                    final Activity activity = this.holder.fragment.getActivity();
                    final String pageName = this.holder.fragment.pageName;
                    final String recentsSubtype_get = "GIF/Play";
                    final String imageId = this.holder.details.getImageId();
                    AnalyticsLogger.trackEvent(activity,pageName ,recentsSubtype_get , imageId , 1L);
                }
                break;
        }
    }
}
