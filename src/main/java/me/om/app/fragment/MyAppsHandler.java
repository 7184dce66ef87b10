package me.om.app.fragment;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Holds the fragment weakly, so queued loader messages do not keep it alive. Messages for a
 * collected fragment are dropped.
 */
final class MyAppsHandler extends Handler {

    private WeakReference<MyAppsFragment> fragmentRef;

    public MyAppsHandler(MyAppsFragment f) {
        fragmentRef = new WeakReference<MyAppsFragment>(f);
    }

    @Override
    public final void handleMessage(Message msg) {
        MyAppsFragment fragment = fragmentRef.get();
        if (fragment != null) {
            fragment.dispatchMessage(msg);
        }
    }
}
