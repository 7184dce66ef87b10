/*
 * Base class for ad-network adapters, plus the factory that picks one. The static handle maps the
 * Ration's numeric platform id and the layout's slot id to an adapter class name. It builds that
 * class by reflection through a constructor taking (AdViewLayout, Ration), then calls the
 * instance's handle to start the request. Adapters hold the layout only weakly, so each callback
 * must re-read it and stop once it is cleared. A Ration that maps to no adapter makes the static
 * handle throw.
 */
package com.beldavia.ads.aggregationads.adapters;

import com.beldavia.ads.aggregationads.config.Ration;
import com.beldavia.ads.aggregationads.util.Logger;
import com.beldavia.ads.aggregationads.core.AdViewLayout;

import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;

public abstract class AdWhirlAdapter {

    /**
     * Weak, so a pending network callback does not keep the layout alive; get() returns null once
     * it is collected, and the shown subclasses check for that before each use.
     */
    protected final WeakReference<AdViewLayout> adViewLayoutReference;
    protected Ration ration;
	
    public AdWhirlAdapter(AdViewLayout viewLayout, Ration ration) {
		super();
		this.adViewLayoutReference = new WeakReference<AdViewLayout>(viewLayout);
		this.ration = ration;
	}
	
    /**
     * Starts the network request; the static handle calls it once, right after construction.
     * Outcomes go back through the layout, for example fetchNextRation on failure, not through a
     * return value.
     */
    public abstract void handle();
    
    /**
     * Returns null when no case matches the platform and slot pair. Example: adPlatId "2" with
     * slot 200005 yields the AdMob interstitial adapter, and adPlatId "1" with slot 200004 yields
     * the Beldavia interstitial adapter. A non-numeric adPlatId throws NumberFormatException,
     * which these catches do not handle.
     */
    private static AdWhirlAdapter getAdapter(AdViewLayout adViewLayout, Ration ration) {
    	try {
    		switch (Integer.parseInt(ration.adPlatId)) {
    		case 1:
    			// Class.forName probes for the network SDK; a missing class throws straight to the
    			// catch below and the method returns null.
    			Class<?> omClass = Class.forName("com.beldavia.ads.core.OMAdView");
    			if (null != omClass) {
    				// Slots 200005 and 200004 get the interstitial variant; other slots get the
    				// banner adapter.
    				if (adViewLayout.getSlotId() == 200005 || adViewLayout.getSlotId() == 200004)
    					return getNetworkAdapter("com.beldavia.ads.aggregationads.adapters.BeldaviaInterstitialAdAdapter", adViewLayout, ration);
    				return getNetworkAdapter("com.beldavia.ads.aggregationads.adapters.BeldaviaAdAdapter", adViewLayout, ration);
    			}
    		case 2:
    			Class<?> admClass = Class.forName("com.google.android.gms.ads.AdView");
    			if (null != admClass) {
    				// AdMob has an adapter only for slot 200005 (interstitial) and slot 200001
    				// (banner).
    				if (adViewLayout.getSlotId() == 200005)
    					return getNetworkAdapter("com.beldavia.ads.aggregationads.adapters.GoogleAdMobInterstitialAdsAdapter", adViewLayout, ration);
    				else if (adViewLayout.getSlotId() == 200001) {
    					return getNetworkAdapter("com.beldavia.ads.aggregationads.adapters.GoogleAdMobAdsAdapter", adViewLayout, ration);
    				}
    			}
    		case 3:
    			Class<?> imClass = Class.forName("com.inmobi.monetization.IMBanner");
    			// The InMobi, MobNativeAds, Beldavia native and Facebook adapters are chosen only
    			// for slot 200001.
    			if (null != imClass && adViewLayout.getSlotId() == 200001) {
                    return getNetworkAdapter("com.beldavia.ads.aggregationads.adapters.InMobiAdapter", adViewLayout, ration);
    			}
    		case 7:
    			Class<?> mnClass = Class.forName("com.mobnativeads.android.common.OnAdReceiveListener");
    			if (mnClass != null && adViewLayout.getSlotId() == 200001) {
    				return getNetworkAdapter("com.beldavia.ads.aggregationads.adapters.MobNativeAdsAdapter", adViewLayout, ration);
    			}
    		case 8:
    			Class<?> beldaviaClass = Class.forName("com.beldavia.android.common.OnAdReceiveListener");
    			if (beldaviaClass != null && adViewLayout.getSlotId() == 200001) {
    				return getNetworkAdapter("com.beldavia.ads.aggregationads.adapters.BeldaViaNativeAdsAdapter", adViewLayout, ration);
    			}
    		case 9:
    			Class<?> facebookClass = Class.forName("com.facebook.ads.AdView");
    			if (facebookClass != null && adViewLayout.getSlotId() == 200001) {
    				return getNetworkAdapter("com.beldavia.ads.aggregationads.adapters.FacebookAdapter", adViewLayout, ration);
    			}
    		}
    		
    	} catch (ClassNotFoundException e) {
    		e.printStackTrace();
    	} catch (VerifyError e) {
    		e.printStackTrace();
    	}
    	
    	// Reached when nothing matched or a lookup threw.
    	return unknownAdNetwork(adViewLayout, ration);
    }
    
    /**
     * Fallback for unsupported ids; its null makes the static handle throw "Invalid adapter".
     */
    private static AdWhirlAdapter unknownAdNetwork(AdViewLayout adViewLayout, Ration ration) {
    	return null;
    }
    
    /**
     * Instantiates the named adapter reflectively, which keeps network SDK types out of this
     * class. Any failure is printed and yields null: a missing class, no matching public
     * constructor, or a constructor that throws.
     */
    private static AdWhirlAdapter getNetworkAdapter(String className, AdViewLayout adViewLayout, Ration ration) {
		AdWhirlAdapter adapter = null;
		try {
			@SuppressWarnings("rawtypes")
			Class aClass = Class.forName(className);
			@SuppressWarnings("unchecked")
			Constructor c = aClass.getConstructor(new Class[] {AdViewLayout.class, Ration.class});
			adapter = (AdWhirlAdapter) c.newInstance(new Object[] {adViewLayout, ration});
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Logs the requested class name even when construction failed.
		Logger.info("AdWhirlAdapter", "当前的Adapter: " + className);
		return adapter;
	}
    
    /**
     * No-op hook for releasing network resources; the AdMob banner adapter overrides it to destroy
     * its view.
     */
    public void willDestroy(){
    	
    }

    /**
     * Entry point: resolves the adapter, throws if none could be built, otherwise starts its
     * request and returns the started instance.
     */
    public static AdWhirlAdapter handle(AdViewLayout view, Ration ration) throws Exception {
        AdWhirlAdapter adsMogoAdapter = AdWhirlAdapter.getAdapter(view, ration);
        if(adsMogoAdapter == null) {
        	throw new Exception("Invalid adapter");
        }
        adsMogoAdapter.handle();
        return adsMogoAdapter;
    }

	public String getAdplatId() {
		// Returns the literal string "null" instead of throwing when no Ration is set.
		return ration != null ? ration.adPlatId : "null";
	}
        
}
