/*
 * Handles clicks on the global section's title bar. It rebuilds a Featured link from the captured
 * title, link type and link and opens it with the re-action extended by a tab label. It logs a
 * click and then calls HomeHelper.syncAndRefresh for the home item. It passes trackEvent exactly
 * the same values as GlobalBannerClickListener, so title and banner clicks are logged alike.
 * tabType 0 to 3 selects mainpage, mainpageCrack, mainpageApp or mainpageGame; other values only
 * sync.
 */
package me.om.app.fragment;

import android.view.View;

import me.om.app.base.BaseListFragment;
import me.beldavia.api.request.DownloadEventTracker;
import me.beldavia.protobuf.FeaturedProto;
import me.beldavia.protobuf.HomePageListProto.HomePageList.HomePageListItem;
import me.beldavia.utility.FeaturedLinkOpener;

final class GlobalTitleClickListener implements View.OnClickListener {
    final String title;
    final int linkType;
    final String link;
    final BaseListFragment fragment;
    final HomePageListItem listItem;
    /**
     * This is the home list group index, logged as the position with no slot suffix.
     */
    final int sectionPosition;
    final int tabType;

    GlobalTitleClickListener(String title, int linkType, String link, BaseListFragment fragment, HomePageListItem listItem, int sectionPosition, int tabType) {
        this.title = title;
        this.linkType = linkType;
        this.link = link;
        this.fragment = fragment;
        this.listItem = listItem;
        this.sectionPosition = sectionPosition;
        this.tabType = tabType;
    }

    @Override
    public void onClick(View view) {
        // The Featured object is rebuilt per click from the three values captured when the row was
        // bound.
        FeaturedProto.Featured featured = new FeaturedProto.Featured();
        featured.setTitle(title);
        featured.setLinkType(linkType);
        featured.setLink(link);
        if (tabType == 0) {
            // The opener gets arguments with the tab label appended, while the event below reads
            // the re-action from the original arguments.
            FeaturedLinkOpener.openFeaturedLink(fragment.getActivity(), featured, DownloadEventTracker.appendReAction(fragment.getArguments(), "mainpage"), false);
            // The label is linkType + "+" + link. For example, type 2 with link "x" gives "2+x".
            DownloadEventTracker.trackEvent(fragment.getActivity(), "click", "mainpageGlobal", String.valueOf(sectionPosition), linkType + "+" + link, "mainpage", DownloadEventTracker.extractReAction(fragment.getArguments()));
        } else if (tabType == 1) {
            FeaturedLinkOpener.openFeaturedLink(fragment.getActivity(), featured, DownloadEventTracker.appendReAction(fragment.getArguments(), "mainpageCrack"), false);
            DownloadEventTracker.trackEvent(fragment.getActivity(), "click", "mainpageGlobal", String.valueOf(sectionPosition), linkType + "+" + link, "mainpageCrack", DownloadEventTracker.extractReAction(fragment.getArguments()));
        }else if(tabType==2){
            FeaturedLinkOpener.openFeaturedLink(fragment.getActivity(),featured, DownloadEventTracker.appendReAction(fragment.getArguments(),"mainpageApp"),false);
            DownloadEventTracker.trackEvent(fragment.getActivity(), "click", "mainpageGlobal", String.valueOf(sectionPosition), linkType + "+" + link, "mainpageApp", DownloadEventTracker.extractReAction(fragment.getArguments()));
        }else if(tabType==3){
            FeaturedLinkOpener.openFeaturedLink(fragment.getActivity(),featured, DownloadEventTracker.appendReAction(fragment.getArguments(),"mainpageGame"),false);
            DownloadEventTracker.trackEvent(fragment.getActivity(), "click", "mainpageGlobal", String.valueOf(sectionPosition), linkType + "+" + link, "mainpageGame", DownloadEventTracker.extractReAction(fragment.getArguments()));
        }
        // This runs after the branches, so an unmatched tabType still triggers the sync and
        // refresh.
        HomeHelper.syncAndRefresh(fragment, listItem.getId(), listItem.getType());
    }
}
