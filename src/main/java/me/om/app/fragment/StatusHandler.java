/*
 * Forwards status messages to the fragment through a weak reference, so pending messages do not
 * keep it reachable.
 */
package me.om.app.fragment;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

final class StatusHandler extends Handler {
    private WeakReference<OneKeyInstallFragment> fragmentRef;
    
    public StatusHandler(OneKeyInstallFragment fragment) {
        fragmentRef = new WeakReference<OneKeyInstallFragment>(fragment);
    }

    @Override
    public final void handleMessage(Message msg) {
        OneKeyInstallFragment fragment = fragmentRef.get();
        // A message that arrives after the fragment has been collected is dropped.
        if (fragment != null) {
            fragment.handleStatusMessage(msg);
        }
    }
}
