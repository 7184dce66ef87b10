package me.om.app.fragment;

import android.database.ContentObserver;
import android.os.Handler;

/**
 * new Handler() binds to the constructing thread's looper, so onChange runs there. It refreshes
 * only while attached and while an adapter exists.
 */
final class TopicDetailsIconStatusObserver extends ContentObserver {
    final TopicDetailsIconFragment fragment;

    public TopicDetailsIconStatusObserver(TopicDetailsIconFragment fragment) {
        super(new Handler());
        this.fragment = fragment;
    }

    @Override
    public final void onChange(boolean selfChange) {
        if (this.fragment.isAdded() && this.fragment.adapter != null) {
            this.fragment.adapter.notifyDataSetChanged();
        }
    }
}
