package me.om.app.fragment;

import android.view.View;

import me.om.app.base.BaseListFragment;
import me.beldavia.protobuf.HomePageListProto.HomePageList.HomePageListItem;
import me.beldavia.utility.AnalyticsLogger;

final class HomeWallpaperShareClickListener implements View.OnClickListener {
    final BaseListFragment owner;
    final HomePageListItem item;
    final int section;
    final int position;

    HomeWallpaperShareClickListener(BaseListFragment owner, HomePageListItem item, int section, int position) {
        this.owner = owner;
        this.item = item;
        this.section = section;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the owner's concrete type. An owner of neither type only gets the
        // analytics event.
        if (owner instanceof HomeListFragment) {
            ((HomeListFragment) owner).startInstallTask(item, 1);
        } else if (owner instanceof HomePageFragment) {
            ((HomePageFragment) owner).startVoteTask(item, 1);
        }
        // Uses the same category mapping as the other item listeners: 0 is MainPage, 2
        // app_mainpage, 3 game_mainpage. Section 1 is not logged.
        if (section == 0) {
            AnalyticsLogger.trackEvent(owner.getActivity(), "MainPage", "3-ID:" + item.getLink(),
                    String.valueOf(position) + "-wallpaper_share", 1L);
        } else if (section == 2) {
            AnalyticsLogger.trackEvent(owner.getActivity(), "app_mainpage", "3-ID:" + item.getLink(),
                    String.valueOf(position) + "-wallpaper_share", 1L);
        } else if (section == 3) {
            AnalyticsLogger.trackEvent(owner.getActivity(), "game_mainpage", "3-ID:" + item.getLink(),
                    String.valueOf(position) + "-wallpaper_share", 1L);
        }

    }
}
