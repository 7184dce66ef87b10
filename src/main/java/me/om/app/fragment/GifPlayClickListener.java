/*
 * Tapping a GIF's tag records the row as the fragment's playing position and refreshes the adapter
 * so the list redraws around it; for list type 0 and details with isGif 1, it also logs a GIF/Play
 * event under the fragment's page name.
 */
package me.om.app.fragment;

import android.view.View;

import me.beldavia.utility.AnalyticsLogger;

final class GifPlayClickListener implements View.OnClickListener {

    final GifLoadCallback holder;

    GifPlayClickListener(GifLoadCallback holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        this.holder.fragment.playingPosition = this.holder.position;
        this.holder.fragment.adapter.notifyDataSetChanged();

        switch (this.holder.fragment.getListType()) {
            case 0:
                if (this.holder.details.getIsGif() == 1) {
                    AnalyticsLogger.trackEvent(this.holder.fragment.getActivity(), this.holder.fragment.pageName, "GIF/Play", this.holder.details.getImageId(), 1L);
                }
                break;
        }
    }
}
