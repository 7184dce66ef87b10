/*
 * Scheduled task that advances the banner rotation. On the scheduler thread it takes the layout's
 * next ration and posts a RationLoadTask to the layout's handler. While the layout is hidden it
 * stops the loop instead.
 */
package com.beldavia.ads.aggregationads.core;

import java.lang.ref.WeakReference;

// 横幅广告轮转的定时任务
final class AdRotateTask implements Runnable {

    private WeakReference<AdViewLayout> layoutRef;

    public AdRotateTask(AdViewLayout layout) {
        layoutRef = new WeakReference<AdViewLayout>(layout);
    }

    @Override
    public final void run() {

        AdViewLayout layout = layoutRef.get();

        if (layout != null) {

            if (!layout.visible) {
                layout.loading = false;
            } else {

                layout.nextRation = layout.adConfigManager.getNextRation();

                layout.handler.post(new RationLoadTask(layout));

            }
        }
    }
}
