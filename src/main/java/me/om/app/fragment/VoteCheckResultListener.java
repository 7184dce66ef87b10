/*
 * Performs the same action as VoteCheckResultClickListener. The difference is that it reads
 * fragment, item, position and page type from the VoteActivityLoadTask that installed it on the
 * check button. It therefore uses whatever those task fields hold at click time, not values copied
 * when it was built.
 */
package me.om.app.fragment;

import android.view.View;

import me.beldavia.utility.AnalyticsLogger;

final class VoteCheckResultListener implements View.OnClickListener {

    final VoteActivityLoadTask task;

    VoteCheckResultListener(VoteActivityLoadTask task) {
        this.task = task;
    }

    @Override
    public final void onClick(View view) {
        HomeVoteItems.openVoteDetails(this.task.fragment, this.task.item, this.task.position, this.task.pageType);
        if (task.pageType == 0) {
            AnalyticsLogger.trackEvent(task.fragment.getActivity(), "MainPage", "11-ID:" + task.item.getId(), "vote_check result", 1L);
        } else if (task.pageType == 2) {
            AnalyticsLogger.trackEvent(task.fragment.getActivity(), "app_mainpage", "11-ID:" + task.item.getId(), "vote_check result", 1L);
        } else if (task.pageType == 3) {
            AnalyticsLogger.trackEvent(task.fragment.getActivity(), "game_mainpage", "11-ID:" + task.item.getId(), "vote_check result", 1L);
        }
    }
}
