/*
 * Fetches one app's details in the background, then starts its download in onPostExecute and logs
 * the action. doInBackground stores the fetched record in a field rather than returning it, and
 * onPostExecute reads that field, so the download starts only when the fetch returned non-null.
 */
package me.beldavia.utility;

import android.content.Context;

import me.beldavia.api.request.AppDetailsRequest;
import me.beldavia.protobuf.AppDetailsProto;

final class AppDetailsLoadTask extends BackgroundTask {

    String appId;
    AppDetailsProto.AppDetails appDetails;
    Context context;

    public AppDetailsLoadTask(String appId, Context context) {
        this.appId = appId;
        this.context = context;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        AppDetailsRequest request = AppDetailsRequest.create(context);
        // The returned true is not what onPostExecute checks; only the stored appDetails decides
        // whether anything happens.
        appDetails = (AppDetailsProto.AppDetails) request.fetch(new String[]{appId});
        return true;
    }

    @Override
    protected final void onPostExecute(Object success) {
        if (appDetails != null) {
            // The mobile-network setting is read at completion time and passed in the
            // isOverRoamingDataDownload slot.
            boolean isOverRoamingDataDownload = AppDownloader
                    .isMobileNetworkAllowed(context);
            // Apps that BeldaViaUtils.isFreeDetails accepts pass 0 in the price-type slot and all
            // others pass 1.
            AppDownloader.startDownload(context, appDetails.getName(),
                    appDetails.getId(), appDetails.getDownloadURL(),
                    appDetails.getIconURL(), appDetails.getVersion(),
                    appDetails.getVersionCode(),
                    appDetails.getSignature(), 0,
                    isOverRoamingDataDownload,
                    BeldaViaUtils.isFreeDetails(appDetails) ? 0 : 1, false,
                    appDetails.getPkgName(), appDetails.getFileType()
                    );
            // The app id is counted through AppActionLogTask only after the download has been
            // started.
            new AppActionLogTask(context)
                    .executeInParallel(new String[]{appDetails.getId()});

        }
    }
}
