package me.om.app.fragment;

import android.os.Bundle;
import android.os.Handler;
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

import com.beldavia.ads.aggregationads.core.AdViewLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import me.om.ax.R;
import me.om.app.base.BaseListFragment;
import me.beldavia.model.LocalApkInfo;
import me.beldavia.utility.AnalyticsLogger;
import me.beldavia.utility.BeldaViaUtils;

/**
 * Lists APK and OPK files found on external storage, filtered by the TYPE argument, with batch
 * install and delete of the selected rows.
 */
public class ApkManagerTabFragment extends BaseListFragment {

	ApkListAdapter adapter;

	CheckBox batchCheckBox;

	/**
	 * selectedApks holds the ticked rows; pendingApks holds rows sent to install, which
	 * CheckThread rechecks on resume.
	 */
	List<LocalApkInfo> selectedApks = new ArrayList<>();
	List<LocalApkInfo> pendingApks = new ArrayList<>();

	private int type = TYPE_UNINSTALL; // 0:Uninstall, 1:Installed

	private static final int TYPE_UNINSTALL = 0;
	private static final int TYPE_INSTALLED = 1;

	/**
	 * Message codes posted to handler from worker threads; onDestroyView removes all three from
	 * the queue.
	 */
	static final int OP_ADD_ITEM = 0;
	static final int OP_UPDATE_COMPLETE = 1;
	static final int OP_REMOVE_ITEM = 2;

	private TextView spaceUsageView;
	private TextView availableSpaceView;

	private Button installAllButton;
	private Button deleteAllButton;

	private ProgressBar loadingProgress;

	private ScanThread scanThread;
	private CheckThread checkThread;

	/**
	 * Directory names skipped at any depth of the scan; only the keys are read.
	 */
	HashMap<String, String> excludedDirs = new HashMap<>();

	private LinearLayout adContainer;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		com.google.android.gms.analytics.f.a(getActivity());
		// The fragment must be created with arguments; a missing TYPE key reads as 0, the
		// uninstalled view.
		type = getArguments().getInt("TYPE");
		if (type == TYPE_UNINSTALL) {
			AnalyticsLogger.trackView(getActivity(), "myapps_apk_manager_not_installed");
		} else if (type == TYPE_INSTALLED) {
			AnalyticsLogger.trackView(getActivity(), "myapps_apk_manager_installed");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.myapps_fragment_apk_manager, container, false);

		((TextView) view.findViewById(android.R.id.empty))
				.setText(R.string.no_apk_found);
		spaceUsageView = (TextView)view.findViewById(R.id.apks_space_usage);
		availableSpaceView = (TextView)view.findViewById(R.id.available_space);
		loadingProgress = (ProgressBar)view.findViewById(R.id.loading_apks);
		availableSpaceView.setText(BeldaViaUtils.getExternalStorageAvailableSize());

		installAllButton = (Button)view.findViewById(R.id.install_all);
		installAllButton.setOnClickListener(new InstallAllListener(this));
		deleteAllButton = (Button)view.findViewById(R.id.delete_all);
		deleteAllButton.setOnClickListener(new DeleteAllListener(this));
		batchCheckBox = (CheckBox)view.findViewById(R.id.batch_check);

		batchCheckBox = (CheckBox)view.findViewById(R.id.batch_check);
		batchCheckBox.setOnClickListener(new CheckAllListener(this));
		
		adContainer = (LinearLayout)view.findViewById(R.id.adView);
		AdViewLayout adView = new AdViewLayout(getActivity(), "AD_APP_ID_PLACEHOLDER");
		adContainer.addView(adView);
		
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		adapter = new ApkListAdapter(this, getActivity());
		ListView listView = getListView();

		// add an empty, non-clickable header view
		View header = new View(getActivity());
		AbsListView.LayoutParams params = new AbsListView.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, 0);
		header.setLayoutParams(params);
		header.setClickable(false);
		header.setOnClickListener(null);
		header.setBackgroundColor(getResources().getColor(R.color.background_default));
		listView.addHeaderView(header);

		listView.setAdapter(adapter);

		// The scan runs off the main thread and reports through handler, so the list itself only
		// changes on the handler's thread.
		scanThread = new ScanThread(this);
		scanThread.start();
		// Runs before any scan result arrives, so the buttons start in the zero-selection state.
		updateButtons();
	}

	/**
	 * Returns early until the fragment is attached and the adapter and buttons exist.
	 */
	final void updateButtons() {
		if (!isAdded() || adapter == null || installAllButton == null) {
			return;
		}
		int selectCount = selectedApks.size();
		int totalCount = adapter.getCount();
		// The batch box is ticked only when every row is selected; an empty list leaves it
		// unticked.
		if (selectCount == 0 || selectCount != totalCount) {
			batchCheckBox.setChecked(false);
		} else {
			batchCheckBox.setChecked(true);
		}

		if (selectCount == 0) {
			installAllButton.setText(R.string.Install);
			deleteAllButton.setText(R.string.delete_apks);
			installAllButton.setBackgroundResource(R.drawable.detail_btn_gray);
			deleteAllButton.setBackgroundResource(R.drawable.detail_btn_gray);
		} else {
			// With 3 rows selected the labels read like "Install(3)".
			installAllButton.setText(getString(R.string.Install) + "(" + selectCount + ")");
			deleteAllButton.setText(getString(R.string.delete_apks) + "(" + selectCount + ")");
			installAllButton.setBackgroundResource(R.drawable.detail_btn_blue);
			deleteAllButton.setBackgroundResource(R.drawable.detail_btn_blue);
		}
	}

	/**
	 * Runs on the scan thread. Recurses depth-first into every non-excluded directory and posts
	 * each APK or OPK with a non-empty app name as OP_ADD_ITEM.
	 */
	public final void scanDirectory(File dir) {
		if (dir == null || !dir.exists()) {
			return;
		}

		// listFiles returns null for unreadable directories; null and empty both end this branch.
		File[] files = dir.listFiles();
		if (files == null || files.length == 0) {
			return;
		}

		// Entries whose names contain "download" are visited first, so their results reach the
		// list first.
		Arrays.sort(files, new FileOrderComparator(this));
		for (File file : files) {
			if (file == null || !file.exists()) {
				continue;
			}

			if (file.isDirectory()) {
				String name = file.getName();
				if (!excludedDirs.containsKey(name)) {
					scanDirectory(file);
				}
			} else {
				// The extension match ignores case, so "App.APK" is included.
				if (file.getName().toLowerCase(Locale.getDefault()).endsWith(".apk")) {
					LocalApkInfo installedApk = new LocalApkInfo(getActivity(), file);
					if (installedApk.appName != null && installedApk.appName.length() > 0) {
						Message message = new Message();
						message.what = OP_ADD_ITEM;
						message.obj = installedApk;
						handler.sendMessage(message);
					}
				} else if (file.getName().toLowerCase(Locale.getDefault()).endsWith(".opk")) {
					LocalApkInfo installedApk = null;
					try {
						// The OPK constructor can throw; a failed parse just skips that file.
						installedApk = new LocalApkInfo(getActivity(), file, (byte) 0);
					} catch (a.a.a.c.a_2 e) {
						e.printStackTrace();
					}
					if (installedApk != null && installedApk.appName != null
							&& installedApk.appName.length() > 0) {
						Message message = new Message();
						message.what = OP_ADD_ITEM;
						message.obj = installedApk;
						handler.sendMessage(message);
					}
				}
			}
		}
	}

	/**
	 * Runs on the handler's thread. Messages that arrive after the fragment is detached are
	 * dropped.
	 */
	public final void handleScanMessage(Message message) {
		if (!isAdded()) {
			return;
		}

		switch (message.what) {
			case OP_ADD_ITEM:
				LocalApkInfo installedApk = (LocalApkInfo)message.obj;
				// The uninstalled view keeps versionStatus 0 or 2 and the installed view keeps 1
				// or 3; any other value appears in neither.
				if (type == TYPE_UNINSTALL) {
					if (installedApk.versionStatus == 0
							|| installedApk.versionStatus == 2) {
						adapter.addItem(installedApk);
					}
				} else if (type == TYPE_INSTALLED) {
					if (installedApk.versionStatus == 1
							|| installedApk.versionStatus == 3) {
						adapter.addItem(installedApk);
					}
				}
				// Runs even for filtered-out items, so the total size is recomputed on every
				// added-item message.
				adapter.notifyDataSetChanged();
				updateTotalSize();
				break;

			case OP_UPDATE_COMPLETE:
				// INVISIBLE keeps the bar's layout space reserved.
				loadingProgress.setVisibility(View.INVISIBLE);
				break;

			case OP_REMOVE_ITEM:
				LocalApkInfo removed = (LocalApkInfo)message.obj;
				// Removes the entry equal to the posted object from both the rows and the
				// selection.
				adapter.items.remove(removed);
				selectedApks.remove(removed);
				updateButtons();
				adapter.notifyDataSetChanged();
				updateTotalSize();
				break;
		}
	}

	/**
	 * Update the total size of all APKs.
	 */
	final void updateTotalSize() {
		// Sums fileSize over the displayed rows, e.g. rows of 1000 and 2500 bytes pass 3500 to
		// formatByteSize.
		long totalSize = 0;
		for (LocalApkInfo info : adapter.items) {
			totalSize += info.fileSize;
		}
		spaceUsageView.setText(BeldaViaUtils.formatByteSize(totalSize));
	}

	/**
	 * Left empty: rows come from the directory scan, not from paging.
	 */
	@Override
	protected final void onReload() {

	}

	@Override
	protected final void loadPage(int page) {

	}

	@Override
	public void onResume() {
		super.onResume();
		// The recheck starts only when no scan is running, so the first resume after
		// onActivityCreated usually skips it.
		if (scanThread == null || !scanThread.isAlive()) {
			checkThread = new CheckThread(this);
			checkThread.start();
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (adContainer != null) {
			adContainer.removeAllViews();
			adContainer = null;
		}
		
		// The threads may keep running after interrupt; queued messages are removed below, and
		// handleScanMessage ignores any that arrive once detached.
		if (scanThread != null) {
			scanThread.interrupt();
		}
		if (checkThread != null) {
			checkThread.interrupt();
		}

		if (handler != null) {
			handler.removeMessages(OP_ADD_ITEM);
			handler.removeMessages(OP_UPDATE_COMPLETE);
			handler.removeMessages(OP_REMOVE_ITEM);
		}
	}

	/**
	 * A Handler built with no looper binds to the constructing thread's looper, and messages are
	 * handled there.
	 */
	Handler handler = new ScanHandler(this);

}
