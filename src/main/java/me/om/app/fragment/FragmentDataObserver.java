package me.om.app.fragment;

import android.database.ContentObserver;
import android.os.Handler;

/**
 * Watches the apps status provider for UpdateFragment: a change re-reads the update total on the
 * batch button.
 */
final class FragmentDataObserver extends ContentObserver {
    final UpdateFragment fragment;

    public FragmentDataObserver(UpdateFragment fragment) {
        super(new Handler());
        this.fragment = fragment;
    }

    @Override
    public void onChange(boolean selfChange) {
        fragment.updateBatchButton();
    }
}
