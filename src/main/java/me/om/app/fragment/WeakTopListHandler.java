/*
 * Delivers top-list messages to a GlobalTopHomeFragment held only through a weak reference, so
 * pending messages do not keep the fragment reachable.
 */
package me.om.app.fragment;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

final class WeakTopListHandler extends Handler
{
    private WeakReference<GlobalTopHomeFragment> fragmentRef;

    /**
     * The no-argument Handler constructor binds to the looper of the thread that builds the
     * fragment.
     */
    public WeakTopListHandler(GlobalTopHomeFragment globalTopHomeFragment)
    {
        fragmentRef = new WeakReference<GlobalTopHomeFragment>(globalTopHomeFragment);
    }

    @Override
    public final void handleMessage(Message msg)
    {
    	GlobalTopHomeFragment fragment = fragmentRef.get();
    	// Once the fragment has been collected, messages are dropped.
    	if (fragment != null) {
        fragment.applyListResult(msg);
    	}
    }
}
