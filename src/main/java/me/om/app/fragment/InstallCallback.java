/*
 * Callback that startDownload hands to checkRootOnce; when done, and only while the fragment is
 * attached, it reruns performAction with installChecked true, so the default branch skips
 * checkRequirements and calls startDownload directly.
 */
package me.om.app.fragment;

import me.beldavia.protobuf.AppListItemProto.AppListItem;
import me.beldavia.utility.DoneCallback;

final class InstallCallback implements DoneCallback {
    final SearchResultFragment fragment;
    final AppListItem item;
    final int listType;
    final int position;
    
    InstallCallback(SearchResultFragment f, AppListItem it, int t, int p) {
        fragment = f;
        item = it;
        listType = t;
        position = p;
    }
    
    @Override
    public final void onDone() {
        SearchResultFragment f = fragment;
        if (f.isAdded()) {
            f.performAction(item, true, listType, position);
        }
    }
}
