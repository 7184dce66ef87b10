package com.beldavia.ads.core;

import java.util.List;

/**
 * Callbacks of an OMAdView load: the ads shown, a failure, and a click on one ad.
 */
public interface OMAdListener {
	void onCompleted(OMAdView adView, List<AdInfo> adInfos, Object... args);

	void onFailed(OMAdView adView);

	void onClicked(OMAdView adView, AdInfo adInfo, Object... args);
}
