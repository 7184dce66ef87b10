/*
 * Passes each message to LaunchActivity.handleSplashConfig on the thread whose looper created the
 * handler. The activity is held only weakly, so once it is collected, later messages are dropped.
 */
package me.om.app.activity;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

final class LaunchHandler extends Handler {
    private WeakReference<LaunchActivity> activityRef;

    public LaunchHandler(final LaunchActivity activity) {
        this.activityRef = new WeakReference<LaunchActivity>(activity);
    }

    @Override
    public final void handleMessage(final Message message) {
        LaunchActivity activity = this.activityRef.get();
        if (activity != null) {
            activity.handleSplashConfig(message);
        }
    }
}
