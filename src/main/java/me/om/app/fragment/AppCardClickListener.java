package me.om.app.fragment;

import android.view.View;

import me.beldavia.protobuf.AppListItemProto;
import me.beldavia.utility.AnalyticsLogger;

/**
 * A tap on an app card of the details page's related or developer rows: logs the row's source
 * label with the app id and opens that app's details.
 */
final class AppCardClickListener implements View.OnClickListener {
    final AppDetailsFragment fragment;
    final String source;
    final AppListItemProto.AppListItem item;

    AppCardClickListener(AppDetailsFragment fragment, String source, AppListItemProto.AppListItem item) {
        this.fragment = fragment;
        this.source = source;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        AnalyticsLogger.trackEvent(fragment.getActivity(), "app_details", source, item.getId(), 1L);
        fragment.openItemDetails(item);
    }
}
