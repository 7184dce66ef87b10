/*
 * Opens WallPaperPagerActivity when tapped. It passes the fragment's arguments, tagged with a
 * section-specific source, as extras and records a click event. It then logs an analytics event
 * for some sections. The event labels end in "-wallpaper_more", which keeps these taps apart from
 * the "-wallpaper_detail" taps logged by MainPageClickListener.
 */
package me.om.app.fragment;

import android.content.Intent;
import android.view.View;

import me.om.app.activity.WallPaperPagerActivity;
import me.om.app.base.BaseListFragment;
import me.beldavia.api.request.DownloadEventTracker;
import me.beldavia.protobuf.HomePageListProto.HomePageList.HomePageListItem;
import me.beldavia.utility.AnalyticsLogger;

final class WallpaperClickListener implements View.OnClickListener {
    final BaseListFragment owner;
    final int section;
    final int position;
    final HomePageListItem item;

    WallpaperClickListener(BaseListFragment owner, int section, int position, HomePageListItem item) {
        this.owner = owner;
        this.section = section;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.getActivity(), WallPaperPagerActivity.class);
        // Sections 0 to 3 use the sources "mainpage", "mainpageCrack", "mainpageApp" and
        // "mainpageGame". For any other value, the intent carries no extras and no click event is
        // recorded.
        if (section == 0) {
            intent.putExtras(DownloadEventTracker.appendReAction(owner.getArguments(), "mainpage"));
            // Unlike MainPageClickListener, the label here is the fixed text "wallpaper_activity"
            // rather than the item's link.
            DownloadEventTracker.trackEvent(owner.getActivity(), "click", "mainpageWallpaper",
                    String.valueOf(position), "wallpaper_activity", "mainpage",
                    DownloadEventTracker.extractReAction(owner.getArguments()));
        } else if (section == 1) {
            intent.putExtras(DownloadEventTracker.appendReAction(owner.getArguments(), "mainpageCrack"));
            DownloadEventTracker.trackEvent(owner.getActivity(), "click", "mainpageWallpaper",
                    String.valueOf(position), "wallpaper_activity", "mainpageCrack",
                    DownloadEventTracker.extractReAction(owner.getArguments()));
        } else if (section == 2) {
            intent.putExtras(DownloadEventTracker.appendReAction(owner.getArguments(), "mainpageApp"));
            DownloadEventTracker.trackEvent(owner.getActivity(), "click", "mainpageWallpaper",
                    String.valueOf(position), "wallpaper_activity", "mainpageApp",
                    DownloadEventTracker.extractReAction(owner.getArguments()));
        } else if (section == 3) {
            intent.putExtras(DownloadEventTracker.appendReAction(owner.getArguments(), "mainpageGame"));
            DownloadEventTracker.trackEvent(owner.getActivity(), "click", "mainpageWallpaper",
                    String.valueOf(position), "wallpaper_activity", "mainpageGame",
                    DownloadEventTracker.extractReAction(owner.getArguments()));
        }
        // The activity starts for every section value, including ones outside 0 to 3.
        owner.getActivity().startActivity(intent);
        // Section 1 logs no analytics event. Position 0 gives the label "0-wallpaper_more" under
        // the category "MainPage", "app_mainpage" or "game_mainpage".
        if (section == 0) {
            AnalyticsLogger.trackEvent(owner.getActivity(), "MainPage", "3-ID:" + item.getLink(),
                    String.valueOf(position) + "-wallpaper_more", 1L);
        } else if (section == 2) {
            AnalyticsLogger.trackEvent(owner.getActivity(), "app_mainpage", "3-ID:" + item.getLink(),
                    String.valueOf(position) + "-wallpaper_more", 1L);
        } else if (section == 3) {
            AnalyticsLogger.trackEvent(owner.getActivity(), "game_mainpage", "3-ID:" + item.getLink(),
                    String.valueOf(position) + "-wallpaper_more", 1L);
        }
    }
}
