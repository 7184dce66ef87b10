/*
 * Delivers refresh requests to MyAppsMainFragment on the Looper of the thread that built it; the
 * WeakReference lets a queued message skip the refresh once the fragment has been collected.
 */
package me.om.app.fragment;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

final class MainFragmentHandler extends Handler {

    public WeakReference<MyAppsMainFragment> reference;

    public MainFragmentHandler(MyAppsMainFragment fragment) {
        super();
        reference = new WeakReference<MyAppsMainFragment>(fragment);
    }

    @Override
    public final void handleMessage(Message message) {
        MyAppsMainFragment fragment = reference.get();
        if (fragment != null) {
            fragment.refreshGrid();
        }
    }
}
