/*
 * Notified by AdViewLayout when an ad is displayed or no platform remains.
 */
package com.beldavia.ads.aggregationads.core;

public interface AdStateListener {

    /**
     * 广告加载成功.
     */
    void onAdDisplayed();

    /**
     * 当所有广告商都失败时调用.
     */
    void onAdFailed();

}
