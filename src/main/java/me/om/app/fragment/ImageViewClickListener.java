/*
 * Click handler that opens ShowWallPaperActivity for the URL captured at construction and logs an
 * enter_fullscreen event, reaching the activity through the ImageViewLoadListener's
 * WallpaperDetailFragment.
 */
package me.om.app.fragment;

import android.content.Intent;
import android.view.View;

import me.om.app.activity.ShowWallPaperActivity;
import me.beldavia.utility.AnalyticsLogger;

final class ImageViewClickListener implements View.OnClickListener {

    final ImageViewLoadListener listener;

    ImageViewClickListener(ImageViewLoadListener imageViewLoadListener, String url) {
        listener = imageViewLoadListener;
        this.url = url;
    }

    final String url;

    @Override
    public final void onClick(View view) {
        // The fragment must still be attached, because its activity both builds and starts the
        // intent; the URL travels as the "url" extra.
        Intent intent = new Intent(listener.fragment.getActivity(), ShowWallPaperActivity.class);
        intent.putExtra("url", this.url);
        listener.fragment.getActivity().startActivity(intent);
        AnalyticsLogger.trackEvent(listener.fragment.getActivity(), "myapp_wallpapers", "detail", "enter_fullscreen", 1L);
    }
}
