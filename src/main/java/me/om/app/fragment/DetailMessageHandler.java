/*
 * Forwards each message to WallpaperDetailFragment.updateProgress and drops it once the fragment
 * has been collected, so a queued message does not hold the fragment in memory.
 */
package me.om.app.fragment;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Handler which holds the fragment only through a weak reference.
 */
final class DetailMessageHandler extends Handler {
    WeakReference<WallpaperDetailFragment> fragmentRef;

    public DetailMessageHandler(WallpaperDetailFragment fragment) {
        this.fragmentRef = new WeakReference<WallpaperDetailFragment>(fragment);
    }

    @Override
    public final void handleMessage(Message msg) {
        WallpaperDetailFragment fragment = fragmentRef.get();
        if (fragment != null) {
            fragment.updateProgress(msg);
        }
    }

}
