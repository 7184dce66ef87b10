/*
 * Lists apps from the app status provider that can be backed up, lets the user pick some, and
 * backs up the picked ones on a worker thread. queryApps builds the list cursor and filters it
 * against the package and version of each backup file already in the backup directory.
 * checkedItems maps package names to cursor positions and is shared with the adapter, the
 * check-all listener and the worker tasks. BackupTask and BackupRefreshTask run off the UI thread
 * and report back through messageHandler; handleBackupMessage turns those messages into cursor
 * swaps, progress updates and UI refreshes. A content observer is registered between onResume and
 * onPause; it prunes selections and schedules button refreshes when provider data changes.
 */
package me.om.app.fragment;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.beldavia.ads.aggregationads.core.AdViewLayout;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import me.om.ax.R;
import me.om.app.base.BaseListFragment;
import me.myapps.AppsStatusProvider;
import me.beldavia.utility.AnalyticsLogger;
import me.beldavia.utility.AppDownloader;
import me.beldavia.utility.BeldaViaUtils;

public final class BackupAppsFragment extends BaseListFragment {

	private LinearLayout adContainer;

	/**
	 * Latest cursor from queryApps. Worker tasks write it, and handleBackupMessage hands it to the
	 * adapter.
	 */
	Cursor cursor;
	BackupAdapter adapter;
	BackupStatusObserver observer;
	BackupRefreshHandler handler;
	BackupMessageHandler messageHandler;
	CheckBox checkAllBox;
	Button batchButton;
	private ProgressBar loadingBar;
	private TextView spaceUsageView;
	private TextView availableSpaceView;
	ProgressDialog progressDialog;
	/**
	 * Package name to cursor position for each selected row. It is read and cleared by BackupTask
	 * and BackupRefreshTask on worker threads as well as by the UI.
	 */
	ConcurrentHashMap<String, Integer> checkedItems = new ConcurrentHashMap<String, Integer>();
	ExecutorService executor;

	/**
	 * The observer and both handlers are created here, so the two Handler subclasses bind to the
	 * looper of the thread that constructs the fragment.
	 */
	public BackupAppsFragment() {
		observer = new BackupStatusObserver(this);
		handler = new BackupRefreshHandler(this);
		messageHandler = new BackupMessageHandler(this);
	}

	/**
	 * Does nothing when no package is selected. Otherwise it disables the batch button and sets up
	 * a horizontal, non-cancelable progress dialog whose max is the number of selected packages.
	 * For example, 4 selections give a max of 4, reached by BackupTask's per-package messages. The
	 * task runs on a new executor that onDestroyView shuts down.
	 */
	final void startBatchBackup() {
		if (null == checkedItems || checkedItems.isEmpty()) {
			return;
		}
		batchButton.setClickable(false);
		checkAllBox.setChecked(false);
		int totalSize = checkedItems.size();
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(getActivity());
			progressDialog.setTitle(R.string.backup_ing);
			progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			progressDialog.setCancelable(false);
			progressDialog.setCanceledOnTouchOutside(false);
		}
		progressDialog.setProgress(0);
		progressDialog.setMax(totalSize);
		progressDialog.show();
		executor = Executors.newCachedThreadPool();
		executor.execute(new BackupTask(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AnalyticsLogger.trackView(getActivity(), "myapps_backup_available");
	}

	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, final Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View layout = inflater.inflate(R.layout.myapps_fragment, container,false);
		TextView emptyTxt = ((TextView) layout.findViewById(android.R.id.empty));
		emptyTxt.setText(R.string.myapps_empty_installed_hint);

		layout.findViewById(R.id.blocks_head).setVisibility(View.VISIBLE);
		spaceUsageView = (TextView) layout.findViewById(R.id.apks_space_usage);
		availableSpaceView = (TextView) layout.findViewById(R.id.available_space);
		loadingBar = (ProgressBar) layout.findViewById(R.id.loading_apks);
		loadingBar.setVisibility(View.GONE);
		availableSpaceView.setVisibility(View.GONE);
		
		
		layout.findViewById(R.id.sd_available_head).setVisibility(View.GONE);
		((TextView)layout.findViewById(R.id.memory_available_head)).setText(R.string.available_space);;
		
		spaceUsageView.setText(BeldaViaUtils.getExternalStorageSizeText());
		batchButton = (Button) layout.findViewById(R.id.batch);
		batchButton.setText(R.string.backup);
		batchButton.setOnClickListener(new BatchBackupClickListener(this));
		checkAllBox = (CheckBox) layout.findViewById(R.id.batch_check);
		checkAllBox.setOnClickListener(new BackupCheckAllListener(this));
		
		adContainer = (LinearLayout)layout.findViewById(R.id.adView);
		AdViewLayout adLayout = new AdViewLayout(getActivity(), "YOUR_AD_APP_ID");
		adContainer.addView(adLayout);
		return layout;
	}

	@Override
	public void onActivityCreated(final Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The list is queried only here, once the activity exists, because queryApps needs the
		// fragment attached and uses the activity's content resolver.
		cursor = queryApps();
		adapter = new BackupAdapter(this, getActivity(), cursor);
		ListView listView = getListView();
		// A zero-height, non-clickable header in the default background color sits above the rows.
		final View paddingView = new View(getActivity());
		paddingView
				.setLayoutParams(new AbsListView.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, 0));
		paddingView.setClickable(false);
		paddingView.setOnClickListener(null);
		paddingView.setBackgroundColor(getResources().getColor(
				R.color.background_default));
		listView.addHeaderView(paddingView);
		setListAdapter(adapter);
		listView.setOnScrollListener(adapter);
		((BackupFragment) getParentFragment())
				.registerCallback(new BackupFinishListener(this));
	}

	private void updateSpaceUsage() {
		spaceUsageView.setText(BeldaViaUtils.getExternalStorageSizeText());
	}

	/**
	 * Sets the batch button's enabled state and label, and the check-all box, from the selection
	 * size against the row count. Example: 3 selected out of 10 rows enables the button, leaves
	 * the box unchecked and labels it with the backup text plus "(3)". 10 of 10 also checks the
	 * box. 0 disables the button and shows the plain label.
	 */
	final void refreshButtons() {
		if (adapter == null || !isAdded())
			return;
		int checkedNum = 0;
		if (checkedItems != null) {
			checkedNum = checkedItems.size();
		}
		int listSize = adapter.getCount();
		if (checkedNum == 0) {
			batchButton.setEnabled(false);
		} else {
			batchButton.setEnabled(true);
		}
		if (checkedNum != 0 && checkedNum == listSize) {
			checkAllBox.setChecked(true);
		} else {
			checkAllBox.setChecked(false);
		}

		if (batchButton != null) {
			if (checkedNum == 0 || listSize == 0) {
				batchButton.setText(R.string.backup);
			} else {
				batchButton.setText(getString(R.string.backup) + "("
						+ checkedNum + ")");
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Pairs with the registration in onResume, so provider changes are observed only while the
		// fragment is resumed.
		if (observer != null) {
			getActivity().getContentResolver()
					.unregisterContentObserver(observer);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Drops selections whose packages left the cursor while paused, before the buttons are
		// recomputed from the selection size.
		pruneStaleSelections();
		refreshButtons();
		// onDestroyView nulls the observer, so a resume after the view is rebuilt creates a new
		// one.
		if (observer == null) {
			observer = new BackupStatusObserver(this);
		}
		// Passing true also delivers changes for URIs beneath the provider's content URI.
		getActivity().getContentResolver().registerContentObserver(
				AppsStatusProvider.getContentUri(getActivity()), true,
				observer);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Dismisses the dialog and calls shutdown on the executor, which refuses new work but lets
		// a running backup finish. It then closes the adapter's cursor and drops selections and
		// view references.
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
		if (executor != null) {
			executor.shutdown();
		}
		if (adapter != null) {
			Cursor cursor = adapter.getCursor();
			if (cursor != null) {
				cursor.close();
			}
			adapter = null;
		}
		checkedItems.clear();
		if (adContainer != null) {
			adContainer.removeAllViews();
			adContainer = null;
		}
		observer = null;
		handler = null;
		batchButton = null;
	}

	@Override
	protected void onReload() {
	}
	
	@Override
	protected void loadPage(int page) {
	}

	/**
	 * Builds one clause per array slot and joins the clauses with AND. For example, pkgs {"a"} and
	 * versions {"3"} give (package<>'a' OR versioncode<>'3'). versions must be at least as long
	 * as pkgs. A null slot becomes the escaped text 'null' through String.valueOf.
	 */
	private static String buildSelection(String[] pkgs, String[] versions) {
		StringBuffer buffer = new StringBuffer();
		for (int i = 0, len = pkgs.length; i < len; i++) {
			buffer.append("(");
			buffer.append("package<>"
					+ DatabaseUtils.sqlEscapeString(String.valueOf(pkgs[i])));
			buffer.append(" OR ");
			buffer.append("versioncode<>"
					+ DatabaseUtils.sqlEscapeString(String.valueOf(versions[i])));
			buffer.append(")");
			if (i < pkgs.length - 1) {
				buffer.append(" AND ");
			}
		}
		return buffer.toString();
	}

	/**
	 * Removes every selected package that no longer appears in the adapter's cursor, and clears
	 * all selections when the cursor is null or empty. Each key scans all rows, so the cost grows
	 * as keys times rows. The early return on an empty map avoids reading adapter. Past that point
	 * the method expects onActivityCreated to have set adapter. It locks checkedItems, as
	 * BackupTask does, so the two don't interleave.
	 */
	final void pruneStaleSelections() {
		if (checkedItems == null || checkedItems.size() <= 0) {
			return;
		}

		Cursor cursor = adapter.getCursor();
		if (cursor == null || cursor.getCount() <= 0) {
			checkedItems.clear();
		} else {
			Set<String> keys = checkedItems.keySet();

			boolean toRemove;
			synchronized (checkedItems) {
				Iterator<String> iterator = keys.iterator();
				while (iterator.hasNext()) {
					toRemove = true;
					String key = iterator.next();
					for (int i = 0; i < cursor.getCount(); i++) {
						if (cursor.moveToPosition(i)) {
							// column 29 holds the package name
							String pkg = cursor.getString(29);
							if (key.equals(pkg)) {
								toRemove = false;
								break;
							}
						}
					}
					if (toRemove) {
						iterator.remove();
					}
				}
			}
		}

	}

	/**
	 * Scans the backup directory for names containing both ".apk" and "__". The text before the
	 * last dot is split at "__": part 0 is the package and part 1 the version. For example,
	 * a.b__7.apk yields package a.b and version 7. The arrays are sized by the total file count,
	 * so slots past the matched files stay null. A name with no second part throws inside the try
	 * and is skipped. Returns null when the directory is missing, cannot be listed or is empty.
	 */
	private static String[][] scanBackupFiles() {
		File backupDir = BeldaViaUtils.getBackupDir();
		if (null != backupDir && backupDir.exists()) {
			File[] files = backupDir.listFiles();
			if (files != null && files.length > 0) {
				String[][] infos = new String[2][files.length];
				String[] pkgs = new String[files.length];
				String[] versons = new String[files.length];
				int i = 0;
				for (File file : files) {
					String filename = file.getName();
					if (filename.contains(".apk") && filename.contains("__")) {
						try {
							String[] apkInfoCombo = filename.substring(0,
									filename.lastIndexOf(".")).split("__");
							pkgs[i] = apkInfoCombo[0];
							versons[i] = apkInfoCombo[1];
							i++;
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
				infos[0] = pkgs;
				infos[1] = versons;
				return infos;
			}
		}
		return null;
	}

	
	/**
	 * Filters the provider to the listed statuses and app type, adding buildSelection's clause
	 * when backup files were found. Rows are sorted by app type descending, then status, then name
	 * in localized collation. Returns null when the fragment is not attached. It is called from
	 * worker threads as well as from onActivityCreated.
	 */
	final Cursor queryApps() {
        String[] pkgs = null;
        String[] versions = null;
		String[][] apkInfoArray = scanBackupFiles();
		if (apkInfoArray != null && apkInfoArray.length == 2) {
			pkgs = apkInfoArray[0];
			versions = apkInfoArray[1];
		}
		String column;
		if (pkgs != null && pkgs.length > 0 && versions != null
				&& versions.length > 0) {
			column = "(status='600'  OR status='500') AND apptype='1'  AND ("
					+ buildSelection(pkgs, versions) + ")";
		} else {
			column = "(status='600'  OR status='500') AND apptype='1' ";
		}
		String appColumns[] = AppDownloader.appColumns;
		Cursor cursor = null;
		
		if(isAdded())
			cursor = getActivity().getContentResolver().query(
					AppsStatusProvider.getContentUri(getActivity()), 
					appColumns, 
					column, 
					null,
					"apptype DESC, status , appname COLLATE LOCALIZED ASC ");
		return cursor;
	}

	/**
	 * Runs on messageHandler's looper and ignores messages once the fragment is detached. Messages
	 * 0 and 1 both swap in the cursor a worker stored in the cursor field; changeCursor closes the
	 * previous one. Both then refresh the buttons and the space text. Message 1 also hides the
	 * dialog, passes the list in msg.obj to the parent and shows a success toast. Message 2 sets
	 * the dialog's progress.
	 */
	public final void handleBackupMessage(Message msg) {
		if (isAdded()) {
			switch (msg.what) {
			case 0:
				adapter.changeCursor(cursor);
				adapter.notifyDataSetChanged();
				batchButton.setClickable(false);
				refreshButtons();
				updateSpaceUsage();
				break;
			case 1:
				if (progressDialog != null) {
					progressDialog.hide();
				}
				adapter.changeCursor(cursor);
				adapter.notifyDataSetChanged();
				batchButton.setClickable(false);
				refreshButtons();
				updateSpaceUsage();
				((BackupFragment) getParentFragment())
						.dispatchList((List<String>) msg.obj);
				Toast.makeText(getActivity(), R.string.backup_success,
						Toast.LENGTH_SHORT).show();
				break;
			case 2:
				// obj is BackupTask's running count, for example 2 after the second selected
				// package.
				int progress = Integer.valueOf(msg.obj.toString());
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.setProgress(progress);
				}
				break;
			}
		}
	}
}
