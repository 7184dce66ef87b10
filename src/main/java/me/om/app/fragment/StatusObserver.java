/*
 * Redraws the fragment's list whenever the AppsStatusProvider content it is registered on changes,
 * so status icons track download state.
 */
package me.om.app.fragment;

import android.database.ContentObserver;
import android.os.Handler;

final class StatusObserver extends ContentObserver {
    final AppListFragment3 fragment;

    public StatusObserver(AppListFragment3 fragment) {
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
