/*
 * Interstitial version of the ad adapter. It builds an OMAdView with only key, slot and platform
 * id, starts the load and counts the request. When ads arrive it shows the first one through
 * omAdView.show and reports one show, without touching the layout's timeout, display task or
 * rotation. A failure moves the layout to the next ration, and a click is reported.
 */
package com.beldavia.ads.aggregationads.adapters;

import android.app.Activity;

import com.beldavia.ads.aggregationads.config.Ration;
import com.beldavia.ads.aggregationads.util.Logger;
import com.beldavia.ads.aggregationads.core.AdConfigManager;
import com.beldavia.ads.aggregationads.core.AdViewLayout;
import com.beldavia.ads.core.AdInfo;
import com.beldavia.ads.core.OMAdListener;
import com.beldavia.ads.core.OMAdRequest;
import com.beldavia.ads.core.OMAdView;
import com.beldavia.ads.statistics.StatisticsManager;

import java.util.List;

public class BeldaviaInterstitialAdAdapter extends AdWhirlAdapter implements
		OMAdListener {

	public BeldaviaInterstitialAdAdapter(AdViewLayout adView, Ration ration) {
		super(adView, ration);
	}

	@Override
	public void handle() {
		Logger.info("BeldaviaInterstitialAdAdapter", "...handle BeldaviaInterstitialAdAdapter");
		AdViewLayout layout = this.adViewLayoutReference.get();
		if(layout == null) {
			return ;
		}
		final Activity activity = layout.activityRef.get();
		if(activity == null) {
			return ;
		}
		
		final OMAdView omadView = new OMAdView(activity,  layout.getAdKey(),layout.getSlotId(), getAdplatId());
		omadView.setSessionid(AdConfigManager.getStoredSessionId(activity));
		omadView.setLoadAdListener(this);
	    omadView.loadAd(new OMAdRequest()) ;
	    
	    StatisticsManager.getInstance(layout.getContext()).reportRequest(
				layout.getContext(), 
				String.valueOf(omadView.getAdType()),
				omadView.getAdSize(),
				getAdplatId(),
				layout.getAdSlotSuffix());  
	}

	@Override
	public void onFailed(OMAdView omAdView) {
		Logger.info("BeldaviaInterstitialAdAdapter","om onFailed");
		final AdViewLayout adViewLayout = adViewLayoutReference.get();
		if (adViewLayout != null) {
			adViewLayout.fetchNextRation();
		}
	}

	@Override
	public void onCompleted(OMAdView omAdView, List<AdInfo> adInfos,
			Object... args) {
		
		// A null or empty list shows nothing and does not advance the layout.
		if(adInfos != null && adInfos.size() > 0)
		{
			AdInfo adInfo = adInfos.get(0);
			omAdView.show(adInfo);
			
			// Type and size come from the view rather than from adInfo, unlike the click report
			// below.
			StatisticsManager.getInstance(omAdView.getContext()).reportShow(
					omAdView.getContext(), 
					String.valueOf(omAdView.getAdType()),
					omAdView.getAdSize(), 
					getAdplatId(),
					adInfo.adOrderId,
					String.valueOf(adInfo.adPositionId));
			
		}
	}

	
	@Override
	public void onClicked(OMAdView omAdView, AdInfo adInfo, Object... args) {
		// adInfo is dereferenced directly, so this listener needs a non-null ad.
		StatisticsManager.getInstance(omAdView.getContext()).reportClick(
	    		 omAdView.getContext(),
					String.valueOf(adInfo.adType),
					adInfo.adSize,
					getAdplatId(),
					adInfo.adOrderId,
					String.valueOf(adInfo.adPositionId));

	}

}
