/*
 * Click listener for a row's check box. It toggles the bound item in the adapter's selection,
 * which redraws the list and updates the fragment, then logs a "check" analytics event under
 * "my_apps_sync_to_device".
 */
package me.om.app.fragment;

import android.view.View;

import me.beldavia.protobuf.AppListItemProto;
import me.beldavia.utility.AnalyticsLogger;

final class AppCheckClickListener implements View.OnClickListener {
    AppCheckClickListener(AppListAdapter adapter, AppListItemProto.AppListItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        adapter.toggleSelection(item);
        AnalyticsLogger.trackEvent(adapter.fragment.getActivity(), "my_apps_sync_to_device", "click_button", "check", 1L);
    }

    final AppListAdapter adapter;
    final AppListItemProto.AppListItem item;
}
