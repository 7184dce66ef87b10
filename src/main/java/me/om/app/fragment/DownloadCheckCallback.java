/*
 * Callback handed to checkRootOnce by startInstallFlow; onDone replays the click through
 * onStatusClick with download true, skipping the requirements check, and does nothing once the
 * fragment is detached.
 */
package me.om.app.fragment;

import me.beldavia.protobuf.AppListItemProto;
import me.beldavia.utility.DoneCallback;

final class DownloadCheckCallback implements DoneCallback
{
	final AppListFragment4 fragment;
	final AppListItemProto.AppListItem item;
	final int position;
	final int broadcastResultValue;
	
	DownloadCheckCallback(AppListFragment4 fragment,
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
	public final void onDone() 
	{
		if (fragment.isAdded())
		{
        	fragment.onStatusClick(item, position, true, broadcastResultValue);
		}
	}
}
