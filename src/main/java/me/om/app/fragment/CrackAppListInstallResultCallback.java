package me.om.app.fragment;

import me.beldavia.protobuf.AppListItemProto;
import me.beldavia.utility.BooleanCallback;

/**
 * Receives the install result and hands it to the action bar helper. The animated flag decides
 * which method is used.
 */
final class CrackAppListInstallResultCallback implements BooleanCallback {

	final CrackAppListFragment fragment;
	final boolean animated;
	final AppListItemProto.AppListItem app;
	final int position;

	CrackAppListInstallResultCallback(CrackAppListFragment fragment, boolean animated,
			AppListItemProto.AppListItem app, int position) {
		this.fragment = fragment;
		this.animated = animated;
		this.app = app;
		this.position = position;
	}

	@Override
	public void onResult(boolean result) {
		// Both branches pass the result and then call onInstallRequested. They differ only in the
		// helper method and its extra arguments.
		if (animated) {
			fragment.actionBarHelper.downloadListItem(app, result, 1);
			CrackAppListFragment.onInstallRequested();
		} else {
			fragment.actionBarHelper.downloadItem(app, result, 2, 1);
			CrackAppListFragment.onInstallRequested();
		}
	}

}
