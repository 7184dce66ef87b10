/*
 * Holds pending GIF downloads keyed by view and issues them through ApiClient unless paused. While
 * paused, enqueue for the same view replaces the earlier callback, so a recycled row only fetches
 * its latest item; resume sends everything queued meanwhile. release clears the queue and drops
 * the activity.
 */
package me.om.app.fragment;

import android.app.Activity;
import android.view.View;

import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import me.beldavia.request.ApiClient;

final class ImageLoadQueue {
	private boolean paused = false;
	private Object lock = new Object();
	private ConcurrentHashMap<View, GifLoadCallback> pendingLoads = new ConcurrentHashMap<View, GifLoadCallback>();
	private Activity activity;

	public ImageLoadQueue(Activity activity) {
		this.activity = activity;
	}

	public final void enqueue(View view, GifLoadCallback callback) {
		pendingLoads.put(view, callback);
		flush();
	}

	public final void pause() {
		paused = true;
	}

	public final void resume() {
		paused = false;
		flush();
	}

	private synchronized void flush() {
		if (paused) {
		} else {
			Set pendingLoadsKeySet = pendingLoads.keySet();
			synchronized (pendingLoads) {

				Iterator iterator = pendingLoadsKeySet.iterator();
				while (iterator.hasNext()) {

					GifLoadCallback callback = pendingLoads
							.get((View) iterator.next());

					// After release the activity is null, so remaining entries are removed without
					// any request.
					if (activity != null) {
						ApiClient.request(activity, callback.details.getImgUrl(),
								callback);
					}

					iterator.remove();
				}

			}
		}

	}

	public final void release() {
		if (this.pendingLoads != null)
			this.pendingLoads.clear();
		this.activity = null;
	}
}
