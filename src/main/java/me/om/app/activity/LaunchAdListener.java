/*
 * Forwards ad events to LaunchActivity. A load error moves straight on through openMainScreen, a
 * loaded ad is handed to onNativeAdLoaded, and clicks are ignored.
 */
package me.om.app.activity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

final class LaunchAdListener implements AdListener {
    final LaunchActivity activity;

    LaunchAdListener(final LaunchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdClicked(final Ad ad) {
    }

    @Override
    public final void onError(final Ad ad, final AdError adError) {
        this.activity.openMainScreen();
    }

    @Override
    public final void onAdLoaded(final Ad ad) {
        LaunchActivity.onNativeAdLoaded(this.activity, ad);
    }
}
