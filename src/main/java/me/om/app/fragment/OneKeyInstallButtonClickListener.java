package me.om.app.fragment;

import android.view.View;

import me.beldavia.utility.AnalyticsLogger;
import me.beldavia.utility.BeldaViaUtils;

final class OneKeyInstallButtonClickListener implements View.OnClickListener {
    final OneKeyInstallFragment fragment;

    OneKeyInstallButtonClickListener(OneKeyInstallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        AnalyticsLogger.trackEvent(fragment.getActivity(), "must_have_up", "install", "install", 0L);

        // The selected total in bytes goes to the confirmation. Its result arrives in
        // InstallDownloadCallback.
        int totalSize = OneKeyInstallFragment.getSelectionTotals()[1];
        BeldaViaUtils.checkMobileNetworkAndRun(fragment.getActivity(), totalSize,
                new InstallDownloadCallback(this));
    }
}
