/*
 * Hands each message to WallpaperDetailFragment.storeItemToArguments while the weakly held
 * fragment still exists; otherwise the message is ignored.
 */
package me.om.app.fragment;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

final class RefreshMessageHandler extends Handler {
    WeakReference<WallpaperDetailFragment> fragmentRef;

    public RefreshMessageHandler(WallpaperDetailFragment fragment) {
        // The weak reference keeps this handler from holding the fragment strongly.
        this.fragmentRef = new WeakReference(fragment);
    }


    @Override
    public final void handleMessage(Message msg) {
        WallpaperDetailFragment fragment = fragmentRef.get();
        if (fragment != null) {
            fragment.storeItemToArguments(msg);
        }
    }
}
