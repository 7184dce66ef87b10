/*
 * Serves as the ActionCallback that MainPageDownloadClickListener hands to
 * BeldaViaUtils.checkRequirements. When onCancel fires, it carries on with
 * HomeHelper.handleAppClick using the stored item, flag and group position. For group 0 it also
 * logs a MainPage analytics event whose label is the item position.
 */
package me.om.app.fragment;

import me.om.app.base.BaseListFragment;
import me.beldavia.protobuf.AppListItemProto.AppListItem;
import me.beldavia.utility.ActionCallback;
import me.beldavia.utility.AnalyticsLogger;

final class MainPageDownloadCallback implements ActionCallback {
    final BaseListFragment fragment;
    final AppListItem item;
    final int downloadFlag;
    final int groupPosition;
    final int itemPosition;

    MainPageDownloadCallback(BaseListFragment fragment, AppListItem item, int downloadFlag, int groupPosition, int itemPosition) {
        this.fragment = fragment;
        this.item = item;
        this.downloadFlag = downloadFlag;
        this.groupPosition = groupPosition;
        this.itemPosition = itemPosition;
    }
    
    @Override
    public final void onCancel() {
        HomeHelper.handleAppClick(fragment, item, false, downloadFlag, groupPosition);
        // Only the first group logs here, with the action "<id>-download" and value 0.
        if (groupPosition == 0) {
            // Tracker
            AnalyticsLogger.trackEvent(fragment.getActivity(), "MainPage", String.valueOf(itemPosition), item.getId()+"-download", 0L);
        }
    }
}
