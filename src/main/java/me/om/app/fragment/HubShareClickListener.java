/*
 * Handles a click on a hub item's share control by dispatching on the fragment's runtime type. A
 * HomeListFragment gets startInstallTask and a HomePageFragment gets startVoteTask, each with the
 * item and 0. An analytics event then follows for page types 0, 2 and 3 only, using the same
 * category mapping as the other hub handlers.
 */
package me.om.app.fragment;

import android.view.View;

import me.om.app.base.BaseListFragment;
import me.beldavia.protobuf.HomePageListProto;
import me.beldavia.utility.AnalyticsLogger;

final class HubShareClickListener implements View.OnClickListener {
    final HomePageListProto.HomePageList.HomePageListItem item;
    final BaseListFragment fragment;
    final int pageType;
    final int position;

    HubShareClickListener(BaseListFragment fragment, HomePageListProto.HomePageList.HomePageListItem item, int pageType, int position) {
        this.fragment = fragment;
        this.item = item;
        this.pageType = pageType;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // HomeListFragment is tested first. Any other BaseListFragment subclass triggers no task
        // but still reaches the logging below.
        if (this.fragment instanceof HomeListFragment) {
            ((HomeListFragment) this.fragment).startInstallTask(this.item, 0);
        } else if (this.fragment instanceof HomePageFragment) {
            ((HomePageFragment) this.fragment).startVoteTask(this.item, 0);
        }
        // Logging runs whatever the fragment type was, and page type 1 logs nothing.
        if (this.pageType == 0) {
            if (this.item.getGifType() == 1) {
                // The label joins position and text with no dash, so a GIF item at position 4
                // gives 4Hub_share/GIF.
                AnalyticsLogger.trackEvent(this.fragment.getActivity(), "MainPage", "4-ID:" + this.item.getLink(), String.valueOf(this.position) + "Hub_share/GIF", 1L);
            } else {
                AnalyticsLogger.trackEvent(this.fragment.getActivity(), "MainPage", "4-ID:" + this.item.getLink(), String.valueOf(this.position) + "Hub_share", 1L);
            }
        } else if (this.pageType == 2) {
            if (this.item.getGifType() == 1) {
                AnalyticsLogger.trackEvent(this.fragment.getActivity(), "app_mainpage", "4-ID:" + this.item.getLink(), String.valueOf(this.position) + "Hub_share/GIF", 1L);
            } else {
                AnalyticsLogger.trackEvent(this.fragment.getActivity(), "app_mainpage", "4-ID:" + this.item.getLink(), String.valueOf(this.position) + "Hub_share", 1L);
            }
        } else if (this.pageType == 3) {
            if (this.item.getGifType() == 1) {
                AnalyticsLogger.trackEvent(this.fragment.getActivity(), "game_mainpage", "4-ID:" + this.item.getLink(), String.valueOf(this.position) + "Hub_share/GIF", 1L);
            } else {
                AnalyticsLogger.trackEvent(this.fragment.getActivity(), "game_mainpage", "4-ID:" + this.item.getLink(), String.valueOf(this.position) + "Hub_share", 1L);
            }
        }
    }
}
