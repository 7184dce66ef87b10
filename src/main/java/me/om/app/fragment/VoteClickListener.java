/*
 * Opens the vote details for a vote item when tapped, then logs a "vote_click" event. The category
 * depends on the page type: MainPage for 0, app_mainpage for 2, game_mainpage for 3, and none for
 * other types. VoteClickTracker does exactly the same, and VoteCheckResultClickListener differs
 * only in its event label.
 */
package me.om.app.fragment;

import android.view.View;

import me.om.app.base.BaseListFragment;
import me.beldavia.protobuf.HomePageListProto;
import me.beldavia.utility.AnalyticsLogger;

final class VoteClickListener implements View.OnClickListener {
    final BaseListFragment fragment;
    final HomePageListProto.HomePageList.HomePageListItem item;
    final int position;
    final int pageType;

    VoteClickListener(BaseListFragment fragment, HomePageListProto.HomePageList.HomePageListItem item, int position,
                      int pageType) {
        this.fragment = fragment;
        this.item = item;
        this.position = position;
        this.pageType = pageType;
    }

    @Override
    public final void onClick(View view) {
        HomeVoteItems.openVoteDetails(this.fragment, this.item, this.position, this.pageType);
        if (pageType == 0) {
            AnalyticsLogger.trackEvent(fragment.getActivity(), "MainPage", "11-ID:" + item.getId(), "vote_click", 1L);
        } else if (pageType == 2) {
            AnalyticsLogger.trackEvent(fragment.getActivity(), "app_mainpage", "11-ID:" + item.getId(), "vote_click", 1L);
        } else if (pageType == 3) {
            AnalyticsLogger.trackEvent(fragment.getActivity(), "game_mainpage", "11-ID:" + item.getId(), "vote_click", 1L);
        }
    }
}
