package me.om.app.fragment;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

final class SystemAppsRefreshHandler extends Handler {
    /**
     * Held weakly so queued messages do not keep a destroyed fragment alive.
     */
    private WeakReference<SystemAppsFragment> fragmentRef;

    public SystemAppsRefreshHandler(SystemAppsFragment fragment) {
        this.fragmentRef = new WeakReference<SystemAppsFragment>(fragment);
    }

    public final void handleMessage(Message msg) {
    	// Messages arriving after the fragment is collected are dropped.
    	SystemAppsFragment fragment = this.fragmentRef.get();
    	if (fragment != null) {
    		fragment.refreshSelection();
    	}
    }
}
