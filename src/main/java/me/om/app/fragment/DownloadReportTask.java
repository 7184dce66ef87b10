/*
 * Sends a report for one image off the UI thread and shows a short toast with the outcome.
 * doInBackground expects the image details as params[0], adds the user id and name when the host
 * activity is logged in, and returns ImageApi.reportImage's boolean; onPostExecute picks the
 * success or no-network message from it.
 */
package me.om.app.fragment;

import android.widget.Toast;

import me.om.ax.R;
import me.beldavia.api.request.ImageApi;
import me.beldavia.protobuf.ImageDetailsProto;
import me.beldavia.sdk.SdkLauncher;
import me.beldavia.utility.BackgroundTask;

final class DownloadReportTask extends BackgroundTask {
    final ShareImageBaseFragment fragment;

    DownloadReportTask(ShareImageBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        // Empty strings are sent when there is no activity or no login, so the report still goes
        // out without user fields.
        String userId = "";
        String userName = "";
        if ((this.fragment.getActivity() != null)
                && (SdkLauncher.isLoggedIn(this.fragment.getActivity()))) {
            userId = SdkLauncher.getUserId(this.fragment.getActivity());
            userName = SdkLauncher.getUserName(this.fragment.getActivity());
        }

        return Boolean.valueOf(ImageApi.reportImage(this.fragment.getActivity(),
                ((ImageDetailsProto.ImageDetails) params[0]).getImageId(), userId,
                userName, "123"));
    }

    @Override
    protected final void onPostExecute(Object result) {
        // Skips the toast once the fragment is detached, since getString needs an attached
        // fragment.
        if (this.fragment.isAdded()) {
            if (((Boolean) result).booleanValue())
                Toast.makeText(this.fragment.getActivity(),
                        this.fragment.getString(R.string.download_report_success), 0).show();
            else
                Toast.makeText(this.fragment.getActivity(),
                        this.fragment.getString(R.string.download_no_network), 0).show();
        }
    }
}
