/*
 * Result callback handed to checkMobileNetworkAndRun by downloadOrInstall. onResult copies the
 * app's name, id, URLs, version, signature and coin value into a new AppListItem. It then passes
 * that item and the boolean result to the action bar helper.
 */
package me.om.app.fragment;

import me.beldavia.protobuf.AppDetailsProto;
import me.beldavia.protobuf.AppListItemProto;
import me.beldavia.utility.BooleanCallback;

final class AppInstallCallback implements BooleanCallback {
	
	final TopicDetailsFragment fragment;
	final AppDetailsProto.AppDetails details;
	/**
	 * This is the silentDownload argument of downloadOrInstall, which is true only on the status
	 * 500 path of onAppAction.
	 */
	final boolean isDownloadOnly;
	
	AppInstallCallback(TopicDetailsFragment fragment, AppDetailsProto.AppDetails appDetails, boolean b) {
		this.fragment = fragment;
		this.details = appDetails;
		this.isDownloadOnly= b;
	}

	@Override
	public final void onResult(boolean result) {
		AppListItemProto.AppListItem item = new AppListItemProto.AppListItem();
		item.setName(details.getName());
		item.setId(details.getId());
		item.setDownloadURL(details.getDownloadURL());
		item.setIconURL(details.getIconURL());
		item.setVersion(details.getVersion());
		item.setVersionCode(details.getVersionCode());
		item.setSignature(details.getSignature());
		item.setMCoin(details.getMCoin());
		// Silent downloads go through downloadListItem; all other downloads go through
		// downloadItem.
		if (isDownloadOnly) {
			fragment.actionBarHelper.downloadListItem(item, result, 5);
		} else {
			fragment.actionBarHelper.downloadItem(item, result, 2, 5);
		}
	}

}
