/*
 * Forwards messages to MainActivity.handleUpdateMessage through a weak reference, so pending
 * messages don't keep the activity alive. Once the activity is collected, messages are dropped.
 */
package me.om.app.activity;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

final class MainHandler extends Handler {
	WeakReference<MainActivity> activityRef;
	
	public MainHandler(MainActivity ma) {
		activityRef = new WeakReference<MainActivity>(ma);
	}
	
	@Override
	public final void handleMessage(Message msg) {
		MainActivity activity = activityRef.get();
		if (activity != null) {
			activity.handleUpdateMessage(msg);
		}
	}
}
