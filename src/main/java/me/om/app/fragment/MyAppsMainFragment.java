/*
 * Builds the My Apps main menu as a grid of ListEntry items and keeps the update and download
 * badges current. Counting runs in UpdateCountThread, started on each resume and on each change
 * the observer reports for the apps status URI; the thread calls updateCounts, which queries the
 * provider and writes the counts into static fields and the two badge entries, then messages the
 * handler, which calls refreshGrid to redraw. Because the counts are static, a new instance shows
 * the last known counts before its first recount.
 */
package me.om.app.fragment;

import android.content.res.Configuration;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.List;

import me.om.ax.R;
import me.om.app.base.BaseFragment;
import me.myapps.AppsStatusProvider;
import me.beldavia.model.ListEntry;
import me.beldavia.utility.BeldaViaUtils;

public final class MyAppsMainFragment extends BaseFragment {

	private GridView gridView;
	private MenuAdapter adapter;
	/**
	 * Static, so the counts survive fragment recreation and seed the badge positions in
	 * onActivityCreated; they are written from the counting thread.
	 */
	private static int updateCount = 0;
	private static int downloadCount = 0;

	private FragmentContentObserver observer = new FragmentContentObserver(this);
	/**
	 * Built with the fragment, so its messages run on the Looper of the thread that constructs it;
	 * UpdateCountThread posts here so refreshGrid runs there rather than on the counting thread.
	 */
	Handler handler = new MainFragmentHandler(this);
	/**
	 * Holds only the latest counting thread; onResume and each observer change replace it, and the
	 * destroy callbacks interrupt just this one.
	 */
	UpdateCountThread countThread;
	/**
	 * Kept as fields because updateCounts writes the new counts into their position, which
	 * MenuAdapter shows as the badge.
	 */
	ListEntry updateItem;
	ListEntry downloadItem;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.myapps_fragment_main_menu, null);

		gridView = (GridView) rootView.findViewById(R.id.myapps_gridview);

		return rootView;
	}

	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		final FragmentActivity context = getActivity();
		final boolean doevilEnable = BeldaViaUtils.isDoEvilEnabled(getActivity());

		updateItem = new ListEntry();
		updateItem.type = R.drawable.myapps_main_update_normal;
		updateItem.title = getString(R.string.Update);
		// Starts from the last static count so the badge is not empty while the first recount is
		// still running.
		updateItem.position = updateCount;
        updateItem.callback = new OpenUpdateAction(this);

		downloadItem = new ListEntry();
		downloadItem.type = R.drawable.myapps_main_download_normal;
		downloadItem.title = getString(R.string.Download);
		downloadItem.position = downloadCount;
        downloadItem.callback = new OpenDownloadAction(this);

		ListEntry installed = new ListEntry();
		installed.type = R.drawable.myapps_main_uninstall_normal;
		installed.title = getString(R.string.myapps_installed);
		installed.callback = new OpenInstalledAction(this);

		ListEntry move2sd = new ListEntry();
		move2sd.type = R.drawable.myapps_main_move2sd_normal;
		move2sd.title = getString(R.string.move2sd);
		move2sd.callback = new OpenMoveToSdAction(this);

		ListEntry apkManager = new ListEntry();
		apkManager.type = R.drawable.myapps_main_apk_normal;
		apkManager.title = getString(R.string.myapps_apk_manager);
		apkManager.callback = new OpenApkManagerAction(this);

		ListEntry backup = new ListEntry();
		backup.type = R.drawable.myapps_main_backup_normal;
		backup.title = getString(R.string.backup);
		backup.callback = new OpenBackupAction(this);

		ListEntry sync = new ListEntry();
		sync.type = R.drawable.myapps_main_sync_normal;
		sync.title = getString(R.string.sync);
		sync.callback = new OpenSyncAction(this);

		ListEntry wallpaper = new ListEntry();
		wallpaper.type = R.drawable.myapps_main_wallpaper_normal;
		wallpaper.title = getString(R.string.my_wallpapers);
		wallpaper.callback = new OpenWallpaperAction(this);

		ListEntry other1 = new ListEntry();
		ListEntry other2 = new ListEntry();

		int orientation = getActivity().getResources().getConfiguration().orientation;
		boolean portrait;
		if (orientation == Configuration.ORIENTATION_PORTRAIT) {
			// Portrait
			portrait = true;
		} else {
			// Landscape
			portrait = false;
		}

		List<ListEntry> listEntries = new ArrayList<ListEntry>();
		// With the flag on, the grid gets eight entries plus other1 in portrait (9 cells); with it
		// off, four entries plus other1 and other2 in portrait (6), or just four in landscape.
		if(doevilEnable) {
			listEntries.add(downloadItem);
			listEntries.add(updateItem);
			listEntries.add(apkManager);
			listEntries.add(installed);
			listEntries.add(move2sd);
			listEntries.add(backup);
			listEntries.add(sync);
			listEntries.add(wallpaper);
			if(portrait) {
				listEntries.add(other1);
			}
		} else {
			listEntries.add(updateItem);
			listEntries.add(backup);
			listEntries.add(sync);
			listEntries.add(wallpaper);
			if(portrait) {
				listEntries.add(other1);
				listEntries.add(other2);
			}
		}

		adapter = new MenuAdapter(this, context, listEntries);
		gridView.setAdapter(adapter);
		gridView.setFocusable(false);

		// Registered with notifyForDescendants true, so changes to URIs below the content URI also
		// trigger a recount; it is unregistered in onDestroyView.
		if (observer != null) {
			getActivity().getContentResolver()
					.registerContentObserver(AppsStatusProvider.getContentUri(getActivity()), true, observer);
		}
	}

	public final void refreshGrid() {
		// Skips the redraw when the handler message arrives after the fragment has been detached.
		if (isAdded()) {
			adapter.notifyDataSetChanged();
		}
	}

	// Computes the badge counts shown on the update and download entries.
	public final void updateCounts() {
		Cursor c = null;

		try {
			// Rows with a non-zero ignored version code are excluded, so a skipped update adds to
			// neither count.
			c = getActivity().getContentResolver().query(AppsStatusProvider.getContentUri(getActivity()),
					new String[] { "status", "background_update", "bds" },
					"update_ignored_versioncode IS NULL OR update_ignored_versioncode=0",
					null, null);
			// A null or empty cursor leaves the previous counts and badges as they were.
			if (c != null && c.getCount() > 0) {
				int newUpdateCount = 0;
				int newDownloadCount = 0;
				int status;
				int downloadType;
				int downloadBds;
				while (c.moveToNext()) {
					status = c.getInt(0);
					downloadType = c.getInt(1); // "background_update"
					downloadBds = c.getInt(2); // "bds"
					// Status 500 always counts as an update; the listed statuses count only when
					// bds is 500. E.g. status 180 with bds 500 and background_update 0 adds one to
					// both counts, while status 200 with bds 500 adds only to updates, since 200
					// is not in the download list.
					if (status == 500) {
						newUpdateCount++;
					} else if ((status == 100 ||
							status == 800 ||
							status == 190 ||
							status == 160 ||
							status == 220 ||
							status == 180 ||
							status == 130 ||
							status == 140 ||
							status == 200)
							&& downloadBds == 500) {
						newUpdateCount++;
					}
					if (status == 100 ||
							status == 800 ||
							status == 190 ||
							status == 160 ||
							status == 220 ||
							status == 180 ||
							status == 130 ||
							status == 140) {
						// Rows with a non-zero background_update are left out of the download
						// count.
						if (downloadType == 0) {
							newDownloadCount++;
						}
					}
				}
				// Counts are built in locals and published only after the whole cursor is read, so
				// a read that throws midway leaves the old values in place.
				updateCount = newUpdateCount;
				downloadCount = newDownloadCount;

				// Changes the entries the adapter holds; the grid shows them only after the
				// handler calls refreshGrid.
				updateItem.position = updateCount;
				downloadItem.position = downloadCount;
			}
		} catch (Exception e) {
			// Any query or read failure is only printed; the cursor is still closed in finally.
			e.printStackTrace();
		} finally {
			if (c != null)
				c.close();
		}
	}

	@Override
	public final void onResume() {
		super.onResume();
		// Recounts on every resume, so the badges are recomputed each time the fragment returns to
		// the foreground.
		countThread = new UpdateCountThread(this);
		countThread.start();
	}

	@Override
	public final void onDestroyView() {
		super.onDestroyView();
		// Only the thread in countThread is interrupted; updateCounts never checks for interrupts,
		// so a running count still finishes and posts, and refreshGrid's isAdded check guards the
		// redraw.
		if (countThread != null) {
			countThread.interrupt();
		}
		if (observer != null) {
			// Unregistered along with the view so change notifications stop starting count threads
			// after the grid is gone.
			getActivity().getContentResolver().unregisterContentObserver(observer);
		}
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		if (countThread != null) {
			countThread.interrupt();
		}
	}
}
