/*
 * Shows a prepared ad view in the layout when posted to its handler. If the layout has been
 * collected, it does nothing.
 */
package com.beldavia.ads.aggregationads.core;

import android.view.ViewGroup;

import java.lang.ref.WeakReference;

public final class DisplayAdTask implements Runnable {

	private WeakReference<AdViewLayout> layoutRef;

	private ViewGroup adView;

	public DisplayAdTask(AdViewLayout layout, ViewGroup adView) {
		layoutRef = new WeakReference<AdViewLayout>(layout);
	    this.adView = adView;
	}

	@Override
	public final void run() {

		AdViewLayout layout = layoutRef.get();

		if (layout != null) {

			layout.displayAdView(adView);

		}
	}
}
