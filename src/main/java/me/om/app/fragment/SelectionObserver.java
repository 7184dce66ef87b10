/*
 * Redraws the install list whenever observed app status changes, so rows pick up new statuses.
 */
package me.om.app.fragment;

import android.database.ContentObserver;
import android.os.Handler;

final class SelectionObserver extends ContentObserver {
    final OneKeyInstallFragment fragment;

    public SelectionObserver(OneKeyInstallFragment fragment) {
        // new Handler() binds to the constructing thread's looper, so onChange runs on that
        // thread.
        super(new Handler());
        this.fragment = fragment;
    }

    @Override
    public final void onChange(boolean selfChange) {
        // Nothing happens while the fragment is detached or has no adapter.
        if (fragment.isAdded() && fragment.adapter != null) {
            fragment.adapter.notifyDataSetChanged();
        }
    }
}
