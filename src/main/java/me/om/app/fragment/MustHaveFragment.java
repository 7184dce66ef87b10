/*
 * Shows the must-have catalogue as a paged grid list with an ad strip and a one-key-install
 * action. onCreate works out cell and icon sizes from the screen, and onActivityCreated wires the
 * MustHaveAdapter into the list. Button taps arrive in handleAppAction, which picks an action from
 * the app's status in AppsStatusProvider.statusMap. Free apps continue to downloadOrOpen, whose
 * storage, root and network checks hand off to callback classes that may re-enter these methods.
 */
package me.om.app.fragment;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.beldavia.ads.aggregationads.core.AdViewLayout;

import java.util.ArrayList;
import java.util.List;

import me.om.ax.R;
import me.om.app.base.BaseActivity;
import me.om.app.base.BaseListFragment;
import me.om.app.base.ListLoadStateListener;
import me.myapps.AppsStatusProvider;
import me.beldavia.protobuf.AppDetailsProto;
import me.beldavia.protobuf.MustHaveProto;
import me.beldavia.utility.AnalyticsLogger;
import me.beldavia.utility.AppDownloader;
import me.beldavia.utility.BeldaViaUtils;

public class MustHaveFragment extends BaseListFragment {
	/**
	 * Static and shared across instances: MustHaveLoader writes pageCount and serverVersion after
	 * each fetch, and the adapter and getErrorMessage read them.
	 */
	static int pageCount = 1;
	static int serverVersion;
	private int gridColumns;
	int iconSize;
	int itemHeight;
	private int screenWidth = 320; // width in pixels
	private int itemPadding = 0;
	int itemWidth;
	protected MustHaveAdapter adapter;
	private LinearLayout adContainer;
	private MustHaveStatusObserver statusObserver;
	private MenuItem shareMenuItem;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setHasOptionsMenu(true);

		Resources resources = getResources();
		screenWidth = resources.getDisplayMetrics().widthPixels;
		gridColumns = resources.getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ?
				resources.getInteger(R.integer.grid_cols_port) : resources.getInteger(R.integer.grid_cols_land);
		itemPadding = resources.getDimensionPixelSize(R.dimen.home_item_padding);
		int totalPadding = itemPadding * (gridColumns + 1);
		// Padding sits before, between and after the columns, so there are gridColumns + 1 gaps.
		// For a 720px screen with 16px padding and 2 columns, itemWidth is (720 - 48) / 2 = 336.
		itemWidth = (screenWidth - totalPadding) / gridColumns;

		iconSize = resources.getDimensionPixelSize(R.dimen.app_list_icon_size);
		// Cell height is the icon plus the margin on both sides, for example 48 + 2 * 8 = 64
		// pixels.
		itemHeight = iconSize + resources.getDimensionPixelSize(R.dimen.topic_details_item_related_icon_margin_top) * 2;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View view = inflater.inflate(R.layout.topic_home_list, container, false);
		adContainer = (LinearLayout) view.findViewById(R.id.adView);
		
		AdViewLayout adLayout = new AdViewLayout(getActivity(), "YOUR_AD_APP_KEY");
		adContainer.addView(adLayout);
		
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		ListView listView = getListView();
		// footerView is inherited from BaseListFragment; it is added before setListAdapter, which
		// older ListView versions require.
		listView.addFooterView(footerView);

		// The adapter outlives view recreation, so for a new view only its column count is
		// refreshed for the current orientation.
		if (adapter == null) {
			adapter = new MustHaveAdapter(this, getActivity(),
					gridColumns, new ListLoadStateListener(this));
			
		} else {
			adapter.setItemsPerRow(gridColumns);
		}
		adapter.setPadding(itemPadding, itemPadding, itemPadding);
		adapter.setChildMargin(itemPadding);
		listView.setOnScrollListener(adapter);

		setListAdapter(adapter);

		// Created here but only registered in onResume. onPause unregisters it, and onDestroyView
		// unregisters it and sets it back to null.
		statusObserver = new MustHaveStatusObserver(this);
	}

	@Override
	public void onStart() {
		super.onStart();

		AnalyticsLogger.trackView(getActivity(), "must_have");
	}

	@Override
	public void onResume() {
		super.onResume();

		setupActionBar(getString(R.string.MustHave));
		setSlidingEnabled(false);
		
		// Null before onActivityCreated and after onDestroyView. Unregistered while paused, so the
		// rows are redrawn for changes made meanwhile.
		if (statusObserver != null) {
			getActivity().getContentResolver().registerContentObserver(AppsStatusProvider.getContentUri(getActivity()), true, statusObserver);
			statusObserver.onChange(false);
		}
    }

	@Override
	public void onPause() {
		super.onPause();

		if (statusObserver != null)
			getActivity().getContentResolver().unregisterContentObserver(statusObserver);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	
		if (adContainer != null) {
			adContainer.removeAllViews();
			adContainer = null;
		}
		
		if (statusObserver != null) {
			getActivity().getContentResolver().unregisterContentObserver(statusObserver);
			statusObserver = null;
		}
	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
		// Four shared menu items are removed, and the share slot is reused as a custom action view
		// that opens the one-key install screen.
		menu.removeItem(R.id.menu_settings);
		menu.removeItem(R.id.menu_share_1mobile);
		menu.removeItem(R.id.menu_search);
		menu.removeItem(R.id.menu_help);
		shareMenuItem = menu.findItem(R.id.menu_share);
		if(shareMenuItem != null) {
			shareMenuItem.setVisible(true);
			MenuItemCompat.setActionView(shareMenuItem, R.layout.custom_actionview_1key_install);
			MenuItemCompat.getActionView(shareMenuItem).setOnClickListener(new OneKeyInstallClickListener(this));
		}
		
		super.onCreateOptionsMenu(menu, menuInflater);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.menu_share:
			// Returns false for menu_share so the base class does not handle it; taps reach the
			// action view's own listener instead.
			return false;
		default:
			break;
		}

		return super.onOptionsItemSelected(item);
	}

	public final void loadIcon(ImageView icon, String iconURL) {
		int width = iconSize;
		int height = iconSize;
		// getActivity returns null once the fragment is detached, so no load is started then; the
		// image is requested at iconSize in both dimensions.
		if (isAdded()) {
			((BaseActivity) getActivity()).getImageLoader().loadImage(iconURL, icon, width, height);
		}
	}

	@Override
	protected final void onReload() {
		// Reload goes through the adapter, since loadPage below does nothing and pages are fetched
		// by the adapter's loaders.
		adapter.reloadCurrentPage();
	}

	@Override
	protected final void loadPage(int page) {
		// no-op
	}

	@Override
	public final String getErrorMessage() {
		return errorMessageFor(serverVersion);
	}

	public final void handleAppAction(AppDetailsProto.AppDetails details,
			boolean isFree, int updateMode) {
		Integer status = AppsStatusProvider.statusMap.get(details.getId());
		switch (status == null ? -1 : status) {
		// downloading, paused, verifying or installing
		case 100:
		case 130:
		case 190:
		case 210:
		case 300:
		case 800:
			// In these states a tap cancels the package's downloads only when updateMode is 1,
			// which matches the Update button the adapter shows then; otherwise the tap only
			// triggers a redraw.
			if (updateMode == 1) {
				AppDownloader.cancelDownloadsByPackage(getActivity(), details.getId());
			}
			break;
		case 140:
			details.getName();
			actionBarHelper.reportDownload(details.getId(), -1);
			break;
		case 180:
			AppDownloader.restartDownloadsByPackage(getActivity(), details.getId());
			break;
		case 200:
			actionBarHelper.installDownloadedApp(details.getId());
			break;
		case 220:
			AppDownloader.restartDownloadsByPackage(getActivity(), details.getId());
			break;
		case 500:
			downloadOrOpen(details, true, updateMode);
			AnalyticsLogger.trackEvent(getActivity(), "must_have", "app updates", details.getId(), 0L);
			break;
		case 600:	// installed: launch the app
			String pkg = TextUtils.isEmpty(details.getPkgName()) ? details.getId() : details.getPkgName();
			actionBarHelper.launchApp(pkg);
			break;
		default:
			// InstallCheckCallback passes true here, which skips checkRequirements. A button tap
			// passes false and continues through DownloadFinishedCallback.
			if (isFree) {
				downloadOrOpen(details, false, updateMode);
			} else {
				BeldaViaUtils.checkRequirements(getActivity(), new DownloadFinishedCallback(this, details, updateMode), details.getMinSdkVersion(), details.getBrand(), details.getNeedGS(), details.getName());
			}
			break;
		}
		adapter.notifyDataSetChanged();
	}

	final void downloadOrOpen(AppDetailsProto.AppDetails details,
			boolean updateMode, int push) {
		// Only free apps download from here; any other app opens its details screen instead.
		if (BeldaViaUtils.isFreeDetails(details)) {
			// A download starts only when there is enough storage for the APK size and
			// checkRootOnce returns false. When it returns true, the InstallCheckCallback given to
			// it is the path back into handleAppAction.
			if (actionBarHelper.checkStorageSpaceFor(details.getApkSize())
					&& !BeldaViaUtils.checkRootOnce(getActivity(),
							new InstallCheckCallback(this, details, push))) {
				// The size string is parsed to a long for checkMobileNetworkAndRun, which is
				// handed MustHaveDownloadStartCallback along with the update flag.
				long apkSize = BeldaViaUtils.parseSizeString(details
						.getApkSize());
				BeldaViaUtils.checkMobileNetworkAndRun(getActivity(), apkSize,
						new MustHaveDownloadStartCallback(this, details, updateMode));
			}
		} else {
			BeldaViaUtils.openAppDetailsFromDetails(getActivity(), details);
			AnalyticsLogger.trackEvent(getActivity(), "must_have", "app details", details.getId(), 0L);
		}
	}

	/**
	 * Flattens groups into one list: each group adds a header (itemType 0, full row) followed by
	 * one item per app (itemType 1). Two groups with 3 and 0 apps give header, app, app, app,
	 * header. Null or empty input returns null, not an empty list.
	 */
	protected static List<MustHaveItem> buildMustHaveItems(List<MustHaveProto.MustHave.MustHaveItem> mustHaveItems) {
		List<MustHaveItem> list = null;

		if (mustHaveItems != null && mustHaveItems.size() > 0) {
			list = new ArrayList<>();
			for (MustHaveProto.MustHave.MustHaveItem mustHaveItem : mustHaveItems) {
				MustHaveItem groupItem = new MustHaveItem();
				groupItem.itemType = 0;	// group header
				groupItem.title = mustHaveItem.getTitle();
				groupItem.summary = mustHaveItem.getSummary();
				list.add(groupItem);

				List<AppDetailsProto.AppDetails> appList = mustHaveItem.getAppList();
				if (appList != null && appList.size() > 0) {
					for (AppDetailsProto.AppDetails app : appList) {
						MustHaveItem gridItem = new MustHaveItem();
						gridItem.itemType = 1;	// app entry
						gridItem.details = app;
						list.add(gridItem);
					}
				}
			}
		}

		return list;
	}
}
