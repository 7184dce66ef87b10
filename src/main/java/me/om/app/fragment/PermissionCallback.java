/*
 * Receives the mobile network check result from startInstallFlow and passes it on as the yes flag
 * to actionBarHelper.
 */
package me.om.app.fragment;

import me.beldavia.protobuf.AppListItemProto;
import me.beldavia.utility.BooleanCallback;

final class PermissionCallback implements BooleanCallback 
{
	final AppListFragment4 fragment;
	final boolean useDownloadManager;
	final AppListItemProto.AppListItem item;
	
	PermissionCallback(AppListFragment4 fragment,
				boolean useDownloadManager,
				AppListItemProto.AppListItem item)
	{
		this.fragment = fragment;
		this.useDownloadManager = useDownloadManager;
		this.item = item;
	}
	
	@Override
	public final void onResult(boolean yes) 
	{
		// useDownloadManager is true only for updates (status 500), which call downloadListItem;
		// plain downloads call downloadItem.
		if (useDownloadManager) {
			fragment.actionBarHelper.downloadListItem(item, yes, 1);
		} else {
			fragment.actionBarHelper.downloadItem(item, yes, 2, 1);
		}
	}
}
