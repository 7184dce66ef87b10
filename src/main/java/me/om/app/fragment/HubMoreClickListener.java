/*
 * Handles a click on a hub item's more control. It builds an intent for ImageShareNewActivity
 * titled with the hub_title string and tags it with a source chosen by page type. It then starts
 * the activity and logs an analytics event. Page types 0 to 3 map to the sources mainpage,
 * mainpageCrack, mainpageApp and mainpageGame. Each source merges the fragment's arguments into
 * the bundle through DownloadEventTracker.mergeReAction and sends a click event. The later
 * AnalyticsLogger event covers only page types 0, 2 and 3, so page type 1 is tracked by
 * DownloadEventTracker alone.
 */
package me.om.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import me.om.ax.R;
import me.om.app.activity.ImageShareNewActivity;
import me.om.app.base.BaseListFragment;
import me.beldavia.api.request.DownloadEventTracker;
import me.beldavia.protobuf.HomePageListProto;
import me.beldavia.utility.AnalyticsLogger;

final class HubMoreClickListener implements View.OnClickListener {
    final BaseListFragment fragment;
    final int pageType;
    final int position;
    final HomePageListProto.HomePageList.HomePageListItem item;

    HubMoreClickListener(BaseListFragment fragment, int pageType, int position, HomePageListProto.HomePageList.HomePageListItem item) {
        this.fragment = fragment;
        this.pageType = pageType;
        this.position = position;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // getActivity() is called repeatedly for the intent, the title, the events and the launch,
        // so it must stay non-null for the whole click.
        Intent intent = new Intent(this.fragment.getActivity(), ImageShareNewActivity.class);
        // The bundle reaches the intent only inside a page-type branch. For page types outside 0
        // to 3, the activity starts without the ActivityTitle extra and no event is sent.
        Bundle bundle = new Bundle();
        bundle.putString("ActivityTitle", this.fragment.getActivity().getString(R.string.hub_title));
        if (this.pageType == 0) {
            intent.putExtras(DownloadEventTracker.mergeReAction(bundle, this.fragment.getArguments(), "mainpage"));
            // Example: page type 0 at position 5 sends click, mainpageHub, label 5, hub_activity
            // and source mainpage, plus whatever extractReAction reads from the arguments.
            DownloadEventTracker.trackEvent(this.fragment.getActivity(), "click", "mainpageHub", String.valueOf(this.position), "hub_activity", "mainpage", DownloadEventTracker.extractReAction(this.fragment.getArguments()));
        } else if (this.pageType == 1) {
            intent.putExtras(DownloadEventTracker.mergeReAction(bundle, this.fragment.getArguments(), "mainpageCrack"));
            DownloadEventTracker.trackEvent(this.fragment.getActivity(), "click", "mainpageHub", String.valueOf(this.position), "hub_activity", "mainpageCrack", DownloadEventTracker.extractReAction(this.fragment.getArguments()));
        } else if (this.pageType == 2) {
            intent.putExtras(DownloadEventTracker.mergeReAction(bundle, this.fragment.getArguments(), "mainpageApp"));
            DownloadEventTracker.trackEvent(this.fragment.getActivity(), "click", "mainpageHub", String.valueOf(this.position), "hub_activity", "mainpageApp", DownloadEventTracker.extractReAction(this.fragment.getArguments()));
        } else if (this.pageType == 3) {
            intent.putExtras(DownloadEventTracker.mergeReAction(bundle, this.fragment.getArguments(), "mainpageGame"));
            DownloadEventTracker.trackEvent(this.fragment.getActivity(), "click", "mainpageHub", String.valueOf(this.position), "hub_activity", "mainpageGame", DownloadEventTracker.extractReAction(this.fragment.getArguments()));
        }
        // The activity starts before the analytics event, so navigation comes first, as in the
        // comment and detail handlers.
        this.fragment.getActivity().startActivity(intent);
        if (this.pageType == 0) {
            if (this.item.getGifType() == 1) {
                // Example: a GIF item at position 2 on page type 0 logs MainPage, 4-ID:<link> and
                // label 2-Hub_more/GIF with value 1.
                AnalyticsLogger.trackEvent(this.fragment.getActivity(), "MainPage", "4-ID:" + this.item.getLink(), String.valueOf(this.position) + "-Hub_more/GIF", 1L);
            } else {
                AnalyticsLogger.trackEvent(this.fragment.getActivity(), "MainPage", "4-ID:" + this.item.getLink(), String.valueOf(this.position) + "-Hub_more", 1L);
            }
        } else if (this.pageType == 2) {
            if (this.item.getGifType() == 1) {
                AnalyticsLogger.trackEvent(this.fragment.getActivity(), "app_mainpage", "4-ID:" + this.item.getLink(), String.valueOf(this.position) + "-Hub_more/GIF", 1L);
            } else {
                AnalyticsLogger.trackEvent(this.fragment.getActivity(), "app_mainpage", "4-ID:" + this.item.getLink(), String.valueOf(this.position) + "-Hub_more", 1L);
            }
        } else if (this.pageType == 3) {
            if (this.item.getGifType() == 1) {
                AnalyticsLogger.trackEvent(this.fragment.getActivity(), "game_mainpage", "4-ID:" + this.item.getLink(), String.valueOf(this.position) + "-Hub_more/GIF", 1L);
            } else {
                AnalyticsLogger.trackEvent(this.fragment.getActivity(), "game_mainpage", "4-ID:" + this.item.getLink(), String.valueOf(this.position) + "-Hub_more", 1L);
            }
        }
    }
}
