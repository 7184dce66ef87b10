package me.om.app.fragment;

import android.database.ContentObserver;
import android.os.Handler;

/**
 * Redraws the download controls of the details page whenever the apps status URI reports a change.
 */
final class DetailsContentObserver extends ContentObserver {
    final AppDetailsFragment fragment;

    DetailsContentObserver(AppDetailsFragment fragment) {
        // Built in onResume, so onChange runs on the main thread.
        super(new Handler());
        this.fragment = fragment;
    }

    @Override
    public final void onChange(boolean selfChange) {
        if (fragment.isAdded()) {
            fragment.requestStatusUpdate();
        }
    }
}
