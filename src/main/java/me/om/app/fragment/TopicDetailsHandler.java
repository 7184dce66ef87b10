/*
 * Handler bound to the looper of the thread that creates the fragment, holding the fragment only
 * weakly. Every message goes to handleCommentsMessage and is dropped once the fragment has been
 * collected.
 */
package me.om.app.fragment;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

final class TopicDetailsHandler extends Handler {
	
	WeakReference<TopicDetailsFragment> fragmentRef;

	public TopicDetailsHandler(TopicDetailsFragment fragment) {
		fragmentRef = new WeakReference<TopicDetailsFragment>(fragment);
	}

	@Override
	public final void handleMessage(Message msg) {
		TopicDetailsFragment fragment = fragmentRef.get();
		if (fragment != null) {
			fragment.handleCommentsMessage(msg);
		}
	}
}
