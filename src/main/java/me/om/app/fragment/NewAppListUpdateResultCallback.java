package me.om.app.fragment;

import me.beldavia.protobuf.AppListItemProto;
import me.beldavia.protobuf.AppListItemProto.AppListItem;
import me.beldavia.utility.AnalyticsLogger;
import me.beldavia.utility.BooleanCallback;

/**
 * Receives the result of the download confirmation. checkUpdate chooses between an update download
 * and a plain download. The boolean received is forwarded as checkNetwork.
 */
final class NewAppListUpdateResultCallback implements BooleanCallback {
    private final NewAppListFragment fragment;
    private final boolean checkUpdate;
    private final AppListItemProto.AppListItem item;
    private final int position;

    NewAppListUpdateResultCallback(NewAppListFragment appListFragment,
            boolean checkUpdate, AppListItem item, int position) {
        super();
        this.fragment = appListFragment;
        this.checkUpdate = checkUpdate;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onResult(boolean checkNetwork) {
        if (checkUpdate) {
            fragment.actionBarHelper.downloadListItem(
                            item, checkNetwork,
                            1);
            // The analytics event is sent only when the subclass returns a category name. The
            // label is 1-based, e.g. position 2 gives "3-app updates".
            if (fragment.getCategoryName() != null) {
                AnalyticsLogger.trackEvent(
                        fragment.getActivity(),
                        fragment.getCategoryName(),
                        (position + 1) + "-app updates",
                        item.getName(), 1L);
            }
        } else {
            fragment.actionBarHelper.downloadItem(
                            item, checkNetwork,
                            2,
                            1);
            // Same rule as the update branch: for position 0 the label is "1-app downloads".
            if (fragment.getCategoryName() != null) {
                AnalyticsLogger
                        .trackEvent(
                                fragment.getActivity(),
                                fragment.getCategoryName(),
                                (position + 1) + "-app downloads",
                                item.getName(), 1L);
            }
        }
    }
}
