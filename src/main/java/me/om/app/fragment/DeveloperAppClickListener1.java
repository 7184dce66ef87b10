package me.om.app.fragment;

import android.view.View;

import me.om.app.base.BaseListFragment;
import me.beldavia.api.request.DownloadEventTracker;
import me.beldavia.protobuf.AppListItemProto;
import me.beldavia.protobuf.HomePageListProto;
import me.beldavia.utility.AnalyticsLogger;
import me.beldavia.utility.BeldaViaUtils;

/**
 * Click handler for one app card in a developer section. The "-1" suffix in the tracked position
 * separates this card from the sibling listeners, which use "-0", "-2" and "-3".
 */
final class DeveloperAppClickListener1 implements View.OnClickListener {
    final AppListItemProto.AppListItem appItem;
    final BaseListFragment fragment;
    final int mode;
    final int position;
    final HomePageListProto.HomePageList.HomePageListItem receivedAppItem;

    DeveloperAppClickListener1(int mode, BaseListFragment baseListFragment, AppListItemProto.AppListItem appListItem, int position, HomePageListProto.HomePageList.HomePageListItem homePageListItem) {
        this.mode = mode;
        this.fragment = baseListFragment;
        this.appItem = appListItem;
        this.position = position;
        this.receivedAppItem = homePageListItem;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The mode picks the source tag given to both the details screen and the tracker: 0 is
        // "mainpage", 1 "mainpageCrack", 2 "mainpageApp" and 3 "mainpageGame". Any other mode
        // opens nothing and logs nothing.
        if (this.mode == 0) {
            BeldaViaUtils.openAppDetailsWithExtras(this.fragment.getActivity(), this.appItem.getId(), this.fragment.getArguments(), "mainpage");
            // The position label is the row position plus the card suffix, so row 4 gives "4-1".
            DownloadEventTracker.trackEvent(this.fragment.getActivity(), "click", "mainpageDeveloper", String.valueOf(this.position) + "-1", this.appItem.getId(), "mainpage", DownloadEventTracker.extractReAction(this.fragment.getArguments()));
        } else if (this.mode == 1) {
            BeldaViaUtils.openAppDetailsWithExtras(this.fragment.getActivity(), this.appItem.getId(), this.fragment.getArguments(), "mainpageCrack");
            DownloadEventTracker.trackEvent(this.fragment.getActivity(), "click", "mainpageDeveloper", String.valueOf(this.position) + "-1", this.appItem.getId(), "mainpageCrack", DownloadEventTracker.extractReAction(this.fragment.getArguments()));
        } else if (this.mode == 2) {
            BeldaViaUtils.openAppDetailsWithExtras(this.fragment.getActivity(), this.appItem.getId(), this.fragment.getArguments(), "mainpageApp");
            DownloadEventTracker.trackEvent(this.fragment.getActivity(), "click", "mainpageDeveloper", String.valueOf(this.position) + "-1", this.appItem.getId(), "mainpageApp", DownloadEventTracker.extractReAction(this.fragment.getArguments()));
        } else if (this.mode == 3) {
            BeldaViaUtils.openAppDetailsWithExtras(this.fragment.getActivity(), this.appItem.getId(), this.fragment.getArguments(), "mainpageGame");
            DownloadEventTracker.trackEvent(this.fragment.getActivity(), "click", "mainpageDeveloper", String.valueOf(this.position) + "-1", this.appItem.getId(), "mainpageGame", DownloadEventTracker.extractReAction(this.fragment.getArguments()));
        }
        // A second analytics event is sent only for modes 0, 2 and 3, so mode 1 records only the
        // download-tracker click. The label is "13-ID:" plus the developer id, and the action is
        // the app id plus "-detail".
        if (this.mode == 0) {
            AnalyticsLogger.trackEvent(this.fragment.getActivity(), "MainPage", "13-ID:" + this.receivedAppItem.getDeveloperId(), this.appItem.getId() + "-detail", 1L);
        } else if (this.mode == 2) {
            AnalyticsLogger.trackEvent(this.fragment.getActivity(), "app_mainpage", "13-ID:" + this.receivedAppItem.getDeveloperId(), this.appItem.getId() + "-detail", 1L);
        } else if (this.mode == 3) {
            AnalyticsLogger.trackEvent(this.fragment.getActivity(), "game_mainpage", "13-ID:" + this.receivedAppItem.getDeveloperId(), this.appItem.getId() + "-detail", 1L);
        }
    }
}
