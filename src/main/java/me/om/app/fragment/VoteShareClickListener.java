/*
 * Handles the share button of a vote item. It asks the hosting fragment to start a task for the
 * item with the argument 2, choosing the method by the fragment's concrete type. It then logs a
 * "vote_share" event under a category picked by page type, but only for types 0, 2 and 3.
 */
package me.om.app.fragment;

import android.view.View;

import me.om.app.base.BaseListFragment;
import me.beldavia.protobuf.HomePageListProto;
import me.beldavia.utility.AnalyticsLogger;

final class VoteShareClickListener implements View.OnClickListener {
    final BaseListFragment fragment;
    final HomePageListProto.HomePageList.HomePageListItem item;
    final int pageType;

    VoteShareClickListener(BaseListFragment fragment, HomePageListProto.HomePageList.HomePageListItem item,
                           int pageType) {
        this.fragment = fragment;
        this.item = item;
        this.pageType = pageType;
    }

    @Override
    public final void onClick(View view) {
        // A fragment that is neither HomeListFragment nor HomePageFragment starts no task, but the
        // analytics below still run.
        if (this.fragment instanceof HomeListFragment) {
            ((HomeListFragment) this.fragment).startInstallTask(this.item, 2);
        } else if (this.fragment instanceof HomePageFragment) {
            ((HomePageFragment) this.fragment).startVoteTask(this.item, 2);
        }

        if (pageType == 0) {
            AnalyticsLogger.trackEvent(fragment.getActivity(), "MainPage", "11-ID:" + item.getId(), "vote_share", 1L);
        } else if (pageType == 2) {
            AnalyticsLogger.trackEvent(fragment.getActivity(), "app_mainpage", "11-ID:" + item.getId(), "vote_share", 1L);
        } else if (pageType == 3) {
            AnalyticsLogger.trackEvent(fragment.getActivity(), "game_mainpage", "11-ID:" + item.getId(), "vote_share", 1L);
        }
    }
}
