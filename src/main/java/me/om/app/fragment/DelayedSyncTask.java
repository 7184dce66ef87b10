/*
 * Runnable that does nothing if its fragment is no longer added. Otherwise it takes the
 * application context, blocks the running thread for three seconds, and then starts a sync through
 * SyncService with false as the second argument.
 */
package me.om.app.fragment;

import android.content.Context;

import me.om.ax.service.SyncService;

final class DelayedSyncTask implements Runnable {
    final MyAppsInstalledFragment fragment;

    DelayedSyncTask(MyAppsInstalledFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
    	if (!fragment.isAdded()) {
    		return;
    	}
        // The context is captured before the sleep, so the sync can still start if the fragment
        // detaches during the wait. If getActivity() fails, the exception is caught, context stays
        // null and no sync starts.
        Context context = null;
        try {
        	context = fragment.getActivity().getApplicationContext();
        } catch (Exception e) {
        	e.printStackTrace();
        }
        
        try {
			Thread.sleep(3000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
        if (context != null) {
			SyncService.startSync(context, false);
		}
    }
}
