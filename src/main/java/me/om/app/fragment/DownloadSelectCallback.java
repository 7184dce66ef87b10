/*
 * Finishes a topic download once the mobile network check answers. It copies the app's name, id,
 * URLs, version, signature and coin fields into a new AppListItem and hands that item to the
 * fragment's action bar helper.
 */
package me.om.app.fragment;

import me.beldavia.protobuf.AppDetailsProto;
import me.beldavia.protobuf.AppListItemProto;

final class DownloadSelectCallback implements me.beldavia.utility.BooleanCallback
{
    final AppDetailsProto.AppDetails details;
    final me.om.app.fragment.TopicDetailFragment fragment;
    final boolean useDefault;

    DownloadSelectCallback(me.om.app.fragment.TopicDetailFragment topicFragment, AppDetailsProto.AppDetails appdetails1, boolean flag)
    {
        fragment = topicFragment;
        details = appdetails1;
        useDefault = flag;
    }

	@Override
	public final void onResult(boolean flag) {
		AppListItemProto.AppListItem appListItem = new AppListItemProto.AppListItem();
        appListItem.setName(details.getName());
        appListItem.setId(details.getId());
        appListItem.setDownloadURL(details.getDownloadURL());
        appListItem.setIconURL(details.getIconURL());
        appListItem.setVersion(details.getVersion());
        appListItem.setVersionCode(details.getVersionCode());
        appListItem.setSignature(details.getSignature());
        appListItem.setMCoin(details.getMCoin());
        // useDefault is downloadApp's animated flag: true sends the item through downloadListItem
        // and false through downloadItem, and in both cases the callback's boolean result is
        // passed on unchanged as the second argument.
        if (useDefault) {
        	fragment.actionBarHelper.downloadListItem(appListItem, flag, 5);
        } else {
        	fragment.actionBarHelper.downloadItem(appListItem, flag, 2, 5);
        }
	}
}
