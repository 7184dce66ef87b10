package me.om.app.fragment;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Holds the fragment weakly so queued messages don't keep it alive; messages arriving after it is
 * collected are dropped.
 */
final class ShareDetailHandler extends Handler {
    WeakReference<ShareDetailFragment> fragmentRef;

    public ShareDetailHandler(ShareDetailFragment fragment) {
        this.fragmentRef = new WeakReference<ShareDetailFragment>(fragment);
    }

    @Override
    public final void handleMessage(Message message) {
        ShareDetailFragment fragment = this.fragmentRef.get();
        if (fragment != null) {
            fragment.handleMessage(message);
        }
    }
}
