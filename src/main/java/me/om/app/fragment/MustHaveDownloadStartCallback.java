package me.om.app.fragment;

import me.beldavia.protobuf.AppDetailsProto;
import me.beldavia.protobuf.AppListItemProto;
import me.beldavia.utility.BooleanCallback;

/**
 * Receives the mobile-network decision and starts the download. updateMode is true only from the
 * update branch of handleAppAction.
 */
final class MustHaveDownloadStartCallback implements BooleanCallback {
	final MustHaveFragment owner;
	final AppDetailsProto.AppDetails details;
	final boolean updateMode;

	MustHaveDownloadStartCallback(MustHaveFragment appsListFragment,
			AppDetailsProto.AppDetails details, boolean isUpdateMode) {
		owner = appsListFragment;
		this.details = details;
		updateMode = isUpdateMode;
	}

	@Override
	public final void onResult(boolean mobileNetwork) {
		// Copies the download fields from the details into the list item that actionBarHelper
		// takes.
		AppListItemProto.AppListItem appListItem = new AppListItemProto.AppListItem();
		appListItem.setName(details.getName());
		appListItem.setId(details.getId());
		appListItem.setDownloadURL(details.getDownloadURL());
		appListItem.setIconURL(details.getIconURL());
		appListItem.setVersion(details.getVersion());
		appListItem.setVersionCode(details.getVersionCode());
		appListItem.setSignature(details.getSignature());
		appListItem.setMCoin(details.getMCoin());
		// Updates use downloadListItem. Other downloads use downloadItem with fixed arguments 2
		// and 1.
		if (updateMode) {
			owner.actionBarHelper.downloadListItem(appListItem, mobileNetwork, 1);
		} else {
			owner.actionBarHelper.downloadItem(appListItem, mobileNetwork, 2, 1);
		}
	}
}
