package com.beldavia.android.common;

import android.content.Context;

/**
 * Holds the native ad currently shown, for the ad's WebView to read on a tap.
 */
public class AdClickHandler {

    private IAdInfo adInfo;

    public AdClickHandler(Context context) {
    }

    public void setAdInfo(IAdInfo adInfo) {
        this.adInfo = adInfo;
    }

    public IAdInfo getmAdInfo() {
        return adInfo;
    }
}
