// Stand-in for the Facebook Audience Network SDK's native ads manager
// (com.facebook.ads.NativeAdsManager): its load reports "no fill", so it holds no ads.
package com.facebook.ads;

import android.content.Context;

public class NativeAdsManager {

    public interface Listener {
        void onAdsLoaded();

        void onAdError(AdError error);
    }

    private Listener listener;

    public NativeAdsManager(Context context, String placementId, int count) {
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void loadAds() {
        NoFill.report(listener);
    }

    public void loadAds(NativeAd.MediaCacheFlag flag) {
        NoFill.report(listener);
    }

    public boolean isLoaded() {
        return false;
    }

    public NativeAd nextNativeAd() {
        return null;
    }
}
