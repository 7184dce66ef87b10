/*
 * Carries an item, its position and flag through the root check in startDownload. When done, and
 * only while the fragment is attached, it re-enters handleStatusClick with needDownload true.
 */
package me.om.app.fragment;

import me.beldavia.protobuf.AppListItemProto;
import me.beldavia.utility.DoneCallback;

final class ConfirmCallback implements DoneCallback {

    final AppListFragment3 fragment;

    final AppListItemProto.AppListItem item;

    final int position;

    final int option;

    ConfirmCallback(AppListFragment3 fragment, AppListItemProto.AppListItem item, int position, int o) {
        this.fragment = fragment;
        this.item = item;
        this.position = position;
        this.option = o;
    }

    @Override
    public final void onDone() {
        if (fragment.isAdded()) {
            fragment.handleStatusClick(item, position, true, option);
        }
    }
}
