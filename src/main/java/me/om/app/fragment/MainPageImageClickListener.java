/*
 * Handles a tap on an app card's foreground image. It opens the app's details with a page label
 * picked by source 0 to 3 and sends a "click" event under "mainpageGroupImage". That event's
 * position string is "groupPosition-itemPosition". The home item is then synced, and analytics
 * events follow for sources 0, 2 and 3.
 */
package me.om.app.fragment;

import android.view.View;

import me.om.app.base.BaseListFragment;
import me.beldavia.api.request.DownloadEventTracker;
import me.beldavia.protobuf.AppListItemProto.AppListItem;
import me.beldavia.protobuf.HomePageListProto.HomePageList.HomePageListItem;
import me.beldavia.utility.AnalyticsLogger;
import me.beldavia.utility.BeldaViaUtils;

/**
 * clickTag is the item id captured when the card was bound, and it goes into the analytics action
 * string.
 */
final class MainPageImageClickListener implements View.OnClickListener {
    final int source;
    final BaseListFragment fragment;
    final AppListItem item;
    final int groupPosition;
    final int itemPosition;
    final HomePageListItem homeItem;
    final String clickTag;

    MainPageImageClickListener(int source, BaseListFragment fragment, AppListItem item, int groupPosition, int itemPosition, HomePageListItem homeItem, String clickTag) {
        this.source = source;
        this.fragment = fragment;
        this.item = item;
        this.groupPosition = groupPosition;
        this.itemPosition = itemPosition;
        this.homeItem = homeItem;
        this.clickTag = clickTag;
    }

    @Override
    public final void onClick(View v) {
        // Each of the four branches differs only in the page label passed both to the details
        // screen and to the event. Any other source opens nothing and sends no click event.
        if (source == 0) {
            BeldaViaUtils.openAppDetailsFromItemWithExtras(fragment.getActivity(), item, fragment.getArguments(), "mainpage");
            // download Event
            DownloadEventTracker.trackEvent(fragment.getActivity(), "click", "mainpageGroupImage",
                    String.valueOf(groupPosition)+"-"+String.valueOf(itemPosition),
                    item.getId(),
                    "mainpage",
                    DownloadEventTracker.extractReAction(fragment.getArguments()));
        } else if (source == 1) {
            BeldaViaUtils.openAppDetailsFromItemWithExtras(fragment.getActivity(), item, fragment.getArguments(), "mainpageCrack");
            // download Event
            DownloadEventTracker.trackEvent(fragment.getActivity(), "click", "mainpageGroupImage",
                    String.valueOf(groupPosition)+"-"+String.valueOf(itemPosition),
                    item.getId(),
                    "mainpageCrack",
                    DownloadEventTracker.extractReAction(fragment.getArguments()));
        } else if (source == 2) {
            BeldaViaUtils.openAppDetailsFromItemWithExtras(fragment.getActivity(), item, fragment.getArguments(), "mainpageApp");
            // download Event
            DownloadEventTracker.trackEvent(fragment.getActivity(), "click", "mainpageGroupImage",
                    String.valueOf(groupPosition)+"-"+String.valueOf(itemPosition),
                    item.getId(),
                    "mainpageApp",
                    DownloadEventTracker.extractReAction(fragment.getArguments()));
        } else if (source == 3) {
            BeldaViaUtils.openAppDetailsFromItemWithExtras(fragment.getActivity(), item, fragment.getArguments(), "mainpageGame");
            // download Event
            DownloadEventTracker.trackEvent(fragment.getActivity(), "click", "mainpageGroupImage",
                    String.valueOf(groupPosition)+"-"+String.valueOf(itemPosition),
                    item.getId(),
                    "mainpageGame",
                    DownloadEventTracker.extractReAction(fragment.getArguments()));
        }

        // Runs for every source, including those that opened nothing.
        HomeHelper.syncAndRefresh(fragment, homeItem.getId(), homeItem.getType());

        // Tracker
        if (source == 0) {
            // Source 1 logs no analytics event in this listener. For example, with groupPosition 3
            // and clickTag "abc", the action is "3-abc-click".
            AnalyticsLogger.trackEvent(fragment.getActivity(), "MainPage", "2-ID:"+homeItem.getId(),
                    String.valueOf(groupPosition)+"-"+clickTag+"-click", 1L);
        } else if (source == 2) {
            // Shares the "2-ID:" category prefix with the MainPage event and changes only the
            // event category.
            AnalyticsLogger.trackEvent(fragment.getActivity(), "app_mainpage", "2-ID:"+homeItem.getId(),
                    String.valueOf(groupPosition)+"-"+clickTag+"-click", 1L);
        } else if (source == 3) {
            AnalyticsLogger.trackEvent(fragment.getActivity(), "game_mainpage", "2-ID:"+homeItem.getId(),
                    String.valueOf(groupPosition)+"-"+clickTag+"-click", 1L);
        }
    }
}
