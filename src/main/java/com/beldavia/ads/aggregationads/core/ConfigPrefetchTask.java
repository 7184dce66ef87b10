/*
 * Downloads the config on a pool thread with a manager that has no layout. The parsed rations go
 * to the callback.
 */
package com.beldavia.ads.aggregationads.core;

import android.content.Context;

import java.lang.ref.WeakReference;

/**
 * 异步请求创意配置信息任务
 */
final class ConfigPrefetchTask implements Runnable {

    /**
     * Held strongly until the task has run.
     */
    final Context context;

    final String adKey;

    final ConfigCallback callback;

    ConfigPrefetchTask(Context context, String adKey, ConfigCallback callback) {
        this.context = context;
        this.adKey = adKey;
        this.callback = callback;
    }

    @Override
    public final void run() {
        AdConfigManager configManager = new AdConfigManager(new WeakReference<Context>(context), adKey, null);
        configManager.setConfigListener(callback);
        configManager.fetchConfig();
    }
}
