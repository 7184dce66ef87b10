/*
 * Delivers fetch results to SearchHomeFragment.handleRecommendResult, holding the fragment only
 * weakly so that a pending message does not keep it alive.
 */
package me.om.app.fragment;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

final class WeakHandler extends Handler {
    WeakReference<SearchHomeFragment> fragmentRef;

    public WeakHandler(SearchHomeFragment fragment) {
        this.fragmentRef = new WeakReference<>(fragment);
    }

    @Override
    public final void handleMessage(Message msg) {
        // Messages are dropped once the fragment has been collected.
        if (this.fragmentRef.get() != null) {
            this.fragmentRef.get().handleRecommendResult(msg);
        }
    }
}
