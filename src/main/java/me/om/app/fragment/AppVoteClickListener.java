/*
 * Handles a tap on an app shown inside a home-page vote item: it opens that app's detail screen,
 * records a download-tracking click event, and for some page types also logs an analytics event.
 * Every value comes from fields fixed at construction, so one listener is bound to one app, one
 * row position and one section. The page type picks the source tag that is passed both to the
 * detail screen and to the tracker.
 */
package me.om.app.fragment;

import android.view.View;

import me.om.app.base.BaseListFragment;
import me.beldavia.api.request.DownloadEventTracker;
import me.beldavia.protobuf.AppListItemProto;
import me.beldavia.protobuf.HomePageListProto;
import me.beldavia.utility.AnalyticsLogger;
import me.beldavia.utility.BeldaViaUtils;

final class AppVoteClickListener implements View.OnClickListener {
    /**
     * Values 0, 1, 2 and 3 map to the tags mainpage, mainpageCrack, mainpageApp and mainpageGame.
     * Any other value makes onClick do nothing at all.
     */
    final int pageType;
    final BaseListFragment fragment;
    final AppListItemProto.AppListItem appItem;
    final int position;
    final int section;
    /**
     * This is the enclosing vote item, not the app itself. Only its id is read, to build the
     * analytics category.
     */
    final HomePageListProto.HomePageList.HomePageListItem item;

    AppVoteClickListener(int pageType, BaseListFragment fragment, AppListItemProto.AppListItem appItem,
                         int position, int section, HomePageListProto.HomePageList.HomePageListItem item) {
        this.pageType = pageType;
        this.fragment = fragment;
        this.appItem = appItem;
        this.position = position;
        this.section = section;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // The detail screen opens before the click is tracked. Both calls reuse the fragment's
        // arguments, and the tracker pulls its extractReAction value from them.
        if (pageType == 0) {
            BeldaViaUtils.openAppDetailsWithExtras(fragment.getActivity(), appItem.getId(), fragment.getArguments(),
                            "mainpage");
            // Position and section are joined with a dash, so position 4 in section 1 gives the
            // label "4-1".
            DownloadEventTracker.trackEvent(fragment.getActivity(), "click",
                    "mainpageVote", String.valueOf(position) + "-" + String.valueOf(section), appItem.getId(), "mainpage",
                    DownloadEventTracker.extractReAction(fragment.getArguments()));
        } else if (pageType == 1) {
            BeldaViaUtils.openAppDetailsWithExtras(fragment.getActivity(), appItem.getId(), fragment.getArguments(),
                            "mainpageCrack");
            DownloadEventTracker.trackEvent(fragment.getActivity(), "click",
                    "mainpageVote", String.valueOf(position) + "-" + String.valueOf(section), appItem.getId(),
                    "mainpageCrack", DownloadEventTracker.extractReAction(fragment.getArguments()));
        } else if (pageType == 2) {
            BeldaViaUtils.openAppDetailsWithExtras(fragment.getActivity(), appItem.getId(), fragment.getArguments(),
                    "mainpageApp");
            DownloadEventTracker.trackEvent(fragment.getActivity(), "click",
                    "mainpageVote", String.valueOf(position) + "-" + String.valueOf(section), appItem.getId(), "mainpageApp",
                    DownloadEventTracker.extractReAction(fragment.getArguments()));
        } else if (pageType == 3) {
            BeldaViaUtils.openAppDetailsWithExtras(fragment.getActivity(), appItem.getId(), fragment.getArguments(),
                    "mainpageGame");
            DownloadEventTracker.trackEvent(fragment.getActivity(), "click",
                    "mainpageVote", String.valueOf(position) + "-" + String.valueOf(section), appItem.getId(), "mainpageGame",
                    DownloadEventTracker.extractReAction(fragment.getArguments()));
        }

        // Analytics is logged only for page types 0, 2 and 3. Type 1 still opens the detail screen
        // and tracks the click above, but sends nothing here. The action is keyed by the vote
        // item's id, and the label appends the app name to a fixed prefix.
        if (pageType == 0) {
            AnalyticsLogger.trackEvent(fragment.getActivity(), "MainPage", "ID:" + item.getId(), "vote_app detail_" + appItem.getName(), 1L);
        } else if (pageType == 2) {
            AnalyticsLogger.trackEvent(fragment.getActivity(), "app_mainpage", "ID:" + item.getId(), "vote_app detail_" + appItem.getName(), 1L);
        } else if (pageType == 3) {
            AnalyticsLogger.trackEvent(fragment.getActivity(), "game_mainpage", "ID:" + item.getId(), "vote_app detail_" + appItem.getName(), 1L);
        }
    }
}
