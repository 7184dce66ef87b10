package me.om.ax.push;

import android.content.Context;
import android.widget.Toast;

import me.om.ax.R;
import me.beldavia.api.request.AppDetailsRequest;
import me.beldavia.protobuf.AppDetailsProto;
import me.beldavia.utility.AppDownloader;
import me.beldavia.utility.BeldaViaUtils;
import me.beldavia.utility.BackgroundTask;

final class DownloadAppTask extends BackgroundTask {
    String appId;
    Context context;
    AppDetailsProto.AppDetails details;

    public DownloadAppTask(String appId, Context context) {
        this.appId = appId;
        this.context = context;
    }

    @Override
    protected Object doInBackground(Object... params) {
        details = (AppDetailsProto.AppDetails) AppDetailsRequest.create(
                context).fetch(new String[] { appId });
        return true;
    }

    @Override
    protected void onPostExecute(Object result) {
        if (details != null) {
            int status = AppDownloader.startDownload(context,
                    details.getName(), details.getId(),
                    details.getDownloadURL(), details.getIconURL(),
                    details.getVersion(), details.getVersionCode(),
                    details.getSignature(),
                    0,
                    AppDownloader.isMobileNetworkAllowed(context),
                    BeldaViaUtils.isFreeDetails(details) ? 0 : 1, false,
                    details.getPkgName(), details.getFileType());
            new QueueAppTask(context)
                    .executeInParallel(new String[] { details.getId() });
            if (AppDownloader.isDownloadableStatus(status)) {
                Toast.makeText(
                        context,
                        context.getString(R.string.Start_download) + " "
                                + details.getName(), Toast.LENGTH_LONG)
                        .show();
            }
        }

    }
}
