/*
 * Handles the batch download button of SyncDownloadFragment. It queues every selected app that has
 * a name, shows a single toast, closes the hosting activity, and then logs an analytics event.
 */
package me.om.app.fragment;

import android.view.View;
import android.widget.Toast;

import me.om.ax.R;
import me.beldavia.protobuf.AppListItemProto.AppListItem;
import me.beldavia.utility.AnalyticsLogger;

final class BatchDownloadClickListener implements View.OnClickListener {
	
	final SyncDownloadFragment fragment;
	
	BatchDownloadClickListener(SyncDownloadFragment fragment) {
		this.fragment = fragment;
	}
	
    @Override
	public final void onClick(View v) {
		// The selection list's lock is held while it is both iterated and indexed below.
		synchronized (fragment.selectedApps) {
			if (fragment.selectedApps != null && fragment.selectedApps.size() > 0) {
				for (AppListItem appListItem : fragment.selectedApps) {
					if (appListItem != null && appListItem.getName() != null && appListItem.getName().length() > 0) {
						// Items that are null or have an empty name are skipped without ending the
						// batch.
						fragment.actionBarHelper.downloadItem(appListItem, true, 0, 0);
					}
				}
				// The toast names the app only when exactly one is selected. Three selected apps
				// produce "Start download ..." in the string's language.
				String appName = "...";
				if (fragment.selectedApps.size() <= 1) {
					appName = fragment.selectedApps.get(0).getName();
				}
				Toast.makeText(fragment.getActivity(), fragment.getString(R.string.Start_download) + " " + appName, Toast.LENGTH_SHORT).show();
				fragment.getActivity().finish();
			}
		}
		
        // The analytics event is logged on every click, including when nothing was selected and
        // the activity stays open.
        AnalyticsLogger.trackEvent(fragment.getActivity(), "my_apps_sync_to_device", "click_button", "sync_batch_download", 1L);
    }
}
