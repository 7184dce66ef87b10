/*
 * Receives the parsed rations, and the list may be null or empty.
 */
package com.beldavia.ads.aggregationads.core;

import java.util.List;

public interface ConfigCallback {
    /**
     * 配置加载完毕回调
     */
    void onRationsLoaded(List<com.beldavia.ads.aggregationads.config.Ration> rationsList);
}
