/*
 * Continuation for checkRequirements in handleStatusClick. Its onCancel starts a non-update
 * download with the stored item, position and flag, passing the flag as startDownload's option.
 */
package me.om.app.fragment;

import me.beldavia.protobuf.AppListItemProto;
import me.beldavia.utility.ActionCallback;

final class DownloadCallback2 implements ActionCallback {
    final AppListFragment3 fragment;

    final AppListItemProto.AppListItem item;

    final int position;

    final int option;

    DownloadCallback2(AppListFragment3 fragment, AppListItemProto.AppListItem item, int position, int flag) {
        this.fragment = fragment;
        this.item = item;
        this.position = position;
        this.option = flag;
    }

    @Override
    public final void onCancel() {
        fragment.startDownload(item, false, position, option);
    }
}
