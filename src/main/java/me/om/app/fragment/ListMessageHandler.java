/*
 * Relays every message to WallpaperDetailFragment.handleMessage through a weak reference, and
 * drops messages that arrive after the fragment has been collected.
 */
package me.om.app.fragment;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

final class ListMessageHandler extends Handler {
    WeakReference<WallpaperDetailFragment> fragmentRef;

    public ListMessageHandler(WallpaperDetailFragment fragment) {
        this.fragmentRef = new WeakReference(fragment);
    }

    @Override
    public final void handleMessage(Message msg) {
        WallpaperDetailFragment fragment = fragmentRef.get();
        if (fragment != null) {
            fragment.handleMessage(msg);
        }
    }
}
