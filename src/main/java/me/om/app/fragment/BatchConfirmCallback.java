/*
 * Runs once the batch button's mobile-network check has a result. With under 10 MB usable it shows
 * an error and starts nothing. Otherwise it locks the batch button and launches LoadUpdatesTask,
 * whose onPostExecute unlocks the button.
 */
package me.om.app.fragment;

import android.os.Environment;
import android.widget.Toast;

import java.io.File;

import me.om.ax.R;
import me.beldavia.android.download.Helpers;
import me.beldavia.utility.AnalyticsLogger;
import me.beldavia.utility.BooleanCallback;
import me.beldavia.utility.BeldaViaUtils;

final class BatchConfirmCallback implements BooleanCallback {
    final BatchClickListener clickListener;

    BatchConfirmCallback(BatchClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void onResult(boolean checkedNetwork) {
        final File root;
        // Space is measured on external storage when it is mounted, else in the app's private
        // files directory.
        if (Helpers.isExternalMediaMounted()) {
            root = Environment.getExternalStorageDirectory();
        } else {
            root = clickListener.fragment.getActivity().getFilesDir();
        }

        final long remain = BeldaViaUtils.getUsableSpace(root);
        boolean storageOk = true;
        // at least 10 MB must be free
        if (remain < 10485760L) {
            // Too little space only shows the toast; the download is skipped but the analytics
            // event below is still logged.
            storageOk = false;
            Toast.makeText(clickListener.fragment.getActivity(), clickListener.fragment.getActivity().getString(R.string.download_error_space),
                    Toast.LENGTH_LONG).show();
        }

        if (storageOk) {
            if (BeldaViaUtils.isDoEvilEnabled(clickListener.fragment.getActivity())) {
                Toast.makeText(clickListener.fragment.getActivity(),
                        clickListener.fragment.getActivity().getString(R.string.Start_download), Toast.LENGTH_LONG).show();
            }
            // Blocks repeat taps while the task runs. LoadUpdatesTask.onPostExecute makes the
            // button clickable again if the fragment is still added.
            clickListener.fragment.batchButton.setClickable(false);
            new LoadUpdatesTask(clickListener.fragment).executeInParallel(new Void[0]);
        }
        // Logged on every result, whether or not the download was started.
        AnalyticsLogger.trackEvent(clickListener.fragment.getActivity(), "my_apps_update", "click_button",
                "update_all", 1);
    }
}
