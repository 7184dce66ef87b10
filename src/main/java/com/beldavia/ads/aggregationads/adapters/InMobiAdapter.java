/*
 * Requests an InMobi banner using the Ration's key both to initialize the SDK and as the banner's
 * id, and reports it under slot 200001. On success it sizes the banner to 320x50 dp, records
 * success, posts it for display, schedules rotation and reports a show. On failure it moves to the
 * next Ration. The request statistic is sent after loadBanner returns.
 */
package com.beldavia.ads.aggregationads.adapters;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.widget.LinearLayout;

import com.inmobi.commons.InMobi;
import com.inmobi.monetization.IMBanner;
import com.inmobi.monetization.IMBannerListener;
import com.inmobi.monetization.IMErrorCode;
import com.beldavia.ads.aggregationads.config.Ration;
import com.beldavia.ads.aggregationads.util.Logger;
import com.beldavia.ads.aggregationads.core.AdViewLayout;
import com.beldavia.ads.aggregationads.core.DisplayAdTask;
import com.beldavia.ads.statistics.StatisticsManager;

import java.util.Map;

public final class InMobiAdapter extends AdWhirlAdapter {

	public static final String INMOB_ADSIZE = "320*50";
	public static final String TAG = "InMobiAdapter";
	
    public InMobiAdapter(AdViewLayout viewLayout, Ration ration) {
		super(viewLayout, ration);
	}

	@Override
	public final void handle() {
        Logger.info("InMobiAdapter", "...handle InMobi");
        AdViewLayout adViewLayout = adViewLayoutReference.get();
        if(adViewLayout == null) {
			return;
		}
        final Activity activity = adViewLayout.activityRef.get();
        if(activity == null) {
        	return;
        }
        // Initialization runs on every handle call, before the banner is created.
        InMobi.initialize(activity, ration.key);
        final IMBanner banner = new IMBanner(activity, ration.key, 15);
        banner.setIMBannerListener(new IMBannerListener() {

			// Screen-shown, leave-application and dismiss events are ignored.
			@Override
			public void onShowBannerScreen(IMBanner inmobiBanner) {
			}

			@Override
			public void onLeaveApplication(IMBanner inmobiBanner) {
			}

			@Override
			public void onDismissBannerScreen(IMBanner inmobiBanner) {
			}

			@Override
			public void onBannerRequestSucceeded(IMBanner inmobiBanner) {
				Logger.info(TAG, "InMobi success");
				final AdViewLayout adViewLayout = adViewLayoutReference.get();
				if (adViewLayout != null) {
					// Uses the activity captured in handle, not a re-read one. The rounding
					// matches the Facebook adapter: density 2.0 gives 640.5 and 100.5, truncated
					// to 640x100.
					DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
					int width = (int) (metrics.density * 320.0F + 0.5F);
					int height = (int) (metrics.density * 50.0F + 0.5F);
					banner.setLayoutParams(new LinearLayout.LayoutParams(width, height));
					adViewLayout.adConfigManager.onAdSuccess();
					adViewLayout.handler.post(new DisplayAdTask(adViewLayout, banner));
					adViewLayout.rotateAdDelayed();
					// 统计
					StatisticsManager.getInstance(adViewLayout.getContext()).reportShow(
							adViewLayout.getContext(), "200001", INMOB_ADSIZE, getAdplatId(), null, null);
					Logger.info(TAG, "inmobi展示统计");
				}
			}

			@Override
			public void onBannerRequestFailed(IMBanner inmobiBanner,
					IMErrorCode inmobiErrorCode) {
				Logger.info(TAG, "InMobi failure (" + inmobiErrorCode + ")");
				final AdViewLayout adViewLayout = adViewLayoutReference.get();
				if (adViewLayout != null) {
					// A failed request hands control back to the layout to try its next Ration.
					adViewLayout.fetchNextRation();
				}
			}

			// Only re-reads the layout and activity and returns; interactions are not reported.
			@Override
			public void onBannerInteraction(IMBanner banner, Map<String, String> params) {
				final AdViewLayout adViewLayout = adViewLayoutReference.get();
				if(adViewLayout == null) {
					return;
				}

				Activity activity = adViewLayout.activityRef.get();
				if (null == activity) {
					return;
				}
			}
		});
        // Unlike the AdMob banner, the request is counted after loading starts rather than before.
        banner.loadBanner();
        // 统计
  		StatisticsManager.getInstance(activity).reportRequest(activity, "200001", INMOB_ADSIZE, getAdplatId(), null);
  		Logger.info(TAG, "inmobi请求统计");
	}

}
