/*
 * Redraws the fragment's list whenever observed content changes, but only while the fragment is
 * attached and its adapter exists.
 */
package me.om.app.fragment;

import android.database.ContentObserver;
import android.os.Handler;

final class PageDataObserver extends ContentObserver {
    final HomeListFragment fragment;

    public PageDataObserver(HomeListFragment fragment) {
        // new Handler() binds to the looper of the constructing thread, so onChange is delivered
        // on that thread.
        super(new Handler());
        this.fragment = fragment;
    }

    @Override
    public void onChange(boolean selfChange) {
        if (fragment.isAdded() && fragment.adapter != null) {
            fragment.adapter.notifyDataSetChanged();
        }
    }
}
