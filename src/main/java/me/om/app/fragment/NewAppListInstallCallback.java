package me.om.app.fragment;

import me.beldavia.protobuf.AppListItemProto;
import me.beldavia.protobuf.AppListItemProto.AppListItem;
import me.beldavia.utility.DoneCallback;

/**
 * Runs once a deferred download is released. It re-enters onAppAction with retry true, skipping
 * the compatibility check, and only while the fragment is attached.
 */
final class NewAppListInstallCallback implements DoneCallback {
    private final NewAppListFragment fragment;
    private final AppListItemProto.AppListItem item;
    private final int position;
    private final int count;

    NewAppListInstallCallback(NewAppListFragment appListFragment,
            AppListItem item, int position, int count) {
        super();
        this.fragment = appListFragment;
        this.item = item;
        this.position = position;
        this.count = count;
    }

    @Override
    public final void onDone() {
        if (fragment.isAdded()) {
            fragment.onAppAction(item, position, true, count);
        }
    }
}
