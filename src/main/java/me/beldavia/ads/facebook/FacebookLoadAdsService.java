package me.beldavia.ads.facebook;

import android.app.IntentService;
import android.content.Intent;

/**
 * Loads the native ads of the view types FacebookAds.startLoadService passes ("types", "isInit")
 * off the main thread.
 */
public class FacebookLoadAdsService extends IntentService {

	public FacebookLoadAdsService() {
		super("FacebookLoadAdsService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		if (intent == null) {
			return;
		}
		int[] types = intent.getIntArrayExtra("types");
		if (types != null) {
			FacebookAds.loadAdsForTypes(this, types, intent.getBooleanExtra("isInit", false));
		}
	}
}
