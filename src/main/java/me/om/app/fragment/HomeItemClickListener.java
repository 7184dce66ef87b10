/*
 * On click, starts a task that depends on the host fragment's concrete type, saves the item's link
 * as a user action and logs an analytics event. A HomeListFragment gets startInstallTask and a
 * HomePageFragment gets startVoteTask, both with 2. Any other fragment starts no task but is still
 * recorded.
 */
package me.om.app.fragment;

import android.view.View;

import me.om.app.base.BaseListFragment;
import me.beldavia.protobuf.HomePageListProto;
import me.beldavia.utility.AnalyticsLogger;
import me.beldavia.utility.UserActionDb;

final class HomeItemClickListener implements View.OnClickListener {
    final HomePageListProto.HomePageList.HomePageListItem item;
    final BaseListFragment fragment;
    final int listType;
    final int position;

    HomeItemClickListener(BaseListFragment fragment, HomePageListProto.HomePageList.HomePageListItem item,
                          int listType, int position) {
        this.fragment = fragment;
        this.item = item;
        this.listType = listType;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (fragment instanceof HomeListFragment) {
            ((HomeListFragment) fragment).startInstallTask(item, 2);
        } else if (fragment instanceof HomePageFragment) {
            ((HomePageFragment) fragment).startVoteTask(item, 2);
        }
        UserActionDb.saveActionAsync(fragment.getActivity(), item.getLink(), 0);
        // The label is "5-ID:" plus the item id, and the action is position plus "-event_share",
        // so position 3 gives "3-event_share". Type 1 is not logged.
        if (listType == 0) {
            AnalyticsLogger.trackEvent(fragment.getActivity(), "MainPage", "5-ID:" + item.getId(), position + "-" + "event_share", 1L);
        } else if (listType == 2) {
            AnalyticsLogger.trackEvent(fragment.getActivity(), "app_mainpage", "5-ID:" + item.getId(), position + "-" + "event_share", 1L);
        } else if (listType == 3) {
            AnalyticsLogger.trackEvent(fragment.getActivity(), "game_mainpage", "5-ID:" + item.getId(), position + "-" + "event_share", 1L);
        }
    }
}
