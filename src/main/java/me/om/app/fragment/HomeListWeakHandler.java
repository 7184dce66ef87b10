package me.om.app.fragment;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Holds the fragment weakly so queued messages do not keep it alive; once it is collected,
 * messages are dropped.
 */
final class HomeListWeakHandler extends Handler {

    WeakReference<HomeListFragment> fragmentRef;

    public HomeListWeakHandler(HomeListFragment fragment) {
        fragmentRef = new WeakReference<HomeListFragment>(fragment);
    }

    @Override
    public void handleMessage(Message msg) {
        if (fragmentRef.get() == null) {
            return;
        }
        fragmentRef.get().handleMessage(msg);
    }
}
