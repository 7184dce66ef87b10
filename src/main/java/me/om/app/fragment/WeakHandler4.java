package me.om.app.fragment;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Holds the fragment weakly so queued messages do not keep it alive; once it is collected,
 * messages are dropped.
 */
final class WeakHandler4 extends Handler {

    WeakReference<AdapterFragment> fragmentRef;

    public WeakHandler4(AdapterFragment fragment) {
        fragmentRef = new WeakReference<AdapterFragment>(fragment);
    }

    @Override
    public void handleMessage(Message msg) {
        if (fragmentRef.get() == null) {
            return;
        }
        fragmentRef.get().handleMessage(msg);
    }
}
