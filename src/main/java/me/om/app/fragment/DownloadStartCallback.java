/*
 * Callback handed to checkRequirements from onStatusClick; its onCancel starts the download
 * through startInstallFlow with useDownloadManager false and logs a download event with a 1-based
 * position label.
 */
package me.om.app.fragment;

import me.beldavia.protobuf.AppListItemProto;
import me.beldavia.utility.ActionCallback;
import me.beldavia.utility.AnalyticsLogger;

final class DownloadStartCallback implements ActionCallback 
{
	final AppListFragment4 fragment;
	final AppListItemProto.AppListItem item;
	final int position;
	final int broadcastResultValue;
	
	DownloadStartCallback(AppListFragment4 fragment,
				AppListItemProto.AppListItem item,
				int position,
				int broadcastResultValue)
	{
		this.fragment = fragment;
		this.item = item;
		this.position = position;
		this.broadcastResultValue = broadcastResultValue;
	}
	
	@Override
	public final void onCancel()
	{
        // Begin download process
        fragment.startInstallFlow(item, false, position, broadcastResultValue);

        // For position 4 the event action is "5-app downloads", matching the direct download path
        // in onStatusClick.
        AnalyticsLogger.trackEvent(fragment.getActivity(), 
        			fragment.getStatsCategory(), 
        			(position + 1) + "-app downloads", 
        			item.getName(), 1);
	}
}
