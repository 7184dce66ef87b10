/*
 * Runs on the layout's handler thread to start loading nextRation. It destroys the shown adapter,
 * promotes the pending adapter to current and asks AdWhirlAdapter.handle for a new pending one.
 * With no network connection or no ration, it schedules nothing further.
 */
package com.beldavia.ads.aggregationads.core;

import android.content.Context;

import com.beldavia.ads.aggregationads.adapters.AdWhirlAdapter;
import com.beldavia.ads.aggregationads.util.AppUtils;
import com.beldavia.ads.aggregationads.util.Logger;

import java.lang.ref.WeakReference;

final class RationLoadTask implements Runnable {

    private WeakReference<AdViewLayout> layoutRef;

    public RationLoadTask(AdViewLayout layout) {
        layoutRef = new WeakReference<AdViewLayout>(layout);
    }

    @Override
    public final void run() {

        AdViewLayout layout = layoutRef.get();

        if (layout != null) {

            Context context = layout.getContext();

            if (!AppUtils.isNetworkConnected(context)) {
                // 无网络连接时不加载广告

            } else {

                if (layout.nextRation == null) {
                    Logger.info("AdViewLayout", "nextRation == null, stop now.");
                } else {

                    try {
                        if (layout.currentAdapter != null) {

                            // willDestroy方法: 隐藏了后，就销毁当前的广告
                            layout.currentAdapter.willDestroy();
                        }

                        // The order matters: the old current adapter is destroyed first, then the
                        // pending adapter takes its place, and only then is a new one built for
                        // nextRation.
                        layout.currentAdapter = layout.nextAdapter;

                        layout.nextAdapter = AdWhirlAdapter.handle(layout, layout.nextRation);

                    } catch (Throwable t) { // for safe
                        // Any failure, even an Error, moves on to the following ration instead of
                        // ending the rotation.
                        layout.fetchNextRation();
                    }
                }
            }
        }
    }
}
