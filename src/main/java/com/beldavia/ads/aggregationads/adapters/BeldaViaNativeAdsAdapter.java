/*
 * Serves native ads for one slot id (200001): it requests ads through an AdManager, picks one with
 * getBestResponse, renders its HTML snippet in a non-scrolling WebView sized from the ad, and
 * gives that view to the layout for display. handle runs first and installs a listener. On
 * receive, the listener fills mAdResponse, builds mWebView through initWebView and hands the same
 * response to mAdClickHandler, which YMWebView reads when it is touched. A failed load moves the
 * layout to the next ration, and a missing Play Store rotates instead. willDestroy releases the
 * latest WebView and empties its container.
 */
package com.beldavia.ads.aggregationads.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.beldavia.ads.aggregationads.config.Ration;
import com.beldavia.ads.aggregationads.util.AppUtils;
import com.beldavia.ads.aggregationads.util.Logger;
import com.beldavia.ads.aggregationads.core.AdViewLayout;
import com.beldavia.ads.aggregationads.core.DisplayAdTask;
import com.beldavia.ads.statistics.StatisticsManager;
import com.beldavia.android.common.AdClickHandler;
import com.beldavia.android.common.AdManager;
import com.beldavia.android.common.AdResponse;
import com.beldavia.android.common.IAdInfo;
import com.beldavia.android.common.OnAdReceiveListener;
import com.beldavia.android.trackping.b.TrackingManager;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;

public class BeldaViaNativeAdsAdapter extends AdWhirlAdapter{

	private AdManager adManager;
	AdResponse mAdResponse;
	AdClickHandler mAdClickHandler;
	/**
	 * Container created anew on every handle call; the WebView is added to it and it is posted to
	 * the layout.
	 */
	FrameLayout adView;
	/**
	 * Replaced by initWebView on each received ad, so willDestroy only destroys the most recent
	 * one.
	 */
	WebView mWebView;
	/**
	 * Static, so it is shared by every instance of this adapter and TrackingManager.init runs at
	 * most once while the class stays loaded.
	 */
	public static boolean inited = false;
	/**
	 * Holds its WebView weakly so the client does not keep it alive; each navigation is loaded
	 * into that same WebView and reported as handled, and once the WebView is collected it returns
	 * false so the WebView handles the URL itself.
	 */
	private class YMWebViewClient extends WebViewClient {

		WeakReference<WebView>  mWebView;

		YMWebViewClient(final WebView webView) {
			super();

			mWebView = new WeakReference<WebView>(webView);
		}

		@Override
		public boolean shouldOverrideUrlLoading(final WebView view, final String url) {

			boolean result = false;

			final WebView webView = mWebView.get();
			if (webView != null) {
					webView.loadUrl(url);
				result = true;
			}

			return result;
		}

		@Override
		public void onPageFinished(final WebView view, final String url) {

			
		}

		
	}

	public BeldaViaNativeAdsAdapter(AdViewLayout adView, Ration ration) {
		super(adView, ration);
	}

	@Override
	public void handle() {

		// Both the layout and the activity are held weakly; if either is gone, handle does nothing
		// at all, with no rotation.
		final AdViewLayout layout = adViewLayoutReference.get();
		if (layout == null) {
			return;
		}
		final Activity activity = layout.activityRef.get();
		if (activity == null) {
			return;
		}

		// Without the Play Store this network is skipped and the layout rotates to another ad.
		if(!AppUtils.isPlayStoreInstalled(activity))
		{
			layout.rotateAd();
			return;
		}
		
		adView = new FrameLayout(activity);

		// Only this slot id requests an ad; for any other slot nothing is requested after the
		// container is created.
		if ( layout.getSlotId() == 200001 ) 
		{
			if(!inited)
			{
				TrackingManager.init(activity, ration.key, ration.key2);
				inited = true;
			}
			
			mAdClickHandler = new AdClickHandler(activity);
			
			adManager = new AdManager(activity);
			// Long.valueOf throws NumberFormatException if key or key2 is not a decimal number,
			// and that propagates out of handle.
			adManager.setAppId(Long.valueOf(ration.key));
			adManager.setSlotId(Long.valueOf(ration.key2));
			adManager.setIsDebug(false);
			adManager.setAdReceiveListener(new OnAdReceiveListener() {
				
				@Override
				public void onAdReceive(List<AdResponse> pAdResponses) {
					
					Logger.info("MobNativeAdsAdapter", "onAdReceive ");

					// An empty list leads to no action here.
					if (pAdResponses.size() > 0) {
						
						final AdViewLayout layout = adViewLayoutReference.get();
						if (layout == null) {
							return;
						}
						try {
							mAdResponse = getBestResponse(activity, pAdResponses);
							
							// Null means no response named an uninstalled package, so the layout
							// rotates.
							if(mAdResponse == null)
							{
								layout.rotateAd();
								return;
							}
							
							// Must run before loadDataWithBaseURL because it creates mWebView, and
							// it needs mAdClickHandler, which handle already set.
							initWebView(activity);
							
							mWebView.loadDataWithBaseURL(
									"http://ads.adnetwork.example/market/", 
									mAdResponse.getHtmlSnippet(),
									"text/html", 
									"utf-8",
									null);
							
							FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT,Gravity.CENTER);
							
							// Defaults in dp, used for any dimension the ad reports as zero.
							int width = 320;
							int height = 60;
							if(mAdResponse.getWidth() != 0)
							{
								width = mAdResponse.getWidth();
							}
							if(mAdResponse.getHeight() != 0)
							{
								height = mAdResponse.getHeight();
							}
							final float mDensity = activity.getResources().getDisplayMetrics().density;
							// Converts dp to pixels with rounding to nearest; for example, 320 x
							// 60 at density 1.5 gives 480.5 and 90.5, truncated to 480 x 90.
							params.width = (int)((float)width * mDensity + 0.5f);
							params.height = (int)((float)height * mDensity + 0.5f);
							
							adView.addView(mWebView, params);
							// The timeout is cancelled before the display task is posted, so it
							// cannot advance the layout past this ad.
							layout.loadTimeout.cancel();
							layout.handler.post(new DisplayAdTask(layout,adView));

							layout.rotateAdDelayed();
							
							StatisticsManager.getInstance(activity).reportShow(
									activity, 
									"200001", 
									width + "*" + height,
									getAdplatId(),
									null,
									null);
							
							// From here the touch handler in YMWebView sees this ad; a touch
							// before this line sees the earlier ad info or none.
							mAdClickHandler.setAdInfo(mAdResponse);
						} catch (Exception e) {
							// Failures are only logged; the layout is neither rotated nor
							// advanced.
							Logger.error("MobNativeAdsAdapter", "Exception! ");
							e.printStackTrace();
						}
					}
					
				}
				
				@Override
				public void onAdFail(String error) {
					Logger.error("MobNativeAdsAdapter", error);
					rollover();
				}
			});
			adManager.setIsNGP(true);
			adManager.setAdAct(2);
			adManager.loadAd();
			
		}
	}
	
	/**
	 * Asks the layout for the next ration; does nothing if the layout has been collected.
	 */
	final void rollover() {
		final AdViewLayout adViewLayout = adViewLayoutReference.get();
		if (adViewLayout == null) {
			return;
		}
		
		adViewLayout.fetchNextRation();
	}

	@Override
	public void willDestroy() {
		if (mWebView != null) {
			mWebView.destroy();
		}
		if(adView != null)
		{
			adView.removeAllViews();
		}
	}
	
	/**
	 * WebView that consumes every touch. On ACTION_UP it reads the current ad info from the weakly
	 * held click handler, pings the click record URL and passes the destination URL, package and
	 * slot id to TrackingManager.
	 */
	public static class YMWebView extends WebView{
		
		private final WeakReference<AdClickHandler> mClickHandler;
		protected final WeakReference<AdViewLayout> AdViewLayoutReference;
		private String slotId;
		
		public YMWebView(Context context,final AdClickHandler clickHandler, final WeakReference<AdViewLayout> layoutReference,String slotId) {
			super(context);
			
			this.mClickHandler = new WeakReference<AdClickHandler>(clickHandler);
			AdViewLayoutReference = layoutReference;
			this.slotId = slotId;
		}

	    @Override
		public boolean onTouchEvent(MotionEvent event) {
            // Every action ends in return true without calling super, so the WebView's own
            // scrolling and link handling never get touches.
            switch(event.getAction()) {
            case MotionEvent.ACTION_UP:
            	final AdViewLayout adViewLayout = AdViewLayoutReference.get();
            	if (adViewLayout == null) {
            		break;
            	}
            	final Activity context = adViewLayout.activityRef.get();
            	if (context == null) {
            		break;
            	}
            	if(mClickHandler.get() == null)
            		break;
            	final IAdInfo adInfo = mClickHandler.get().getmAdInfo();
            	if(adInfo == null)
            		break;
            	AppUtils.pingInBackground(adInfo.getClickRecordUrl()) ;
            	
            	final String packageName = adInfo.getPackageName();
            	TrackingManager.track(adInfo.getClickDestinationUrl(), context, packageName, slotId);
            	if(!TextUtils.isEmpty(packageName))
            	{
            		if(AppUtils.isPackageInstalled(context, packageName))
            		{
            		}
            	}
                
                break;
            }
            return true;
		}
		
	}
	
	/**
	 * Built on the application context, so the WebView holds no reference to the activity;
	 * scrollbars, zoom and JavaScript are off and the background is transparent so only the
	 * snippet shows.
	 */
	final void initWebView(final Context context) {
		
		mWebView = new YMWebView(context.getApplicationContext(), mAdClickHandler, adViewLayoutReference, ration.key2);
		mWebView.setHorizontalScrollBarEnabled(false);
		mWebView.setHorizontalScrollbarOverlay(false);
		mWebView.setVerticalScrollBarEnabled(false);
		mWebView.setVerticalScrollbarOverlay(false);
		final WebSettings webSettings = mWebView.getSettings();
		webSettings.setSupportZoom(false);
		webSettings.setJavaScriptEnabled(false);
		mWebView.setBackgroundColor(Color.TRANSPARENT);
		mWebViewClient = new YMWebViewClient(mWebView);
		mWebView.setWebViewClient(mWebViewClient);

	}
	
	 /**
	  * Reassigned together with each new WebView.
	  */
	 private YMWebViewClient mWebViewClient;
	 
	 // Picks the first ad for an app that is not installed yet, limiting how often each package is shown.
	 public AdResponse getBestResponse(Activity activity, List<AdResponse> responses) {
			// Counts in AppUtils.slotIdCache are static and shared: a new package is stored as 1
			// and returned, and a count of 5 is returned and raised to 6. After that the package
			// is skipped, so it is returned at most six times in a row. For example, with A
			// installed, B at 6 and C at 3, C is returned and becomes 4.
			if (responses == null || responses.size() == 0) {
				return null;
			}
			
			AdResponse adResponse = null;
			AdResponse backupResponse = null;
			// Responses with a null, empty or installed package are never picked and never become
			// the backup.
			for (Iterator iterator = responses.iterator(); iterator.hasNext(); ) {
				adResponse = (AdResponse) iterator.next();
				String packageName = adResponse.getPackageName();
				if (packageName != null && !packageName.isEmpty() && !AppUtils.isPackageInstalled(activity, packageName)) {
					if (AppUtils.slotIdCache.containsKey(packageName)) {
						int filterCount = AppUtils.slotIdCache.get(packageName);
						if (filterCount <= 5) {
							AppUtils.slotIdCache.put(packageName, filterCount + 1);
							return adResponse;
						} else {
							// Remember the last count-filtered response as the fallback.
							backupResponse = adResponse;
							continue;
						}
					} else {
						AppUtils.slotIdCache.put(packageName, 1);
						return adResponse;
					}
				}
			}
			
			// Non-null only when a response was skipped because of its count. All ads were
			// filtered out: reset the counts and fall back to the last count-filtered one.
			if (backupResponse != null) {
				// Clears every package's count, not only the backup's, and the backup is not
				// re-counted, so it starts again at 1 the next time it is seen.
				AppUtils.slotIdCache.clear();
			}
			return backupResponse;
		}
}
