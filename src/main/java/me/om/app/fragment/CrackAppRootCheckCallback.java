package me.om.app.fragment;

import me.beldavia.protobuf.AppListItemProto.AppListItem;
import me.beldavia.utility.DoneCallback;

final class CrackAppRootCheckCallback implements DoneCallback {
	final AppListItem item;
	final int flag;
	final int position;
	final CrackAppListFragment fragment;

	CrackAppRootCheckCallback(CrackAppListFragment fragment, AppListItem item, int position, int flag) {
		this.fragment=fragment;
		this.item=item;
		this.position=position;
		this.flag=flag;
	}

	@Override
	public final void onDone() {
		// Skips the install once the fragment is no longer added, because it then has no activity
		// to act on.
		if (fragment.isAdded()) {
			fragment.startAppInstall(item, true, position, flag);
		}
	}
}
