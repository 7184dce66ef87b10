/*
 * Callback that performAction hands to checkRequirements; its onCancel starts the download for the
 * captured item, list type and position, passing installChecked as false.
 */
package me.om.app.fragment;

import me.beldavia.protobuf.AppListItemProto.AppListItem;
import me.beldavia.utility.ActionCallback;

final class DownloadCallback implements ActionCallback {
    final SearchResultFragment fragment;
    final AppListItem item;
    final int listType;
    final int position;
    
    DownloadCallback(SearchResultFragment f, AppListItem it, int t, int p) {
        fragment = f;
        item = it;
        listType = t;
        position = p;
    }
    
    @Override
    public final void onCancel() {
        fragment.startDownload(item, false, listType, position);
    }
}
