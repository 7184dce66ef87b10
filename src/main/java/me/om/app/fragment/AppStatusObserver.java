/*
 * Content observer registered by TopicDetailsFragment in onResume. On any change it redraws the
 * adapter's cells so each action button follows the new status.
 */
package me.om.app.fragment;

import android.database.ContentObserver;
import android.os.Handler;

final class AppStatusObserver extends ContentObserver {
	
	final TopicDetailsFragment fragment;

	public AppStatusObserver(TopicDetailsFragment fragment) {
		super(new Handler());
		this.fragment = fragment;
	}

	@Override
	public final void onChange(boolean selfChange) {
		if (fragment.isAdded() && fragment.adapter != null) {
			fragment.adapter.notifyDataSetChanged();
		}
	}
}
