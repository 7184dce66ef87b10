/*
 * Handles a tap on a group's "more" control by opening the featured list through
 * HomeHelper.openFeatured, with the list id, title and a page label picked by source 0 to 3. It
 * sends a "click" event whose position is only the group position and whose id is the list id. It
 * then syncs the home item, and only source 1 also logs an analytics event.
 */
package me.om.app.fragment;

import android.view.View;

import me.om.app.base.BaseListFragment;
import me.beldavia.api.request.DownloadEventTracker;
import me.beldavia.protobuf.HomePageListProto.HomePageList.HomePageListItem;
import me.beldavia.utility.AnalyticsLogger;

final class MainPageMoreClickListener implements View.OnClickListener {
    final int source;
    final BaseListFragment fragment;
    final int listId;
    final String listName;
    final int groupPosition;
    final HomePageListItem homeItem;

    MainPageMoreClickListener(int source, BaseListFragment fragment, int listId, String listName, int groupPosition, HomePageListItem homeItem) {
        this.source = source;
        this.fragment = fragment;
        this.listId = listId;
        this.listName = listName;
        this.groupPosition = groupPosition;
        this.homeItem = homeItem;
    }

    @Override
    public final void onClick(View v) {
        // Any source outside 0 to 3 opens nothing and sends no click event, but the sync below
        // still runs.
        if (source == 0) {
            HomeHelper.openFeatured(fragment.getActivity(), listId, listName, fragment.getArguments(), "mainpage");
            // download Event
            DownloadEventTracker.trackEvent(fragment.getActivity(), "click", "mainpageGroupList",
                    String.valueOf(groupPosition),
                    String.valueOf(listId),
                    "mainpage",
                    DownloadEventTracker.extractReAction(fragment.getArguments()));
        } else if (source == 1) {
            HomeHelper.openFeatured(fragment.getActivity(), listId, listName, fragment.getArguments(), "mainpageCrack");
            // download Event
            DownloadEventTracker.trackEvent(fragment.getActivity(), "click", "mainpageGroupList",
                    String.valueOf(groupPosition),
                    String.valueOf(listId),
                    "mainpageCrack",
                    DownloadEventTracker.extractReAction(fragment.getArguments()));
        } else if (source == 2) {
            HomeHelper.openFeatured(fragment.getActivity(), listId, listName, fragment.getArguments(), "mainpageApp");
            // download Event
            DownloadEventTracker.trackEvent(fragment.getActivity(), "click", "mainpageGroupList",
                    String.valueOf(groupPosition),
                    String.valueOf(listId),
                    "mainpageApp",
                    DownloadEventTracker.extractReAction(fragment.getArguments()));
        } else if (source == 3) {
            HomeHelper.openFeatured(fragment.getActivity(), listId, listName, fragment.getArguments(), "mainpageGame");
            // download Event
            DownloadEventTracker.trackEvent(fragment.getActivity(), "click", "mainpageGroupList",
                    String.valueOf(groupPosition),
                    String.valueOf(listId),
                    "mainpageGame",
                    DownloadEventTracker.extractReAction(fragment.getArguments()));
        }
        // Runs for every source.
        HomeHelper.syncAndRefresh(fragment, homeItem.getId(), homeItem.getType());

        // Tracker
        if (source == 1) {
            // For example, with groupPosition 2 and list id 15, the action is "2-3appList-ID:15"
            // and the label is "click more".
            AnalyticsLogger.trackEvent(fragment.getActivity(), "crack_app/mainpage",
                    String.valueOf(groupPosition)+"-3appList-ID:"+homeItem.getListId(),
                    "click more", 1L);
        }
    }
}
