package me.om.app.fragment;

import android.app.ProgressDialog;
import android.preference.PreferenceManager;
import android.view.View;

import java.util.concurrent.Executors;

import me.om.ax.R;
import me.beldavia.utility.AnalyticsLogger;

/**
 * Installs every selected entry on a pool thread. With an empty selection only the click is
 * logged.
 */
final class BackupBatchInstallClickListener implements View.OnClickListener {

    final MyAppsFragment outerFragment;

    BackupBatchInstallClickListener(MyAppsFragment fragment) {
        outerFragment = fragment;
    }

    @Override
    public final void onClick(View arg0) {

        if (outerFragment.selectedPositions != null
                && !outerFragment.selectedPositions.isEmpty()) {
            // Stays unclickable until toggleSelection or check-all makes it clickable again.
            outerFragment.batchButton.setClickable(false);
            outerFragment.checkAllBox.setChecked(false);

            boolean autoInst = PreferenceManager.getDefaultSharedPreferences(
                    outerFragment.getActivity()).getBoolean("AUTO_INSTALL", false);

            // The blocking dialog is shown only with AUTO_INSTALL. It is reused across clicks and
            // hidden, not dismissed, on message what 1.
            if (autoInst) {
                if (outerFragment.progressDialog == null) {
                    outerFragment.progressDialog = ProgressDialog.show(
                            outerFragment.getActivity(),
                            "",
                            outerFragment.getString(R.string.installing));
                    outerFragment.progressDialog.setCancelable(false);
                    outerFragment.progressDialog.setCanceledOnTouchOutside(false);
                } else {
                    outerFragment.progressDialog.show();
                }
            }

            Executors.newCachedThreadPool().execute(
                    new BatchDeleteRunnable(outerFragment));
            // Makes the next onResume reload entry statuses.
            outerFragment.autoInstallPending = true;
        }

        AnalyticsLogger.trackEvent(outerFragment.getActivity(), "my_apps_backup", "click_button",
                "batch_operation", 1L);
    }
}
