package me.om.app.fragment;

import me.om.app.base.BaseListFragment;
import me.beldavia.protobuf.AppListItemProto;
import me.beldavia.utility.ActionCallback;
import me.beldavia.utility.AnalyticsLogger;

/**
 * Starts the download once requirement checks let it continue. It is built with the clicked item's
 * fragment, group and position.
 */
final class HomeGroupDownloadCallback implements ActionCallback {
    final BaseListFragment fragment;
    final AppListItemProto.AppListItem appItem;
    final int groupType;
    final int sourceType;
    final int position;

    HomeGroupDownloadCallback(final BaseListFragment fragment, final AppListItemProto.AppListItem appItem, final int groupType, final int position) {
        this.fragment = fragment;
        this.appItem = appItem;
        // Always 0; no constructor argument sets it.
        this.sourceType = 0;
        this.groupType = groupType;
        this.position = position;
    }

    @Override
    public final void onCancel() {
        HomeHelper.handleAppClick(this.fragment, appItem, false, this.sourceType, this.groupType);
        // Only group 0 logs this event, and a position of -1 is logged as is.
        if(groupType == 0)
        {
            AnalyticsLogger.trackEvent(fragment.getActivity(), "MainPage", String.valueOf(position), (new StringBuilder()).append(appItem.getId()).append("-download").toString(), 0L);
        }
    }
}
