/*
 * Content observer whose change callback arrives through a Handler bound to the constructing
 * thread's looper. It posts an empty message to the fragment's RefreshHandler only while the
 * fragment is attached, visible and still holds that handler.
 */
package me.om.app.fragment;

import android.database.ContentObserver;
import android.os.Handler;

final class MyAppsObserver extends ContentObserver {

    final MyAppsFragment fragment;

    public MyAppsObserver(MyAppsFragment f) {
        super(new Handler());
        fragment = f;
    }

    @Override
    public final void onChange(boolean selfChange) {
        if (fragment.isAdded() && fragment.isVisible()
                && fragment.refreshHandler != null) {
            fragment.refreshHandler.sendEmptyMessage(0);
        }
    }

}
