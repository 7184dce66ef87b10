/*
 * Handles a tap on a home-page entry. It builds a Featured from the stored title, link type and
 * link, opens it through FeaturedLinkOpener with the fragment's arguments tagged by a
 * section-specific source, and records a click event. It then asks WallpaperItemViewFactory to
 * sync the tapped item and, for some sections, logs an analytics event. Every value the listener
 * needs is captured at construction, so it can be attached to a row view and fire later.
 */
package me.om.app.fragment;

import android.view.View;

import me.om.app.base.BaseListFragment;
import me.beldavia.api.request.DownloadEventTracker;
import me.beldavia.protobuf.FeaturedProto.Featured;
import me.beldavia.protobuf.HomePageListProto.HomePageList.HomePageListItem;
import me.beldavia.utility.AnalyticsLogger;
import me.beldavia.utility.FeaturedLinkOpener;

final class MainPageClickListener implements View.OnClickListener {
    final String title;
    final int linkType;
    final String link;
    final BaseListFragment owner;
    final HomePageListItem item;
    final int position;
    /**
     * section selects the source tag and analytics category. position is reported as the row index
     * in both events.
     */
    final int section;

    MainPageClickListener(String title, int linkType, String link, BaseListFragment owner, HomePageListItem item,
            int position, int section) {
        this.title = title;
        this.linkType = linkType;
        this.link = link;
        this.owner = owner;
        this.item = item;
        this.position = position;
        this.section = section;
    }

    @Override
    public void onClick(View v) {
        Featured featured = new Featured();
        featured.setTitle(title);
        featured.setLinkType(linkType);
        featured.setLink(link);
        // Sections 0 to 3 use the sources "mainpage", "mainpageCrack", "mainpageApp" and
        // "mainpageGame". Any other value skips both opening the link and the click event.
        if (section == 0) {
            FeaturedLinkOpener.openFeaturedLink(owner.getActivity(), featured,
                    DownloadEventTracker.appendReAction(owner.getArguments(), "mainpage"), false);
            // The event category is "mainpageWallpaper" in every section. The label joins type and
            // link with "+", so link type 2 and link "abc" give "2+abc".
            DownloadEventTracker.trackEvent(owner.getActivity(), "click", "mainpageWallpaper", String.valueOf(position),
                    linkType + "+" + link, "mainpage", DownloadEventTracker.extractReAction(owner.getArguments()));
        } else if (section == 1) {
            FeaturedLinkOpener.openFeaturedLink(owner.getActivity(), featured,
                    DownloadEventTracker.appendReAction(owner.getArguments(), "mainpageCrack"), false);
            DownloadEventTracker.trackEvent(owner.getActivity(), "click", "mainpageWallpaper", String.valueOf(position),
                    linkType + "+" + link, "mainpageCrack", DownloadEventTracker.extractReAction(owner.getArguments()));
        } else if (section == 2) {
            FeaturedLinkOpener.openFeaturedLink(owner.getActivity(), featured,
                    DownloadEventTracker.appendReAction(owner.getArguments(), "mainpageApp"), false);
            DownloadEventTracker.trackEvent(owner.getActivity(), "click", "mainpageWallpaper", String.valueOf(position),
                    linkType + "+" + link, "mainpageApp", DownloadEventTracker.extractReAction(owner.getArguments()));
        } else if (section == 3) {
            FeaturedLinkOpener.openFeaturedLink(owner.getActivity(), featured,
                    DownloadEventTracker.appendReAction(owner.getArguments(), "mainpageGame"), false);
            DownloadEventTracker.trackEvent(owner.getActivity(), "click", "mainpageWallpaper", String.valueOf(position),
                    linkType + "+" + link, "mainpageGame", DownloadEventTracker.extractReAction(owner.getArguments()));
        }
        // Runs for every section value, including ones outside 0 to 3.
        WallpaperItemViewFactory.syncAndRefresh(owner, item.getId(), item.getType());
        // Section 1 logs no analytics event. Sections 0, 2 and 3 use the categories "MainPage",
        // "app_mainpage" and "game_mainpage"; position 4 gives the label "4-wallpaper_detail".
        if (this.section == 0) {
            AnalyticsLogger.trackEvent(owner.getActivity(), "MainPage", "3-ID:" + item.getLink(),
                    String.valueOf(position) + "-wallpaper_detail", 1L);
        } else if (this.section == 2) {
            AnalyticsLogger.trackEvent(owner.getActivity(), "app_mainpage", "3-ID:" + item.getLink(),
                    String.valueOf(position) + "-wallpaper_detail", 1L);
        } else if (this.section == 3) {
            AnalyticsLogger.trackEvent(owner.getActivity(), "game_mainpage", "3-ID:" + item.getLink(),
                    String.valueOf(position) + "-wallpaper_detail", 1L);
        }
    }
}
