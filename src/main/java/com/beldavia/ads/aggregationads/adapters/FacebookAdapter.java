/*
 * Requests a 320x50 Facebook banner for the layout's activity, using the Ration's key. On load it
 * sizes the view in pixels, records success with the config manager, posts the view for display,
 * schedules the next rotation and reports a show. On error it asks the layout for the next Ration.
 * The request is reported to statistics right after loadAd is called.
 */
package com.beldavia.ads.aggregationads.adapters;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.beldavia.ads.aggregationads.config.Ration;
import com.beldavia.ads.aggregationads.util.Logger;
import com.beldavia.ads.aggregationads.core.AdViewLayout;
import com.beldavia.ads.aggregationads.core.DisplayAdTask;
import com.beldavia.ads.statistics.StatisticsManager;

public final class FacebookAdapter extends AdWhirlAdapter {

	/**
	 * Size label sent with both the request and the show statistic.
	 */
	public static final String ADSIZE = "320*50";
	public static final String TAG = "FacebookAdapter";

	public FacebookAdapter(AdViewLayout viewLayout, Ration ration) {
		super(viewLayout, ration);
	}

	@Override
	public final void handle() {
		Logger.info(TAG, "...handle Facebook ads");
		final AdViewLayout adViewLayout = adViewLayoutReference.get();
		// The layout may already have been collected; in that case nothing is requested or
		// reported.
		if (adViewLayout == null)
			return;
		final Activity activity = adViewLayout.activityRef.get();
		if (null == activity)
			return;
		final AdView view = new AdView(activity, ration.key, AdSize.BANNER_HEIGHT_50);
		view.setAdListener(new AdListener() {

			@Override
			public void onError(Ad ad, AdError adError) {
				Logger.info(TAG, "Facebook ads failure (" + adError.getErrorMessage() + ")");
				final AdViewLayout adViewLayout = adViewLayoutReference.get();
				if (adViewLayout != null) {
					// A failed load hands control back to the layout to try its next Ration.
					adViewLayout.fetchNextRation();
				}
			}

			@Override
			public void onAdLoaded(Ad ad) {
				Logger.info(TAG, "Facebook ads success");
				final AdViewLayout adViewLayout = adViewLayoutReference.get();
				if (adViewLayout != null) {
					// Converts 320x50 dp to pixels, rounding to nearest: at density 1.5, 480.5
					// becomes width 480 and 75.5 becomes height 75.
					DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
					int width = (int) (metrics.density * 320.0F + 0.5F);
					int height = (int) (metrics.density * 50.0F + 0.5F);
					view.setLayoutParams(new LinearLayout.LayoutParams(width, height));
					adViewLayout.adConfigManager.onAdSuccess();
					// Display runs as a DisplayAdTask posted to the layout's handler, not directly
					// inside this SDK callback.
					adViewLayout.handler.post(new DisplayAdTask(adViewLayout, view));
					adViewLayout.rotateAdDelayed();
					// 统计
					StatisticsManager.getInstance(adViewLayout.getContext()).reportShow(
							adViewLayout.getContext(), "200001", ADSIZE, getAdplatId(), null, null);
				}
			}

			// Clicks are not reported for this network.
			@Override
			public void onAdClicked(Ad ad) {
				
			}
			
		});
		view.loadAd();
		// 统计
		StatisticsManager.getInstance(activity).reportRequest(activity, "200001", ADSIZE, getAdplatId(), null);
	}
	
}
