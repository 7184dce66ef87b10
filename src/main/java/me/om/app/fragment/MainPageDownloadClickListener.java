/*
 * Handles a tap on an app card's action button by choosing an action from the app's current status
 * in AppsStatusProvider.statusMap. One set of statuses cancels downloads, but only in group 1. One
 * status installs the downloaded app, one starts an upgrade through PlayCardClusterHelper, and one
 * launches the app. Any other status, including none, goes through BeldaViaUtils.checkRequirements
 * with a MainPageDownloadCallback. After the switch, on every path, the hosting adapter is
 * redrawn, the home item is synced and an analytics event is logged. itemPosition from 0 to 3
 * picks the page label for the tracking events.
 */
package me.om.app.fragment;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;

import me.om.app.base.AppActions;
import me.om.app.base.BaseListFragment;
import me.myapps.AppsStatusProvider;
import me.beldavia.api.request.DownloadEventTracker;
import me.beldavia.protobuf.AppListItemProto.AppListItem;
import me.beldavia.protobuf.HomePageListProto.HomePageList.HomePageListItem;
import me.beldavia.utility.AnalyticsLogger;
import me.beldavia.utility.AppDownloader;
import me.beldavia.utility.BeldaViaUtils;

/**
 * itemPosition picks the page label, and itemPosition2 forms the second half of the
 * "source-itemPosition2" position string sent with download events.
 */
final class MainPageDownloadClickListener implements View.OnClickListener {
    final int source;
    final BaseListFragment fragment;
    final AppListItem item;
    final int groupPosition;
    final int itemPosition;
    final int itemPosition2;
    final HomePageListItem homeItem;
    final String clickTag;

    MainPageDownloadClickListener(int source, BaseListFragment fragment, AppListItem item, int groupPosition, int itemPosition,
            int itemPosition2, HomePageListItem homeItem, String clickTag) {
        this.source = source;
        this.fragment = fragment;
        this.item = item;
        this.groupPosition = groupPosition;
        this.itemPosition = itemPosition;
        this.itemPosition2 = itemPosition2;
        this.homeItem = homeItem;
        this.clickTag = clickTag;
    }

    @Override
    public final void onClick(View v) {
        // Copies the fields into locals with the same names, so the code below reads the locals.
        int source = this.source;
        BaseListFragment fragment = this.fragment;
        AppListItem item = this.item;
        int groupPosition = this.groupPosition;
        int itemPosition = this.itemPosition;
        int itemPosition2 = this.itemPosition2;
        
        AppActions appActions = AppActions.create(fragment.getActivity());
        // A missing status becomes -1 in the switch and falls to default. An app with no recorded
        // status therefore takes the requirements-check path.
        Integer status = AppsStatusProvider.statusMap.get(item.getId());
        FragmentActivity context = fragment.getActivity();
        switch (status == null ? -1 : status) {
            case 100:
            case 130:
            case 140:
            case 180:
            case 190:
            case 210:
            case 220:
            case 300:
            case 800:
                // Outside group 1 these statuses run no action here, though the refresh and
                // tracking after the switch still run.
                if (groupPosition == 1) AppDownloader.cancelDownloadsByPackage(context, item.getId());
                break;
            case 200:
                appActions.installDownloadedApp(item.getId());
                // Tracker
                AnalyticsLogger.trackEvent(fragment.getActivity(), "MainPage", String.valueOf(source), item.getId()+"-install", 0L);
                break;
            case 500:
                // Upgrade events are sent with the label "upgrade". An itemPosition outside 0 to 3
                // sends no upgrade event.
                PlayCardClusterHelper.handleAppClick(fragment, item, true, groupPosition, itemPosition);
                if (itemPosition == 0) {
                    // download Event
                    DownloadEventTracker.trackEvent(fragment.getActivity(), "upgrade", "mainpageGroupList",
                            String.valueOf(source)+"-"+String.valueOf(itemPosition2),
                            item.getId(),
                            "mainpage",
                            DownloadEventTracker.extractReAction(fragment.getArguments()));
                } else if (itemPosition == 1) {
                    // download Event
                    DownloadEventTracker.trackEvent(fragment.getActivity(), "upgrade", "mainpageGroupList",
                            String.valueOf(source)+"-"+String.valueOf(itemPosition2),
                            item.getId(),
                            "mainpageCrack",
                            DownloadEventTracker.extractReAction(fragment.getArguments()));
                } else if (itemPosition == 2) {
                    // download Event
                    DownloadEventTracker.trackEvent(fragment.getActivity(), "upgrade", "mainpageGroupList",
                            String.valueOf(source)+"-"+String.valueOf(itemPosition2),
                            item.getId(),
                            "mainpageApp",
                            DownloadEventTracker.extractReAction(fragment.getArguments()));
                } else if (itemPosition == 3) {
                    // download Event
                    DownloadEventTracker.trackEvent(fragment.getActivity(), "upgrade", "mainpageGroupList",
                            String.valueOf(source)+"-"+String.valueOf(itemPosition2),
                            item.getId(),
                            "mainpageGame",
                            DownloadEventTracker.extractReAction(fragment.getArguments()));
                }
                // A source of -1 suppresses the MainPage "-update" analytics event.
                if (source != -1) {
                    AnalyticsLogger.trackEvent(fragment.getActivity(), "MainPage", String.valueOf(source), item.getId()+"-update", 0L);
                }
                break;
            case 600:
                // Launches by package name, and falls back to the app id when the package name is
                // empty.
                appActions.launchApp(
                        (TextUtils.isEmpty(item.getPkgName())
                         ? item.getId()
                         : item.getPkgName()));
                // Tracker
                AnalyticsLogger.trackEvent(fragment.getActivity(), "MainPage", String.valueOf(source), item.getId()+"-launch", 0L);
                break;
            default:
                // Passes the item's minimum SDK, brand, needGS flag and name for checking,
                // together with a callback built from this click's values.
                BeldaViaUtils.checkRequirements(fragment.getActivity(),
                        new MainPageDownloadCallback(fragment, item, groupPosition, itemPosition, source),
                        item.getMinSdkVersion(),
                        item.getBrand(),
                        item.getNeedGS(),
                        item.getName());
                // Sends the same position string as the upgrade branch, with the event name
                // "download".
                if (itemPosition == 0) {
                    // download Event
                    DownloadEventTracker.trackEvent(fragment.getActivity(), "download", "mainpageGroupList", 
                            String.valueOf(source)+"-"+String.valueOf(itemPosition2),
                            item.getId(),
                            "mainpage",
                            DownloadEventTracker.extractReAction(fragment.getArguments())
                    );
                } else if (itemPosition == 1) {
                    // download Event
                    DownloadEventTracker.trackEvent(fragment.getActivity(), "download", "mainpageGroupList",
                            String.valueOf(source)+"-"+String.valueOf(itemPosition2),
                            item.getId(),
                            "mainpageCrack",
                            DownloadEventTracker.extractReAction(fragment.getArguments())
                    );
                } else if (itemPosition == 2) {
                    // download Event
                    DownloadEventTracker.trackEvent(fragment.getActivity(), "download", "mainpageGroupList",
                            String.valueOf(source)+"-"+String.valueOf(itemPosition2),
                            item.getId(),
                            "mainpageApp",
                            DownloadEventTracker.extractReAction(fragment.getArguments()));
                } else if (itemPosition == 3) {
                    // download Event
                    DownloadEventTracker.trackEvent(fragment.getActivity(), "download", "mainpageGroupList",
                            String.valueOf(source)+"-"+String.valueOf(itemPosition2),
                            item.getId(),
                            "mainpageGame",
                            DownloadEventTracker.extractReAction(fragment.getArguments())
                    );
                }
                break;
        }

        // Redraws whichever adapter the host fragment has, so the action button can show the new
        // status. For any other fragment type, nothing is redrawn.
        if (fragment instanceof HomeListFragment) {
            HomeListAdapter adapter = ((HomeListFragment) fragment).getAdapter();
            if (adapter != null) adapter.notifyDataSetChanged();
        } else if (fragment instanceof HomePageFragment) {
            HomePageAdapter adapter = ((HomePageFragment) fragment).getAdapter();
            if (adapter != null) adapter.notifyDataSetChanged();
        }
        // Runs after every branch, including the ones that took no action.
        HomeHelper.syncAndRefresh(fragment, homeItem.getId(), homeItem.getType());

        // Tracker
        if (itemPosition == 0) {
            // For example, with source 2 and clickTag "abc", the action is "2-abc-download" and
            // the value is 1.
            AnalyticsLogger.trackEvent(fragment.getActivity(), "MainPage", "1-ID:"+homeItem.getId(),
                    String.valueOf(source)+"-"+clickTag+"-download", 1L);
        } else if (itemPosition == 1) {
            // The crack_app/mainpage event keys on the list id and names the item as "name/id"
            // instead of using clickTag.
            AnalyticsLogger.trackEvent(fragment.getActivity(), "crack_app/mainpage",
                    String.valueOf(source)+"-3appList-ID:"+homeItem.getListId(),
                    item.getName() + "/" + item.getId()+"-download", 1L);
        } else if (itemPosition == 2) {
            AnalyticsLogger.trackEvent(fragment.getActivity(), "app_mainpage", "1-ID:"+homeItem.getId(),
                    String.valueOf(source)+"-"+clickTag+"-download", 1L);
        } else if (itemPosition == 3) {
            AnalyticsLogger.trackEvent(fragment.getActivity(), "game_mainpage", "1-ID:"+homeItem.getId(),
                    String.valueOf(source)+"-"+clickTag+"-download", 1L);
        }
    }
}
