package me.om.app.fragment;

import android.text.TextUtils;
import android.view.View;

import me.om.app.base.AppActions;
import me.om.app.base.BaseListFragment;
import me.myapps.AppsStatusProvider;
import me.beldavia.api.request.DownloadEventTracker;
import me.beldavia.protobuf.AppListItemProto;
import me.beldavia.protobuf.HomePageListProto;
import me.beldavia.utility.AnalyticsLogger;
import me.beldavia.utility.BeldaViaUtils;

/**
 * Handles a click on one app in a home page group: acts on the app's current status, refreshes the
 * list adapter, then syncs the home item and logs the click. homeItem must be non-null for every
 * click.
 */
final class HomeGroupDownloadClickListener implements View.OnClickListener {
    final AppListItemProto.AppListItem appItem;
    final BaseListFragment fragment;
    final int groupType;
    final HomePageListProto.HomePageList.HomePageListItem homeItem;
    final int index;
    final int position;
    final String sourceTag;

    HomeGroupDownloadClickListener(final int position, final BaseListFragment fragment, final AppListItemProto.AppListItem appItem, final int groupType, final int index, final HomePageListProto.HomePageList.HomePageListItem homeItem, final String sourceTag) {
        this.position = position;
        this.fragment = fragment;
        this.appItem = appItem;
        this.groupType = groupType;
        this.index = index;
        this.homeItem = homeItem;
        this.sourceTag = sourceTag;
    }

    @Override
    public final void onClick(final View view) {
        AppActions actions = AppActions.create(this.fragment.getActivity());
        // Statuses are looked up by app id, not package name, so the key must match what the
        // status provider stores.
        Integer status = AppsStatusProvider.statusMap.get(this.appItem.getId());
        this.fragment.getActivity();
        // A missing status falls through to the download branch
        switch(status == null ? -1 : status) {
            case 100: break;
            case 130: break;
            case 140: break;
            case 180: break;
            case 190: break;
            case 200:
                actions.installDownloadedApp(this.appItem.getId());
                AnalyticsLogger.trackEvent(this.fragment.getActivity(), "MainPage", String.valueOf(this.position), this.appItem.getId() + "-" + "install", 0L);
                break;
            case 210: break;
            case 220: break;
            case 300: break;
            case 500: {
                // Passes true here; the download callback passes false for the same argument.
                HomeHelper.handleAppClick(this.fragment, appItem, true, 0, this.groupType);
                if(this.groupType == 0) {
                    // The label joins position and index, e.g. position 3, index 1 gives "3-1".
                    // groupType picks the source tag; values other than 0 to 3 log no upgrade
                    // event.
                    DownloadEventTracker.trackEvent(this.fragment.getActivity(), "upgrade", "mainpageGroupImage", String.valueOf(this.position) + "-" + String.valueOf(this.index), this.appItem.getId(), "mainpage", DownloadEventTracker.extractReAction(this.fragment.getArguments()));
                }
                else if(this.groupType == 1) {
                    DownloadEventTracker.trackEvent(this.fragment.getActivity(), "upgrade", "mainpageGroupImage", String.valueOf(this.position) + "-" + String.valueOf(this.index), this.appItem.getId(), "mainpageCrack", DownloadEventTracker.extractReAction(this.fragment.getArguments()));
                }
                else if(this.groupType == 2) {
                    DownloadEventTracker.trackEvent(this.fragment.getActivity(), "upgrade", "mainpageGroupImage", String.valueOf(this.position) + "-" + String.valueOf(this.index), this.appItem.getId(), "mainpageApp", DownloadEventTracker.extractReAction(this.fragment.getArguments()));
                }
                else if(this.groupType == 3) {
                    DownloadEventTracker.trackEvent(this.fragment.getActivity(), "upgrade", "mainpageGroupImage", String.valueOf(this.position) + "-" + String.valueOf(this.index), this.appItem.getId(), "mainpageGame", DownloadEventTracker.extractReAction(this.fragment.getArguments()));
                }
                // A position of -1 drops only this MainPage update event; the install and launch
                // events above log -1 as is.
                if(this.position != -1) {
                    AnalyticsLogger.trackEvent(this.fragment.getActivity(), "MainPage", String.valueOf(this.position), this.appItem.getId() + "-" + "update", 0L);
                }
                break;
            }
            case 600: {
                // Falls back to the app id when the package name is null or empty, so launch
                // always gets a non-empty value if the id has one.
                actions.launchApp((TextUtils.isEmpty(this.appItem.getPkgName()) ? this.appItem.getId() : this.appItem.getPkgName()));
                AnalyticsLogger.trackEvent(this.fragment.getActivity(), "MainPage", String.valueOf(this.position), this.appItem.getId() + "-" + "launch", 0L);
                break;
            }
            case 800: break;
            default: {
                // The download goes through HomeGroupDownloadCallback, which runs only if
                // checkRequirements calls onContinue.
                BeldaViaUtils.checkRequirements(this.fragment.getActivity(), new HomeGroupDownloadCallback(this.fragment, appItem, this.groupType, this.position), appItem.getMinSdkVersion(), appItem.getBrand(), appItem.getNeedGS(), appItem.getName());
                // This download event is logged on click whether or not the callback continues.
                if(this.groupType == 0) {
                    DownloadEventTracker.trackEvent(this.fragment.getActivity(), "download", "mainpageGroupImage", String.valueOf(this.position) + "-" + String.valueOf(this.index), this.appItem.getId(), "mainpage", DownloadEventTracker.extractReAction(this.fragment.getArguments()));
                }
                else if(this.groupType == 1) {
                    DownloadEventTracker.trackEvent(this.fragment.getActivity(), "download", "mainpageGroupImage", String.valueOf(this.position) + "-" + String.valueOf(this.index), this.appItem.getId(), "mainpageCrack", DownloadEventTracker.extractReAction(this.fragment.getArguments()));
                }
                else if(this.groupType == 2) {
                    DownloadEventTracker.trackEvent(this.fragment.getActivity(), "download", "mainpageGroupImage", String.valueOf(this.position) + "-" + String.valueOf(this.index), this.appItem.getId(), "mainpageApp", DownloadEventTracker.extractReAction(this.fragment.getArguments()));
                }
                else if(this.groupType == 3) {
                    DownloadEventTracker.trackEvent(this.fragment.getActivity(), "download", "mainpageGroupImage", String.valueOf(this.position) + "-" + String.valueOf(this.index), this.appItem.getId(), "mainpageGame", DownloadEventTracker.extractReAction(this.fragment.getArguments()));
                }
                break;
            }
        }
        // Only one adapter is refreshed. HomeListFragment is checked first, so a fragment matching
        // both types refreshes only the HomeListAdapter.
        if(this.fragment instanceof HomeListFragment) {
            HomeListAdapter adapter = ((HomeListFragment)this.fragment).getAdapter();
            if(adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        else if(this.fragment instanceof HomePageFragment) {
            HomePageAdapter adapter1 = ((HomePageFragment)this.fragment).getAdapter();
            if(adapter1 != null) {
                adapter1.notifyDataSetChanged();
            }
        }
        // Runs for every status, including the ones that did nothing above.
        HomeHelper.syncAndRefresh(this.fragment, this.homeItem.getId(), this.homeItem.getType());
        // groupType 1 logs no event here; 0, 2 and 3 pick the category. With home id 17, position
        // 4 and sourceTag "x", the action is "2-ID:17" and the label is "4-x-download". The value
        // is 1, not 0 as in the events above.
        if(this.groupType == 0) {
            AnalyticsLogger.trackEvent(this.fragment.getActivity(), "MainPage", new StringBuilder().append("2").append("-").append("ID:").append(this.homeItem.getId()).toString(), new StringBuilder().append(String.valueOf(this.position)).append("-").append(this.sourceTag).append("-download").toString(), 1L);
        }
        else if(this.groupType == 2) {
            AnalyticsLogger.trackEvent(this.fragment.getActivity(), "app_mainpage", new StringBuilder().append("2").append("-").append("ID:").append(this.homeItem.getId()).toString(), new StringBuilder().append(String.valueOf(this.position)).append("-").append(this.sourceTag).append("-download").toString(), 1L);
        }
        else if(this.groupType == 3) {
            AnalyticsLogger.trackEvent(this.fragment.getActivity(), "game_mainpage", new StringBuilder().append("2").append("-").append("ID:").append(this.homeItem.getId()).toString(), new StringBuilder().append(String.valueOf(this.position)).append("-").append(this.sourceTag).append("-download").toString(), 1L);
        }
        return;
    }
}
