/*
 * Loads an ad into an OMAdView built from the layout's key, slot, enabled flag and title, and
 * counts the request. It then acts on the view's results through the listener. onCompleted cancels
 * the layout timeout, posts the view for display, schedules rotation and reports a show for each
 * returned ad. onFailed moves to the next ration, and onClicked records and reports clicks.
 */
package com.beldavia.ads.aggregationads.adapters;

import android.app.Activity;

import com.beldavia.ads.aggregationads.config.Ration;
import com.beldavia.ads.aggregationads.util.Logger;
import com.beldavia.ads.aggregationads.core.AdConfigManager;
import com.beldavia.ads.aggregationads.core.AdViewLayout;
import com.beldavia.ads.aggregationads.core.DisplayAdTask;
import com.beldavia.ads.core.AdInfo;
import com.beldavia.ads.core.OMAdListener;
import com.beldavia.ads.core.OMAdRequest;
import com.beldavia.ads.core.OMAdView;
import com.beldavia.ads.statistics.StatisticsManager;

import java.util.List;

public class BeldaviaAdAdapter extends AdWhirlAdapter implements OMAdListener{

	public BeldaviaAdAdapter(AdViewLayout adView, Ration ration) {
		super(adView, ration);
	}

	@Override
	public void handle() {
		Logger.info("BeldaviaAdAdapter" , "...handle BeldaviaAdAdapter");
		AdViewLayout layout = this.adViewLayoutReference.get();
		if(layout == null) {
			return;
		}
		final Activity activity = layout.activityRef.get();
		if(activity == null) {
			return;
		}
		final OMAdView omadView = new OMAdView(activity,  layout.getAdKey(),layout.getSlotId(),layout.isAdEnabled(), layout.getAdTitle(), getAdplatId());
		omadView.setSessionid(AdConfigManager.getStoredSessionId(activity));
		omadView.setLoadAdListener(this);
	    // The listener is set before loadAd so the results reach this adapter.
	    omadView.loadAd(new OMAdRequest()) ;

	    // Reported right after the load starts, so a request is counted even if it later fails.
	    StatisticsManager.getInstance(layout.getContext()).reportRequest(
				layout.getContext(), 
				String.valueOf(omadView.getAdType()),
				omadView.getAdSize(),
				getAdplatId(),
				layout.getAdSlotSuffix());
	}

	@Override
	public void onFailed(OMAdView omAdView) {
		Logger.info("BeldaviaAdAdapter", "Om onFailed");
		final AdViewLayout adViewLayout = adViewLayoutReference.get();
		if (adViewLayout != null) {
			adViewLayout.fetchNextRation();
		}
		
	}

	@Override
	public void onCompleted(OMAdView omAdView,List<AdInfo> adInfos,Object... args) {
		
		AdViewLayout adViewLayout = adViewLayoutReference.get();
		if(adViewLayout != null)
		{
			// The timeout is cancelled before display so it cannot advance the layout past an ad
			// that arrived.
			adViewLayout.loadTimeout.cancel();
			adViewLayout.handler.post(new DisplayAdTask(adViewLayout, omAdView));
			
			adViewLayout.rotateAdDelayed();
			
          // Only the last entry passes true as the final reportShow argument; for example, three
          // ads give false, false, true.
          for(int i=0 ; adInfos.size() > 0 && i < adInfos.size() ; i ++){
        	  AdInfo adInfo = adInfos.get(i) ;
        	  boolean bSetItself = (i == adInfos.size()-1) ;
        	  StatisticsManager.getInstance(adViewLayout.getContext()).reportShow(
        			  adViewLayout.getContext(),
        			  String.valueOf(adInfo.adType),
        			  adInfo.adSize,
        			  getAdplatId(),
        			  adInfo.adOrderId,
        			  String.valueOf(adInfo.adPositionId),
        			  bSetItself);
          }
			
		}
	}

	@Override
	public void onClicked(OMAdView omAdView, AdInfo adInfo, Object... args) {
		AdViewLayout adViewLayout = adViewLayoutReference.get();
		if(adViewLayout != null && adInfo != null)
		{
			StatisticsManager lClickRecorder = StatisticsManager.getInstance(omAdView.getContext()) ;
			// Only ads with a package are recorded, but the click is reported for any non-null
			// adInfo while the layout is alive.
			if(adInfo.pkg != null)
				lClickRecorder.record(adInfo) ;
			StatisticsManager.getInstance(omAdView.getContext()).reportClick(
	    		    omAdView.getContext(),
					String.valueOf(adInfo.adType),
					adInfo.adSize,
					getAdplatId(),
					adInfo.adOrderId,
					String.valueOf(adInfo.adPositionId));
		}
	}

}
