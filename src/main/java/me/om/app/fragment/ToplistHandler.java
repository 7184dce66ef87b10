/*
 * Passes messages from the toplist loading path to AppLocalToplistFragment.onMessage on the
 * handler's thread. It reaches the fragment through a weak reference and drops messages once that
 * reference has been cleared.
 */
package me.om.app.fragment;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

final class ToplistHandler extends Handler {

    private WeakReference<AppLocalToplistFragment> activityRef;

    public ToplistHandler(AppLocalToplistFragment activity) {
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public final void handleMessage(Message msg) {
        AppLocalToplistFragment fragment = activityRef.get();
        if (fragment != null) {
            fragment.onMessage(msg);
        }
    }

}
