package me.om.app.fragment;

import android.database.ContentObserver;
import android.os.Handler;

/**
 * Redraws the list when app statuses change.
 */
final class MustHaveStatusObserver extends ContentObserver {
	final MustHaveFragment owner;

	public MustHaveStatusObserver(MustHaveFragment fragment) {
		// The Handler binds to the constructing thread, here the main thread, so onChange can
		// touch the adapter.
		super(new Handler());
		owner = fragment;
	}

	@Override
	public final void onChange(boolean selfChange) {
		// Changes after detach or before the adapter exists are ignored.
		if (owner.isAdded() && owner.adapter != null)
			owner.adapter.notifyDataSetChanged();
	}
}
