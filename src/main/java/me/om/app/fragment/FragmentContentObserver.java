/*
 * Watches a content URI for the main fragment; each reported change starts a fresh
 * UpdateCountThread and stores it in the fragment's countThread, so recounting runs off the
 * handler's thread.
 */
package me.om.app.fragment;

import android.database.ContentObserver;
import android.os.Handler;

final class FragmentContentObserver extends ContentObserver {

    final MyAppsMainFragment fragment;

    public FragmentContentObserver(MyAppsMainFragment instance) {
        super(new Handler());
        fragment = instance;
    }

    @Override
    public final void onChange(boolean selfChange) {
        super.onChange(selfChange);
        fragment.countThread = new UpdateCountThread(fragment);
        fragment.countThread.start();

    }
}
