/*
 * Runs after the install button's check: queues a download for every listed app still in the
 * shared selection, removes each from the selection and logs it, then shows a toast and closes the
 * activity.
 */
package me.om.app.fragment;

import android.widget.Toast;

import java.util.List;

import me.om.ax.R;
import me.beldavia.protobuf.AppDetailsProto.AppDetails;
import me.beldavia.utility.AnalyticsLogger;
import me.beldavia.utility.BooleanCallback;

final class InstallDownloadCallback implements BooleanCallback {
    final OneKeyInstallButtonClickListener listener;

    InstallDownloadCallback(OneKeyInstallButtonClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onResult(boolean granted) {
        List<MustHaveItem> list = listener.fragment.adapter.getItems();
        if (list != null && list.size() > 0) {
            for (MustHaveItem item : list) {
                AppDetails details = item.details;
                // Header rows carry no details and are skipped, and only apps still in
                // selectedApps are queued.
                if (details != null && OneKeyInstallFragment.selectedApps.containsKey(details.getId())) {
                    listener.fragment.queueInstall(details.getName(), details.getId(), details.getDownloadURL(),
                                    details.getIconURL(), details.getVersion(), details.getVersionCode(),
                                    details.getSignature(), details.getPkgName(), details.getFileType());

                    // Removing the id right after queueing means an id listed twice is queued only
                    // once.
                    OneKeyInstallFragment.selectedApps.remove(details.getId());
                    AnalyticsLogger.trackEvent(listener.fragment.getActivity(), "must_have_up",
                            "app downloads", details.getId(), 0L);
                }
            }
        }

        // The toast and finish run even when nothing was queued or the list was empty.
        Toast.makeText(listener.fragment.getActivity(), R.string.one_key_install_downloading_toast,
                Toast.LENGTH_LONG).show();
        listener.fragment.getActivity().finish();
    }
}
