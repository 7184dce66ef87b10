package me.om.app.fragment;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Hands status messages to the details page, holding it weakly so queued messages do not keep it
 * alive. Messages that arrive after it is collected are dropped.
 */
final class DetailsStatusHandler extends Handler {
    private WeakReference<AppDetailsFragment> fragmentRef;

    DetailsStatusHandler(AppDetailsFragment fragment) {
        fragmentRef = new WeakReference<AppDetailsFragment>(fragment);
    }

    @Override
    public final void handleMessage(Message msg) {
        AppDetailsFragment fragment = fragmentRef.get();
        if (fragment != null) {
            fragment.updateDownloadStatus(msg);
        }
    }
}
