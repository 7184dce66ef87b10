/*
 * Loads an AdMob interstitial using the Ration's key2 and shows it as soon as it loads, instead of
 * handing a view to the layout. Request, show and leave-application events are reported to
 * statistics under slot 200005 with size 640*1136. A failed load asks the layout for the next
 * Ration. Unlike the banner adapters, it neither calls onAdSuccess nor schedules a rotation.
 */
package com.beldavia.ads.aggregationads.adapters;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.beldavia.ads.aggregationads.config.Ration;
import com.beldavia.ads.aggregationads.util.Logger;
import com.beldavia.ads.aggregationads.core.AdViewLayout;
import com.beldavia.ads.statistics.StatisticsManager;

public class GoogleAdMobInterstitialAdsAdapter extends AdWhirlAdapter {

	/**
	 * Kept in a field because the listener checks isLoaded on it and calls show.
	 */
	InterstitialAd interstitial;

	public GoogleAdMobInterstitialAdsAdapter(AdViewLayout viewLayout, Ration ration) {
		super(viewLayout, ration);
	}

	@Override
	public void handle() {
		Logger.info("GoogleAdMobInterstitialAdsAdapter", "...handle GoogleAdMobInterstitialAdsAdapter");
		final AdViewLayout adViewLayout = adViewLayoutReference.get();
		if (null == adViewLayout)
			return;
		final Activity activity = adViewLayout.activityRef.get();
		if (null == activity)
			return;
		interstitial = new InterstitialAd(activity);
        // Interstitials use key2, while the banner adapters use key.
        interstitial.setAdUnitId(ration.key2);
        AdRequest adRequest = new AdRequest.Builder().build();
        // 统计
      	StatisticsManager.getInstance(activity).reportRequest(activity, "200005", "640*1136", getAdplatId(), null);
        interstitial.setAdListener(new AdListener() {  
        	
        	@Override
        	public void onAdLoaded() {
        		AdViewLayout adViewLayout = adViewLayoutReference.get();
        		// isLoaded guards only the show call; the show statistic below is sent either way.
        		if (adViewLayout != null) {
        			// 展示广告
        			if (interstitial.isLoaded())
        				interstitial.show();
        			// 统计
    				StatisticsManager.getInstance(adViewLayout.getContext()).reportShow(adViewLayout.getContext(), "200005", "640*1136", getAdplatId(), null, null);
    				super.onAdLoaded();
        		}
			}
        	
        	@Override
        	public void onAdFailedToLoad(int errorCode) {
        		AdViewLayout adViewLayout = adViewLayoutReference.get();
        		if (adViewLayout != null) {
        			adViewLayout.fetchNextRation();
        		}
        	}
        	
        	// Leaving the app after interaction is counted as a click, but only while the activity
        	// is still alive.
        	@Override
        	public void onAdLeftApplication() {
        		AdViewLayout adViewLayout = adViewLayoutReference.get();
        		if (adViewLayout != null) {
        			Activity activity = adViewLayout.activityRef.get();
        			if (activity != null) {
        				StatisticsManager.getInstance(activity).reportClick(activity, "200005", "640*1136", getAdplatId(), null, null);
        				super.onAdLeftApplication();
        			}
        		}
        	}
        	
        	
        });  
        // Results arrive only through the listener set above, so it must be attached before this
        // call.
        interstitial.loadAd(adRequest);  
	}
	
}
