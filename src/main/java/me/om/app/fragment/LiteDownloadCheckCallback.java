package me.om.app.fragment;

import me.om.app.base.AppActions;
import me.beldavia.protobuf.AppListItemProto;
import me.beldavia.utility.BooleanCallback;

/**
 * The answer of the mobile network check for an app card on the details page: downloads or
 * updates the card's app, allowed on mobile data or not.
 */
final class LiteDownloadCheckCallback implements BooleanCallback {
    final AppDetailsFragment fragment;
    final AppListItemProto.AppListItem item;
    final boolean isUpdate;
    final AppActions actions;

    LiteDownloadCheckCallback(AppDetailsFragment fragment, AppListItemProto.AppListItem item, boolean isUpdate,
            AppActions actions) {
        this.fragment = fragment;
        this.item = item;
        this.isUpdate = isUpdate;
        this.actions = actions;
    }

    @Override
    public final void onResult(boolean allowMobileNetwork) {
        if (isUpdate) {
            actions.downloadListItem(item, allowMobileNetwork, 5);
        } else {
            actions.downloadItem(item, allowMobileNetwork, 2, 5);
        }
    }
}
