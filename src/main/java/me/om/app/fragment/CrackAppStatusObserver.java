package me.om.app.fragment;

import android.database.ContentObserver;
import android.os.Handler;

final class CrackAppStatusObserver extends ContentObserver {
    final CrackAppListFragment fragment;

    public CrackAppStatusObserver(CrackAppListFragment fragment) {
        // The Handler binds to the constructing thread's looper, so onChange runs on that thread.
        super(new Handler());
        this.fragment = fragment;
    }

    @Override
    public void onChange(boolean selfChange) {
        // A change can arrive before the adapter exists.
        if (fragment.adapter != null) {
            fragment.adapter.notifyDataSetChanged();
        }
    }
}
