/*
 * Captures an app list item with its position and count, and on cancel passes them back to the
 * fragment's app-action handler.
 */
package me.om.app.fragment;

import me.beldavia.protobuf.AppListItemProto;
import me.beldavia.protobuf.AppListItemProto.AppListItem;
import me.beldavia.utility.ActionCallback;

final class DownloadRetryCallback implements ActionCallback {
    private final NewAppListFragment fragment;
    private final AppListItemProto.AppListItem item;
    private final int position;
    private final int count;

    DownloadRetryCallback(NewAppListFragment appListFragment,
            AppListItem item, int position, int count) {
        super();
        this.fragment = appListFragment;
        this.item = item;
        this.position = position;
        this.count = count;
    }

    @Override
    public final void onCancel() {
        // Reuses the values fixed at construction, so the handler receives them unchanged, with
        // false as its second argument.
        fragment.handleAppAction(item, false, position, count);
    }
}
