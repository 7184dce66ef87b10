/*
 * Delivers review send results to handleSendResult on the thread that created the handler. It
 * holds the fragment only weakly, so a message that arrives after the fragment has been collected
 * is dropped.
 */
package me.om.app.fragment;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

final class ReviewHandler extends Handler {
	WeakReference<ActivityReviewBaseFragment> fragmentRef;

	public ReviewHandler(ActivityReviewBaseFragment fragment) {
		this.fragmentRef = new WeakReference<ActivityReviewBaseFragment>(fragment);
	}
	public final void handleMessage(Message msg) {
		ActivityReviewBaseFragment fragment = this.fragmentRef.get();
		if (fragment != null)
			fragment.handleSendResult(msg);
	}
}
