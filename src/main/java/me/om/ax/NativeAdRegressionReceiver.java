/*
 * For the regression-add broadcast, asks AdLoader to load ads for the package named in the pkg
 * extra; all other actions are ignored.
 */
package me.om.ax;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.beldavia.ads.aggregationads.loader.AdLoader;

public class NativeAdRegressionReceiver extends BroadcastReceiver{

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("beldavia.action.nativead.REGRESSION_ADD")) {
			String pkg = intent.getStringExtra("pkg");
			AdLoader.loadAds(context, pkg, true, "YOUR_AD_UNIT_ID");
		}
	}

}
