/*
 * Background job that empties the disk cache, the fragment's image loader and the utility cache,
 * then on the UI thread dismisses the fragment's clear-progress dialog and shows a success toast.
 * doInBackground returns true only if the fragment was still added, but onPostExecute checks
 * isAdded again itself instead of reading that result. When openAfter is set, a sync is also
 * started in the background and the global/local tabs fragment is shown afterwards.
 */
package me.om.app.fragment;

import android.widget.Toast;

import me.om.ax.R;
import me.om.app.base.FragmentOptions;
import me.om.app.base.FrameActivity;
import me.om.ax.service.SyncService;
import me.beldavia.cache.DiskCacheManager;
import me.beldavia.utility.BackgroundTask;
import me.beldavia.utility.BeldaViaUtils;

final class ClearCacheTask extends BackgroundTask {
    final SettingsFragment fragment;
    private boolean showToast = true;
    private boolean openAfter = false;

    public ClearCacheTask(SettingsFragment settingsFragment) {
        super();
        this.fragment = settingsFragment;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        Boolean result;
        // A detached fragment skips all clearing, so none of the calls below run without a host
        // activity.
        if (fragment.isAdded()) {
            DiskCacheManager.getInstance().clearCache();
            fragment.getImageLoader().c();
            BeldaViaUtils.clearCache();
            if (openAfter) {
                SyncService.startSync(fragment.getActivity(), true);
            }
            result = Boolean.valueOf(true);
        } else {
            result = Boolean.valueOf(false);
        }
        return result;
    }

    @Override
    protected final void onPostExecute(Object result) {
        if (fragment.isAdded()) {
            // The dialog may never have been created or may already be closed, so both are checked
            // before dismissing.
            if (fragment.clearProgressDialog != null && fragment.clearProgressDialog.isShowing()) {
                fragment.clearProgressDialog.dismiss();
            }
            if (showToast) {
                Toast.makeText(fragment.getActivity(), fragment.getActivity().getResources().getString(R.string.clear_catch_ok), Toast.LENGTH_SHORT).show();
            }
            if (openAfter) {
                ((FrameActivity) fragment.getActivity()).showFragment(GlobalLocalTabsFragment.class, null, GlobalLocalTabsFragment.class.getName(), false, FragmentOptions.DEFAULT);
            }
        }
    }
}
