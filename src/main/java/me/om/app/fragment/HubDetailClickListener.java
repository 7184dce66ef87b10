/*
 * Handles a click on a hub item's detail control by opening the detail screen via
 * HubItemViews.openHubDetail, then recording one analytics event. The category comes from page
 * type: 0 gives MainPage, 2 gives app_mainpage and 3 gives game_mainpage. Other page types,
 * including 1, record nothing. The label joins the position with -Hub_detail and adds /GIF when
 * the item's GIF type is 1.
 */
package me.om.app.fragment;

import android.view.View;

import me.om.app.base.BaseListFragment;
import me.beldavia.protobuf.HomePageListProto;
import me.beldavia.utility.AnalyticsLogger;

final class HubDetailClickListener implements View.OnClickListener {
    final HomePageListProto.HomePageList.HomePageListItem item;
    final BaseListFragment fragment;
    final String title;
    final int linkType;
    final String link;
    final int position;
    final int pageType;

    HubDetailClickListener(String title, int linkType, String link, BaseListFragment fragment, HomePageListProto.HomePageList.HomePageListItem item, int position, int pageType) {
        this.title = title;
        this.linkType = linkType;
        this.link = link;
        this.fragment = fragment;
        this.item = item;
        this.position = position;
        this.pageType = pageType;
    }

    @Override
    public final void onClick(View view) {
        // Opening uses the constructor's title, linkType and link, while the event's action uses
        // item.getLink(), so the two links are not forced to match.
        HubItemViews.openHubDetail(this.title, this.linkType, this.link, this.fragment, this.item, this.position, this.pageType);
        if (this.pageType == 0) {
            if (this.item.getGifType() == 1) {
                AnalyticsLogger.trackEvent(this.fragment.getActivity(), "MainPage", "4-ID:" + this.item.getLink(), String.valueOf(this.position) + "-Hub_detail/GIF", 1L);
            } else {
                AnalyticsLogger.trackEvent(this.fragment.getActivity(), "MainPage", "4-ID:" + this.item.getLink(), String.valueOf(this.position) + "-Hub_detail", 1L);
            }
        } else if (this.pageType == 2) {
            if (this.item.getGifType() == 1) {
                AnalyticsLogger.trackEvent(this.fragment.getActivity(), "app_mainpage", "4-ID:" + this.item.getLink(), String.valueOf(this.position) + "-Hub_detail/GIF", 1L);
            } else {
                AnalyticsLogger.trackEvent(this.fragment.getActivity(), "app_mainpage", "4-ID:" + this.item.getLink(), String.valueOf(this.position) + "-Hub_detail", 1L);
            }
        } else if (this.pageType == 3) {
            if (this.item.getGifType() == 1) {
                // Example: a GIF item at position 0 on page type 3 gives category game_mainpage
                // and label 0-Hub_detail/GIF.
                AnalyticsLogger.trackEvent(this.fragment.getActivity(), "game_mainpage", "4-ID:" + this.item.getLink(), String.valueOf(this.position) + "-Hub_detail/GIF", 1L);
            } else {
                AnalyticsLogger.trackEvent(this.fragment.getActivity(), "game_mainpage", "4-ID:" + this.item.getLink(), String.valueOf(this.position) + "-Hub_detail", 1L);
            }
        }
    }
}
