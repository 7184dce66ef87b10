/*
 * Handles a click on one developer entry in a home-page list by opening the featured list for the
 * entry's list id and recording the click. listType picks a source tag that is passed both to
 * HomeHelper.openFeatured and to DownloadEventTracker.trackEvent. It also picks the category for a
 * separate AnalyticsLogger event. The first chain handles types 0 to 3. The analytics chain
 * handles only 0, 2 and 3, so type 1 gets no AnalyticsLogger event. Any other value does nothing.
 */
package me.om.app.fragment;

import android.view.View;

import me.om.app.base.BaseListFragment;
import me.beldavia.api.request.DownloadEventTracker;
import me.beldavia.protobuf.HomePageListProto;
import me.beldavia.utility.AnalyticsLogger;

final class DeveloperItemClickListener implements View.OnClickListener {
    /**
     * Maps to a source tag: 0 is "mainpage", 1 is "mainpageCrack", 2 is "mainpageApp" and 3 is
     * "mainpageGame".
     */
    final int listType;
    final BaseListFragment fragment;
    final HomePageListProto.HomePageList.HomePageListItem item;
    /**
     * The row index in the list, sent as text in the tracker event.
     */
    final int position;

    DeveloperItemClickListener(int listType, BaseListFragment fragment,
                               HomePageListProto.HomePageList.HomePageListItem item, int position) {
        this.listType = listType;
        this.fragment = fragment;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Within each branch the same source tag goes to openFeatured and to trackEvent, so
        // editing one without the other makes navigation and tracking disagree. The event name
        // stays "mainpageDeveloper" in every branch.
        if (listType == 0) {
            HomeHelper.openFeatured(fragment.getActivity(), item.getListId(), item.getTitle(),
                    fragment.getArguments(), "mainpage");
            // Position and list id are sent as strings, so position 4 and list id 120 become "4"
            // and "120". The last argument is taken from the fragment's arguments by
            // extractReAction.
            DownloadEventTracker.trackEvent(
                    fragment.getActivity(), "click",
                    "mainpageDeveloper", String.valueOf(position),
                    String.valueOf(item.getListId()),
                    "mainpage", DownloadEventTracker.extractReAction(fragment.getArguments
                            ()));
        } else if (listType == 1) {
            HomeHelper.openFeatured(fragment.getActivity(), item.getListId(), item.getTitle(),
                    fragment.getArguments(), "mainpageCrack");
            DownloadEventTracker.trackEvent(
                    fragment.getActivity(), "click",
                    "mainpageDeveloper", String.valueOf(position),
                    String.valueOf(item.getListId()),
                    "mainpageCrack", DownloadEventTracker.extractReAction(fragment.getArguments
                            ()));
        } else if (listType == 2) {
            HomeHelper.openFeatured(fragment.getActivity(), item.getListId(), item.getTitle(),
                    fragment.getArguments(), "mainpageApp");
            DownloadEventTracker.trackEvent(
                    fragment.getActivity(), "click",
                    "mainpageDeveloper", String.valueOf(position),
                    String.valueOf(item.getListId()),
                    "mainpageApp", DownloadEventTracker.extractReAction(fragment.getArguments()));
        } else if (listType == 3) {
            HomeHelper.openFeatured(fragment.getActivity(), item.getListId(), item.getTitle(),
                    fragment.getArguments(), "mainpageGame");
            DownloadEventTracker.trackEvent(
                    fragment.getActivity(), "click",
                    "mainpageDeveloper", String.valueOf(position),
                    String.valueOf(item.getListId()),
                    "mainpageGame", DownloadEventTracker.extractReAction(fragment.getArguments()));
        }

        // The label is "13-ID:" plus the developer id, so id 55 gives "13-ID:55". There is no
        // branch for type 1.
        if (listType == 0) {
            AnalyticsLogger.trackEvent(fragment.getActivity(), "MainPage", "13-ID:" + item.getDeveloperId(), "developer list", 1L);
        } else if (listType == 2) {
            AnalyticsLogger.trackEvent(fragment.getActivity(), "app_mainpage", "13-ID:" + item.getDeveloperId(), "developer list", 1L);
        } else if (listType == 3) {
            AnalyticsLogger.trackEvent(fragment.getActivity(), "game_mainpage", "13-ID:" + item.getDeveloperId(), "developer list", 1L);
        }
    }
}
