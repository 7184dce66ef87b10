package me.om.app.fragment;

import android.database.ContentObserver;
import android.os.Handler;

/**
 * Watches the apps status provider for UpdateFragment: a change redraws the rows, whose
 * buttons follow the statuses.
 */
final class AdapterRefreshObserver extends ContentObserver {
    final UpdateFragment fragment;

    public AdapterRefreshObserver(UpdateFragment fragment) {
        super(new Handler());
        this.fragment = fragment;
    }

    @Override
    public void onChange(boolean selfChange) {
        // A change can arrive after onDestroyView dropped the adapter.
        if (fragment.updateAdapter != null) {
            fragment.updateAdapter.notifyDataSetChanged();
        }
    }
}
