package me.om.app.fragment;

import android.view.View;

import me.om.app.base.BaseListFragment;
import me.beldavia.api.request.DownloadEventTracker;
import me.beldavia.protobuf.AppListItemProto.AppListItem;
import me.beldavia.protobuf.HomePageListProto.HomePageList.HomePageListItem;
import me.beldavia.utility.AnalyticsLogger;
import me.beldavia.utility.BeldaViaUtils;

/**
 * Handles a tap on an app card in a group list. It works the same way as the image listener but
 * reports under "mainpageGroupList", uses the "1-ID:" category prefix and also logs an analytics
 * event for source 1.
 */
final class MainPageItemClickListener implements View.OnClickListener {
    final int source;
    final BaseListFragment fragment;
    final AppListItem item;
    final int groupPosition;
    final int itemPosition;
    final HomePageListItem homeItem;
    final String clickTag;

    MainPageItemClickListener(int source, BaseListFragment fragment, AppListItem item, int groupPosition, int itemPosition, HomePageListItem homeItem, String clickTag) {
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
        // source 0 to 3 picks the page label for both the details screen and the "click" event.
        // Any other value opens nothing and sends no event.
        if (source == 0) {
            BeldaViaUtils.openAppDetailsFromItemWithExtras(fragment.getActivity(), item, fragment.getArguments(), "mainpage");
            // download Event
            DownloadEventTracker.trackEvent(fragment.getActivity(), "click", "mainpageGroupList",
                    String.valueOf(groupPosition)+"-"+String.valueOf(itemPosition),
                    item.getId(),
                    "mainpage",
                    DownloadEventTracker.extractReAction(fragment.getArguments()));
        } else if (source == 1) {
            BeldaViaUtils.openAppDetailsFromItemWithExtras(fragment.getActivity(), item, fragment.getArguments(), "mainpageCrack");
            // download Event
            DownloadEventTracker.trackEvent(fragment.getActivity(), "click", "mainpageGroupList",
                    String.valueOf(groupPosition)+"-"+String.valueOf(itemPosition),
                    item.getId(),
                    "mainpageCrack",
                    DownloadEventTracker.extractReAction(fragment.getArguments()));
        } else if (source == 2) {
            BeldaViaUtils.openAppDetailsFromItemWithExtras(fragment.getActivity(), item, fragment.getArguments(), "mainpageApp");
            // download Event
            DownloadEventTracker.trackEvent(fragment.getActivity(), "click", "mainpageGroupList",
                    String.valueOf(groupPosition)+"-"+String.valueOf(itemPosition),
                    item.getId(),
                    "mainpageApp",
                    DownloadEventTracker.extractReAction(fragment.getArguments()));
        } else if (source == 3) {
            BeldaViaUtils.openAppDetailsFromItemWithExtras(fragment.getActivity(), item, fragment.getArguments(), "mainpageGame");
            // download Event
            DownloadEventTracker.trackEvent(fragment.getActivity(), "click", "mainpageGroupList",
                    String.valueOf(groupPosition)+"-"+String.valueOf(itemPosition),
                    item.getId(),
                    "mainpageGame",
                    DownloadEventTracker.extractReAction(fragment.getArguments()));
        }
        
        // Syncs the home item by its id and type whatever the source.
        HomeHelper.syncAndRefresh(fragment, homeItem.getId(), homeItem.getType());

        // Tracker
        if (source == 0) {
            // For example, with groupPosition 0 and clickTag "abc", the action is "0-abc-click".
            AnalyticsLogger.trackEvent(fragment.getActivity(), "MainPage", "1-ID:"+homeItem.getId(),
                    String.valueOf(groupPosition)+"-"+clickTag+"-click", 1L);
        } else if (source == 1) {
            // Source 1 keys its event on the list id and logs the action as "name/id-detail"
            // instead of using clickTag.
            AnalyticsLogger.trackEvent(fragment.getActivity(), "crack_app/mainpage",
                    String.valueOf(groupPosition)+"-3appList-ID:"+homeItem.getListId(),
                    item.getName() + "/" + item.getId()+"-detail", 1L);
        } else if (source == 2) {
            AnalyticsLogger.trackEvent(fragment.getActivity(), "app_mainpage", "1-ID:"+homeItem.getId(),
                    String.valueOf(groupPosition)+"-"+clickTag+"-click", 1L);
        } else if (source == 3) {
            AnalyticsLogger.trackEvent(fragment.getActivity(), "game_mainpage", "1-ID:"+homeItem.getId(),
                    String.valueOf(groupPosition)+"-"+clickTag+"-click", 1L);
        }
    }
}
