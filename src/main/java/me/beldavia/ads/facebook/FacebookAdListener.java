/*
 * Caches a native-ad batch once it finishes loading, so the ad code can pull ads from it later.
 * Each listener is bound to one manager and stores it in the shared adCache on success.
 */
package me.beldavia.ads.facebook;

import android.util.Log;

import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdsManager;

import me.beldavia.utility.Pair2;

final class FacebookAdListener implements NativeAdsManager.Listener{

	/**
	 * Keyed into adCache as given; loadAdsForTypes passes its built cache key here, and the
	 * listener adds no type prefix of its own.
	 */
	final String placementKey;
	/**
	 * Used only in log text; loadAdsForTypes passes the requested ad count here.
	 */
	final int adType;
	final NativeAdsManager manager;
		
	FacebookAdListener(String placementKey, int adType, NativeAdsManager manager) {
		this.placementKey = placementKey;
		this.adType = adType;
		this.manager = manager;
	}
	
	@Override
	public void onAdsLoaded() {
		Log.i("Fb_Ads", "Fb ad success:" + placementKey + "(" + adType + ")");
		Pair2<Long, NativeAdsManager> pair = new Pair2<Long, NativeAdsManager>(System.currentTimeMillis(), manager);
		// Replaces any earlier entry for this key. The timestamp is what isAdReady measures its
		// 45-minute freshness against.
		FacebookAds.adCache.put(placementKey, pair);
	}

	@Override
	public void onAdError(AdError error) {
		// Only logs, so any earlier cache entry for this key stays in place.
		Log.i("Fb_Ads", "Fb ad error:" + placementKey + "(" + adType + ") msg:" + error.getErrorMessage());
	}

}
