package me.om.app.fragment;

import android.view.View;

import me.om.app.base.BaseListFragment;
import me.beldavia.api.request.DownloadEventTracker;
import me.beldavia.protobuf.AppListItemProto;
import me.beldavia.protobuf.HomePageListProto;
import me.beldavia.utility.AnalyticsLogger;
import me.beldavia.utility.BeldaViaUtils;

/**
 * Click handler for one app card in a developer section. The "-0" suffix in the tracked position
 * separates this card from the sibling listeners, which use "-1", "-2" and "-3".
 */
final class DeveloperClickListener0 implements View.OnClickListener {
    final AppListItemProto.AppListItem val$appItem;
    final BaseListFragment val$fragment;
    final int val$mode;
    final int val$position;
    final HomePageListProto.HomePageList.HomePageListItem val$receivedAppItem;

    DeveloperClickListener0(int i, BaseListFragment baseListFragment, AppListItemProto.AppListItem appListItem, int i2, HomePageListProto.HomePageList.HomePageListItem homePageListItem) {
        this.val$mode = i;
        this.val$fragment = baseListFragment;
        this.val$appItem = appListItem;
        this.val$position = i2;
        this.val$receivedAppItem = homePageListItem;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BaseListFragment baseListFragment;
        // The mode picks the source tag given to both the details screen and the tracker: 0 is
        // "mainpage", 1 "mainpageCrack", 2 "mainpageApp" and 3 "mainpageGame". Any other mode
        // opens nothing and logs nothing.
        if (this.val$mode == 0) {
            BeldaViaUtils.openAppDetailsWithExtras(this.val$fragment.getActivity(), this.val$appItem.getId(), this.val$fragment.getArguments(), "mainpage");
            // The position label is the row position plus the card suffix, so row 4 gives "4-0".
            DownloadEventTracker.trackEvent(this.val$fragment.getActivity(), "click", "mainpageDeveloper", String.valueOf(this.val$position) + "-0", this.val$appItem.getId(), "mainpage", DownloadEventTracker.extractReAction(this.val$fragment.getArguments()));
        } else if (this.val$mode == 1) {
            BeldaViaUtils.openAppDetailsWithExtras(this.val$fragment.getActivity(), this.val$appItem.getId(), this.val$fragment.getArguments(), "mainpageCrack");
            DownloadEventTracker.trackEvent(this.val$fragment.getActivity(), "click", "mainpageDeveloper", String.valueOf(this.val$position) + "-0", this.val$appItem.getId(), "mainpageCrack", DownloadEventTracker.extractReAction(this.val$fragment.getArguments()));
        } else if (this.val$mode == 2) {
            BeldaViaUtils.openAppDetailsWithExtras(this.val$fragment.getActivity(), this.val$appItem.getId(), this.val$fragment.getArguments(), "mainpageApp");
            DownloadEventTracker.trackEvent(this.val$fragment.getActivity(), "click", "mainpageDeveloper", String.valueOf(this.val$position) + "-0", this.val$appItem.getId(), "mainpageApp", DownloadEventTracker.extractReAction(this.val$fragment.getArguments()));
        } else if (this.val$mode == 3) {
            BeldaViaUtils.openAppDetailsWithExtras(this.val$fragment.getActivity(), this.val$appItem.getId(), this.val$fragment.getArguments(), "mainpageGame");
            DownloadEventTracker.trackEvent(this.val$fragment.getActivity(), "click", "mainpageDeveloper", String.valueOf(this.val$position) + "-0", this.val$appItem.getId(), "mainpageGame", DownloadEventTracker.extractReAction(this.val$fragment.getArguments()));
        }
        // A second analytics event is sent only for modes 0, 2 and 3, so mode 1 records only the
        // download-tracker click. The label is "13-ID:" plus the developer id, and the action is
        // the app id plus "-detail".
        if (this.val$mode == 0) {
            baseListFragment = this.val$fragment;
            AnalyticsLogger.trackEvent(baseListFragment.getActivity(), "MainPage", "13-ID:" + this.val$receivedAppItem.getDeveloperId(), this.val$appItem.getId() + "-detail", 1L);
        } else if (this.val$mode == 2) {
            baseListFragment = this.val$fragment;
            AnalyticsLogger.trackEvent(baseListFragment.getActivity(), "app_mainpage", "13-ID:" + this.val$receivedAppItem.getDeveloperId(), this.val$appItem.getId() + "-detail", 1L);
        } else if (this.val$mode == 3) {
            baseListFragment = this.val$fragment;
            AnalyticsLogger.trackEvent(baseListFragment.getActivity(), "game_mainpage", "13-ID:" + this.val$receivedAppItem.getDeveloperId(), this.val$appItem.getId() + "-detail", 1L);
        }
    }
}
