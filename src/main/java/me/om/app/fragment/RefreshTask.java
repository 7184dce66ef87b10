/*
 * Syncs app status in the background while the fragment shows a loading state. It then restores
 * the reload view, stamps the last update time and reloads the adapter from a fresh merged cursor.
 * onPreExecute sets the fragment's refreshing flag, and onPostExecute or onCancelled clears it;
 * onCreateOptionsMenu reads the flag to keep the progress view.
 */
package me.om.app.fragment;

import android.support.v4.view.MenuItemCompat;
import android.view.View;

import me.om.app.base.CursorQuery;
import me.om.app.base.MergedCursor;
import me.om.ax.R;
import me.myapps.AppsStatusProvider;
import me.om.ax.service.SyncService;
import me.beldavia.utility.AppDownloader;
import me.beldavia.utility.BackgroundTask;
import me.beldavia.utility.BeldaViaUtils;

final class RefreshTask extends BackgroundTask {
    final UpdateFragment fragment;

    RefreshTask(UpdateFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    protected final Object doInBackground(Object[] nothing) {
        SyncService.sync(fragment.getActivity(), false);
        return null;
    }

    @Override
    protected final void onPostExecute(Object param) {
        // Cleared before the isAdded check, so a detached fragment is not left marked as
        // refreshing.
        fragment.refreshing = false;
        if (fragment.isAdded()) {
            // Shows the current time as the last update, not the stored preference value read in
            // onCreateView.
            fragment.lastTimeView.setText(fragment.getString(R.string.last_update_time,
                    BeldaViaUtils.formatUpdateTime(fragment.getActivity(), System.currentTimeMillis())));
            try {
                fragment.updateBatchButton();
                fragment.loadingLayout2.setVisibility(View.GONE);
                fragment.reloadLayout2.setVisibility(View.VISIBLE);
                MenuItemCompat.setActionView(fragment.refreshItem, null);
                fragment.refreshItem.setIcon(R.drawable.menu_refresh);
                // Built from the fragment's whereClauses and sortOrders, so the tabs match those
                // set up in onActivityCreated.
                CursorQuery cursorQuery = new CursorQuery(
                        AppsStatusProvider.getContentUri(fragment.getActivity()), AppDownloader.appColumns,
                        fragment.whereClauses, fragment.sortOrders);
                MergedCursor cursor = cursorQuery.buildCursor(fragment.getActivity());
                // Only a cursor with rows replaces the adapter's. An empty one is closed here
                // because nothing else holds it, and the old list stays shown.
                if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                    fragment.updateAdapter.changeCursor(cursor);
                    fragment.updateAdapter.notifyDataSetChanged();
                } else if (cursor != null) {
                    cursor.close();
                }
            } catch (Exception e) {
                // Any failure while updating views or reloading is printed and swallowed.
                e.printStackTrace();
            }

        }
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        // Touches the fragment's views without an isAdded check, so refresh must only start while
        // the view exists.
        fragment.reloadLayout2.setVisibility(View.GONE);
        fragment.loadingLayout2.setVisibility(View.VISIBLE);
        MenuItemCompat.setActionView(fragment.refreshItem, R.layout.actionbar_loading_proress);
        fragment.refreshing = true;
    }

    @Override
    protected final void onCancelled() {
        fragment.refreshing = false;
    }
}
