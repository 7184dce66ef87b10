/*
 * Handler that reruns updateBatchState on the fragment for each message. It holds the fragment
 * only weakly, so a message handled after the fragment has been collected does nothing.
 */
package me.om.app.fragment;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

final class RefreshHandler extends Handler {

    private WeakReference<MyAppsFragment> fragmentRef;

    public RefreshHandler(MyAppsFragment f) {
        fragmentRef = new WeakReference<MyAppsFragment>(f);
    }

    @Override
    public final void handleMessage(Message msg) {
        MyAppsFragment fragment = fragmentRef.get();
        if (fragment != null) {
            fragment.updateBatchState();
        }
    }
}
