/*
 * Runs on the layout's scheduler thread to create the layout's AdConfigManager if needed, load its
 * config and start the first rotation. The layout is held weakly, so a collected layout or
 * activity ends the task without effect.
 */
package com.beldavia.ads.aggregationads.core;

import android.app.Activity;
import android.content.Context;

import com.beldavia.ads.aggregationads.util.Logger;

import java.lang.ref.WeakReference;

/**
 * 请求创意配置信息定时任务
 */
final class ConfigFetchTask implements Runnable {

	private WeakReference<AdViewLayout> layoutRef;

	private String adKey;

	private int slotId;

    public ConfigFetchTask(AdViewLayout layout, String adKey, int slotId) {
        layoutRef = new WeakReference<AdViewLayout>(layout);
        this.adKey = adKey;
        this.slotId = slotId;
    }

    @Override
    public final void run() {

        AdViewLayout layout = layoutRef.get();
        if (layout != null) {
            Activity activity = layout.activityRef.get();
            if (activity != null) {
                if (layout.adConfigManager == null) {
                    layout.adConfigManager = new AdConfigManager(new WeakReference<Context>(activity), adKey, layout);
                }

                // A layout that was hidden before the fetch stops here and clears loading, so a
                // later visibility change can restart it.
                if (!layout.visible) {
                    layout.loading = false;
                } else {
                    Logger.info("adwhirl", "AdViewLayout fetchConfig()");
                    layout.adConfigManager.fetchConfig();
                    Logger.info("adwhirl", "AdViewLayout rotateAd()");

                    // fetchConfig may block on the network, so visibility is checked again before
                    // the load is posted.
                    if (!layout.visible) {
                        layout.loading = false;
                    } else {

                        layout.nextRation = layout.adConfigManager.getNextRation();

                        layout.handler.post(new RationLoadTask(layout));

                    }

                }
            }
        }
    }
}
