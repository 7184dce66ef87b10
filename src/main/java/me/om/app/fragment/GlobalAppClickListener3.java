/*
 * Handles clicks on the third app slot of the global section. It opens the app's detail page and
 * logs a click under the label chosen by tabType (0 mainpage, 1 mainpageCrack, 2 mainpageApp, 3
 * mainpageGame); other values do nothing. It matches the other two slot listeners apart from the
 * "-2" position suffix.
 */
package me.om.app.fragment;

import android.view.View;

import me.om.app.base.BaseListFragment;
import me.beldavia.api.request.DownloadEventTracker;
import me.beldavia.protobuf.AppListItemProto.AppListItem;
import me.beldavia.utility.BeldaViaUtils;

final class GlobalAppClickListener3 implements View.OnClickListener {
    final int tabType;
    final BaseListFragment fragment;
    final AppListItem app;
    /**
     * This is the group position of the global row. For this slot, group 4 logs the position
     * "4-2".
     */
    final int position;

    GlobalAppClickListener3(int tabType, BaseListFragment fragment, AppListItem app, int position) {
        this.tabType = tabType;
        this.fragment = fragment;
        this.app = app;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The label passed to the details page and the label logged as the event source are the
        // same string in each branch.
        if (tabType == 0) {
            BeldaViaUtils.openAppDetailsFromItemWithExtras(fragment.getActivity(), app, fragment.getArguments(), "mainpage");
            // The event's label argument is the app id, so clicks on the same app from different
            // slots differ only by position.
            DownloadEventTracker.trackEvent(fragment.getActivity(), "click", "mainpageGlobal", String.valueOf(position) + "-" + 2, app.getId(), "mainpage", DownloadEventTracker.extractReAction(fragment.getArguments()));
        } else if (tabType == 1) {
            BeldaViaUtils.openAppDetailsFromItemWithExtras(fragment.getActivity(), app, fragment.getArguments(), "mainpageCrack");
            DownloadEventTracker.trackEvent(fragment.getActivity(), "click", "mainpageGlobal", String.valueOf(position) + "-" + 2, app.getId(), "mainpageCrack", DownloadEventTracker.extractReAction(fragment.getArguments()));
        } else if (tabType == 2) {
            BeldaViaUtils.openAppDetailsFromItemWithExtras(fragment.getActivity(), app, fragment.getArguments(), "mainpageApp");
            DownloadEventTracker.trackEvent(fragment.getActivity(), "click", "mainpageGlobal", String.valueOf(position) + "-" + 2, app.getId(), "mainpageApp", DownloadEventTracker.extractReAction(fragment.getArguments()));
        } else if (tabType == 3) {
            BeldaViaUtils.openAppDetailsFromItemWithExtras(fragment.getActivity(), app, fragment.getArguments(), "mainpageGame");
            DownloadEventTracker.trackEvent(fragment.getActivity(), "click", "mainpageGlobal", String.valueOf(position) + "-" + 2, app.getId(), "mainpageGame", DownloadEventTracker.extractReAction(fragment.getArguments()));
        }
    }
}
