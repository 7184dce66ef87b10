/*
 * Click listener for a whole app row that behaves like the check-box listener: it toggles the
 * item's selection through the adapter and logs the same "check" event, so a tap anywhere on the
 * row checks or unchecks it.
 */
package me.om.app.fragment;

import android.view.View;

import me.beldavia.protobuf.AppListItemProto;
import me.beldavia.utility.AnalyticsLogger;

final class AppItemClickListener implements View.OnClickListener {
    AppItemClickListener(AppListAdapter adapter, AppListItemProto.AppListItem item) {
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
