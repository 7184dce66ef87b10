package me.om.app.fragment;

import me.beldavia.utility.BooleanCallback;

/**
 * The answer of the mobile network check for the details page's own app: queues its download or
 * update, allowed on mobile data or not.
 */
final class LiteDownloadClickCallback implements BooleanCallback {
    final AppDetailsFragment fragment;
    final boolean isUpdate;

    LiteDownloadClickCallback(AppDetailsFragment fragment, boolean isUpdate) {
        this.fragment = fragment;
        this.isUpdate = isUpdate;
    }

    @Override
    public final void onResult(boolean allowMobileNetwork) {
        if (fragment.isAdded() && fragment.appDetails != null && fragment.appActions != null) {
            fragment.addDownloadTask(isUpdate, allowMobileNetwork);
        }
    }
}
