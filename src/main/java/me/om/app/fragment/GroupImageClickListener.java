/*
 * Handles a tap on a home-page group image, using values fixed when the listener is built. For
 * clickType 0 to 3 it opens the featured page for targetId and title, tagged with a matching
 * source string. It then logs a click event carrying that same tag plus position and targetId. For
 * every clickType it finally syncs and refreshes the fragment for the bound home item.
 */
package me.om.app.fragment;

import android.view.View;

import me.om.app.base.BaseListFragment;
import me.beldavia.api.request.DownloadEventTracker;
import me.beldavia.protobuf.HomePageListProto;

final class GroupImageClickListener implements View.OnClickListener {
    /**
     * Picks the source tag: 0 gives mainpage, 1 mainpageCrack, 2 mainpageApp and 3 mainpageGame;
     * any other value skips both opening and tracking.
     */
    final int clickType;
    final BaseListFragment fragment;
    final HomePageListProto.HomePageList.HomePageListItem homeItem;
    /**
     * Card index, sent as text in the event, so 2 is logged as "2".
     */
    final int position;
    final int targetId;
    final String title;

    GroupImageClickListener(final int clickType, final BaseListFragment fragment, final int targetId, final String title, final int position, final HomePageListProto.HomePageList.HomePageListItem homeItem) {
        this.clickType = clickType;
        this.fragment = fragment;
        this.targetId = targetId;
        this.title = title;
        this.position = position;
        this.homeItem = homeItem;
    }

    @Override
    public final void onClick(final View view) {
        // The page is opened before the event is logged, and both read the fragment's current
        // activity and arguments at click time.
        if(this.clickType == 0) {
            HomeHelper.openFeatured(this.fragment.getActivity(), this.targetId, this.title, this.fragment.getArguments(), "mainpage");
            DownloadEventTracker.trackEvent(this.fragment.getActivity(), "click", "mainpageGroupImage", String.valueOf(this.position), String.valueOf(this.targetId), "mainpage", DownloadEventTracker.extractReAction(this.fragment.getArguments()));
        }
        else if(this.clickType == 1) {
            HomeHelper.openFeatured(this.fragment.getActivity(), this.targetId, this.title, this.fragment.getArguments(), "mainpageCrack");
            DownloadEventTracker.trackEvent(this.fragment.getActivity(), "click", "mainpageGroupImage", String.valueOf(this.position), String.valueOf(this.targetId), "mainpageCrack", DownloadEventTracker.extractReAction(this.fragment.getArguments()));
        }
        else if(this.clickType == 2) {
            HomeHelper.openFeatured(this.fragment.getActivity(), this.targetId, this.title, this.fragment.getArguments(), "mainpageApp");
            DownloadEventTracker.trackEvent(this.fragment.getActivity(), "click", "mainpageGroupImage", String.valueOf(this.position), String.valueOf(this.targetId), "mainpageApp", DownloadEventTracker.extractReAction(this.fragment.getArguments()));
        }
        else if(this.clickType == 3) {
            HomeHelper.openFeatured(this.fragment.getActivity(), this.targetId, this.title, this.fragment.getArguments(), "mainpageGame");
            DownloadEventTracker.trackEvent(this.fragment.getActivity(), "click", "mainpageGroupImage", String.valueOf(this.position), String.valueOf(this.targetId), "mainpageGame", DownloadEventTracker.extractReAction(this.fragment.getArguments()));
        }
        // Runs after every branch, even for an unknown clickType where nothing opened; a null
        // homeItem throws here.
        HomeHelper.syncAndRefresh(this.fragment, this.homeItem.getId(), this.homeItem.getType());
    }
}
