/*
 * Loads an AdMob 320x50 banner into the layout, but only when the layout's slot is 200001; for
 * other slots handle does nothing. The AdView is kept in a field so willDestroy can release it. On
 * load it records success, posts the view for display, schedules rotation and reports a show. On
 * failure it moves to the next Ration.
 */
package com.beldavia.ads.aggregationads.adapters;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.beldavia.ads.aggregationads.config.Ration;
import com.beldavia.ads.aggregationads.util.Logger;
import com.beldavia.ads.aggregationads.core.AdViewLayout;
import com.beldavia.ads.aggregationads.core.DisplayAdTask;
import com.beldavia.ads.statistics.StatisticsManager;

public class GoogleAdMobAdsAdapter extends AdWhirlAdapter {

	/**
	 * Stays null until handle runs for slot 200001; willDestroy checks for that.
	 */
	AdView adView;
	
	public GoogleAdMobAdsAdapter(AdViewLayout viewLayout, Ration ration) {
		super(viewLayout, ration);
	}

	@Override
	public void handle() {
		Logger.info("GoogleAdMobAdsAdapter", "...handle GoogleAdMobAdsAdapter");
		final AdViewLayout adViewLayout = adViewLayoutReference.get();
		if (null == adViewLayout)
			return;
		final Activity activity = adViewLayout.activityRef.get();
		if (null == activity)
			return;
		// Other slots return without creating a view, requesting or reporting.
		if (adViewLayout.getSlotId() == 200001) {
			adView = new AdView(activity);
			adView.setAdUnitId(ration.key);
			adView.setAdSize(AdSize.BANNER);
			// The request is counted before the listener is attached and before loadAd.
			StatisticsManager.getInstance(activity).reportRequest(activity, "200001", "320*50", getAdplatId(), null);
			adView.setAdListener(new AdListener() {

				@Override
				public void onAdFailedToLoad(int errorCode) {
					AdViewLayout adViewLayout = adViewLayoutReference.get();
					if (adViewLayout != null) {
						adViewLayout.fetchNextRation();
					}
				}

				@Override
				public void onAdLoaded() {
					AdViewLayout adViewLayout = adViewLayoutReference.get();
					if (adViewLayout != null) {
						// Re-reads the activity, which may have been destroyed while the ad
						// loaded; without it nothing is shown or reported.
						Activity activity = adViewLayout.activityRef.get();
						if (activity != null) {
							adViewLayout.adConfigManager.onAdSuccess();
							adViewLayout.handler.post(new DisplayAdTask(adViewLayout, adView));
							adViewLayout.rotateAdDelayed();
							StatisticsManager.getInstance(activity).reportShow(activity, "200001", "320*50", getAdplatId(), null, null);
							super.onAdLoaded();
						}
					}
				}
				
				
			});
			// The request comes from requestForAdViewLayout, which re-reads the activity.
			adView.loadAd(requestForAdViewLayout(adViewLayout));
		}
	}

	/**
	 * Prefixes messages with the adapter name under a shared tag.
	 */
	protected void log(String message) {
		Logger.info("AdWhirl SDK", "GoogleAdapter " + message);
	}
	
	/**
	 * Builds a default AdRequest with no targeting, or returns null when the layout's activity has
	 * been collected.
	 */
	protected AdRequest requestForAdViewLayout(AdViewLayout adsMogoLayout) {
		Activity activity = adsMogoLayout.activityRef.get();

		if (activity != null) {
			AdRequest.Builder builder = new AdRequest.Builder();
			return builder.build();
		} else {
			return null;
		}
	}
	
	@Override
	public void willDestroy() {
		// Guards the case where willDestroy runs before handle, or for a slot that never created
		// the view.
		if(adView != null) {
			adView.destroy();
		}
	}
	
}
