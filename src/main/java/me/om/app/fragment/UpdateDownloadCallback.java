/*
 * Receives the mobile-network check result for a single update, starts the download by one of two
 * routes, then logs the download. useLegacyDownload carries prepareDownload's checkedStorage
 * value.
 */
package me.om.app.fragment;

import android.util.Log;

import me.beldavia.protobuf.AppDetailsProto;
import me.beldavia.utility.AnalyticsLogger;
import me.beldavia.utility.BooleanCallback;
import me.beldavia.utility.BeldaViaUtils;

final class UpdateDownloadCallback implements BooleanCallback {
    final UpdateFragment fragment;
    final boolean useLegacyDownload;
    final AppDetailsProto.AppDetails details;
    /**
     * Filled from listTypeForRetry in prepareDownload; on the legacy route, a value of 1 becomes
     * wifiDownload true.
     */
    final int resumable;

    UpdateDownloadCallback(UpdateFragment fragment, boolean useLegacyDownload,
            AppDetailsProto.AppDetails details, int resumable) {
        this.fragment = fragment;
        this.useLegacyDownload = useLegacyDownload;
        this.details = details;
        this.resumable = resumable;
    }

    @Override
    public final void onResult(boolean checkedSpace) {
        Log.d("Check", "updatell");
        if (useLegacyDownload) {
            // checkedSpace is the network check result, passed straight through.
            fragment.queueDownload(details.getName(), details.getId(), details.getDownloadURL(), details.getIconURL(),
                    details.getVersion(), details.getVersionCode(), details.getSignature(), checkedSpace, resumable == 1,
                    details.getPkgName(), details.getFileType());
        } else {
            // Apps that are not free per isFreeDetails get flags 1; free ones get 0.
            int flags = BeldaViaUtils.isFreeDetails(details) ? 0 : 1;
            fragment.actionBarHelper.downloadApp(details.getName(), details.getId(), details.getDownloadURL(),
                    details.getIconURL(), details.getVersion(), details.getVersionCode(), details.getSignature(), 0,
                    checkedSpace, flags, false, fragment.listType, 0, details.getPkgName(), details.getFileType());
        }

        // Logged on both routes.
        AnalyticsLogger.trackEvent(fragment.getActivity(), "my_apps_update", "app downloads", details.getId(), 1);
    }
}
