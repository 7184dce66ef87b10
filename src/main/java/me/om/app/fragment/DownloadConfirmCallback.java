/*
 * Takes a yes/no answer, copies the stored AppDetails into a new AppListItem, and hands that item
 * to the fragment's actionBarHelper. The autoStart flag set at construction chooses between
 * downloadListItem and downloadItem.
 */
package me.om.app.fragment;

import me.beldavia.protobuf.AppDetailsProto.AppDetails;
import me.beldavia.protobuf.AppListItemProto.AppListItem;

final class DownloadConfirmCallback implements me.beldavia.utility.BooleanCallback {
    final TopicDetailsIconFragment fragment;
    final AppDetails details;
    final boolean autoStart;

    DownloadConfirmCallback(TopicDetailsIconFragment fragment, AppDetails details, boolean autoStart) {
        this.fragment = fragment;
        this.details = details;
        this.autoStart = autoStart;
    }

    @Override
    public final void onResult(boolean result) {
        // Only the eight fields set below are copied, so any other AppDetails data is left unset
        // on the list item.
        AppListItem item = new AppListItem();
        item.setName(details.getName());
        item.setId(details.getId());
        item.setDownloadURL(details.getDownloadURL());
        item.setIconURL(details.getIconURL());
        item.setVersion(details.getVersion());
        item.setVersionCode(details.getVersionCode());
        item.setSignature(details.getSignature());
        item.setMCoin(details.getMCoin());

        // The boolean result passes through unchanged to either call, and both receive 5; only
        // downloadItem also gets 2.
        if (autoStart) {
            fragment.actionBarHelper.downloadListItem(item, result, 5);
        } else {
            fragment.actionBarHelper.downloadItem(item, result, 2, 5);
        }
    }
}
