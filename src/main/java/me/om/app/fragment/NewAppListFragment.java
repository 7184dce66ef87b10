package me.om.app.fragment;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.beldavia.ads.aggregationads.core.AdViewLayout;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import me.om.ax.R;
import me.om.app.base.AppManager;
import me.om.app.base.BaseListFragment;
import me.om.app.base.ListLoadStateListener;
import me.myapps.AppsStatusProvider;
import me.beldavia.protobuf.AppListItemProto;
import me.beldavia.utility.AppDownloader;
import me.beldavia.utility.BeldaViaUtils;

/**
 * Base for app grid lists. Subclasses supply the loader, category name, layouts and page type.
 * This class wires up the adapter, the status observer and the per-item actions.
 */
public abstract class NewAppListFragment extends BaseListFragment {

	protected NewAppListAdapter adapter;
	/**
	 * Row views are held weakly so recycled rows can still be collected. The map is cleared in
	 * onDestroyView but kept for the fragment's lifetime.
	 */
	Map<Integer, WeakReference<View>> rowViews;
	private ListDataObserver statusObserver;
	LinearLayout adContainer;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The map is built only if absent, so a second onCreate on the same instance keeps the
		// existing map.
		if (rowViews == null) {
			rowViews = new HashMap<Integer, WeakReference<View>>();
		}
	}

	static int sortMode = 1;

	protected void onCategoryChanged(String category) {
	}

	protected void onKeywordChanged(String keyword) {
	}

	protected void onItemSelected(AppListItemProto.AppListItem item, int position) {
	}

	protected void onItemAction(AppListItemProto.AppListItem item, int position) {
	}

	protected void onItemFinished(AppListItemProto.AppListItem item, int position) {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		// attachToRoot is false because the framework attaches the returned view itself.
		View v = inflater.inflate(R.layout.app_list, container, false);
		adContainer = (LinearLayout) v.findViewById(R.id.adView);

		AdViewLayout adv = new AdViewLayout(getActivity(), "YOUR_AD_APP_ID");
		adContainer.addView(adv);
		return v;
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		ListView listView = getListView();
		View headerView = new View(getActivity());
		getActivity().getResources().getDimensionPixelSize(
				R.dimen.list_item_margin);
		// The header has zero height, so it adds no visible space.
		headerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 0));
		headerView.setClickable(false);
		headerView.setOnClickListener(null);
		headerView.setBackgroundColor(getResources().getColor(R.color.background_default));
		// The header and footer are added before setListAdapter below, because older ListView
		// versions reject addHeaderView once an adapter is set.
		listView.addHeaderView(headerView);
		listView.addFooterView(footerView);
		// The column count follows the current orientation. onResume and onConfigurationChanged
		// repeat the same choice.
		int numCols = 0;
		Configuration cfg = getActivity().getResources().getConfiguration(); 
		if(cfg.orientation == Configuration.ORIENTATION_PORTRAIT){
			numCols = AppManager.gridColsPortrait;
		} else {
			numCols = AppManager.gridColsLandscape;
		}
		// The adapter is built only once, so items already loaded survive when the view is
		// recreated.
		if (adapter == null) {
			adapter = new NewAppListAdapter(this, getActivity(), numCols, new ListLoadStateListener(this));
			adapter.setPadding(getResources().getDimensionPixelSize(R.dimen.list_item_margin));
		}

		setListAdapter(adapter);

		// The adapter also serves as the list's scroll listener.
		listView.setOnScrollListener(adapter);
		adapter.setOnItemClickListener(new NewAppListItemClickHandler(this));
		// The observer is created here, registered in onResume and unregistered in onPause and
		// onDestroyView.
		statusObserver = new ListDataObserver(this);

	}

	/**
	 * Returns epoch milliseconds in the default locale. Returns 0 when either string is null or
	 * empty, or when parsing fails. A new SimpleDateFormat is made per call because instances are
	 * not thread-safe.
	 */
	static long parseDate(String dateStr, String formatStr) {
		try {
			if (!TextUtils.isEmpty(dateStr) && !TextUtils.isEmpty(formatStr)) {
				SimpleDateFormat sdf = new SimpleDateFormat(formatStr,
						Locale.getDefault());
				return sdf.parse(dateStr).getTime();
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return 0L;
	}

	// Loads an image into the view only while the fragment is attached.
	void loadImage(String url, ImageView view, int width, int height) {
		// Image requests made after detach are dropped.
		if (isAdded()) {
			getImageLoader().displayImage(url, view, width, height);
		}
	}

	// Shows the action button icon and label for the app's current status.
	void updateStatusView(ListViewHolder holder, AppListItemProto.AppListItem item, int mode) {
		if (!isAdded()) {
			return;
		}
		Integer status = AppsStatusProvider.statusMap.get(item.getId());
		int appState = status == null ? -1 : status;
		switch (appState) {
		case 100:
		case 190:
			if (mode == 1) {
				holder.operation.setImageResource(R.drawable.topic_btn_update);
				if (holder.status != null) {
					holder.status.setText(R.string.Update);
					// 14sp; the longer progress labels use 9sp.
					holder.status.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
					holder.status.setTextColor(getResources().getColor(R.color.app_list_status_yellow));
				}
				break;
			}
			holder.operation.setImageResource(R.drawable.topic_btn_downloading);
			if (holder.status != null) {
				holder.status.setText(R.string.downloading);
				holder.status.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9.0F);
				holder.status.setTextColor(getResources().getColor(R.color.app_list_status_gray));
			}
			break;
		case 130:
		case 800:
			if (mode == 1) {
				holder.operation.setImageResource(R.drawable.topic_btn_update);
				if (holder.status != null) {
					holder.status.setText(R.string.Update);
					holder.status.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
					holder.status.setTextColor(getResources().getColor(R.color.app_list_status_yellow));
				}
				break;
			}
			holder.operation.setImageResource(R.drawable.topic_btn_downloading);
			if (holder.status != null) {
				holder.status.setText(R.string.paused);
				holder.status.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
				holder.status.setTextColor(getResources().getColor(R.color.app_list_status_gray));
			}
			break;
		case 140:
			holder.operation.setImageResource(R.drawable.topic_report_btn);
			if (holder.status != null) {
				holder.status.setText(R.string.report);
				holder.status.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
				holder.status.setTextColor(getResources().getColor(R.color.app_list_status_yellow));
			}
			break;
		case 180:
		case 220:
			holder.operation.setImageResource(R.drawable.topic_redownload_btn);
			if (holder.status != null) {
				holder.status.setText(R.string.retry);
				holder.status.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
				holder.status.setTextColor(getResources().getColor(R.color.app_list_status_yellow));
			}
			break;
		case 200:
			holder.operation.setImageResource(R.drawable.topic_btn_install);
			if (holder.status != null) {
				holder.status.setText(R.string.Install);
				holder.status.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
				holder.status.setTextColor(getResources().getColor(R.color.app_list_status_yellow));
			}
			break;
		case 210:
			holder.operation.setImageResource(R.drawable.topic_btn_installing);
			if (holder.status != null) {
				holder.status.setText(R.string.download_verifying);
				holder.status.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9.0F);
				holder.status.setTextColor(getResources().getColor(R.color.app_list_status_gray));
			}
			break;
		case 300:
			holder.operation.setImageResource(R.drawable.topic_btn_installing);
			if (holder.status != null) {
				holder.status.setText(R.string.installing);
				holder.status.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9.0F);
				holder.status.setTextColor(getResources().getColor(R.color.app_list_status_gray));
			}
			break;
		case 500:
			holder.operation.setImageResource(R.drawable.topic_btn_update);
			if (holder.status != null) {
				holder.status.setText(R.string.Update);
				holder.status.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
				holder.status.setTextColor(getResources().getColor(R.color.app_list_status_yellow));
			}
			break;
		case 600:
			holder.operation.setImageResource(R.drawable.topic_btn_open);
			if (holder.status != null) {
				holder.status.setText(R.string.Open);
				holder.status.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
				holder.status.setTextColor(getResources().getColor(R.color.app_list_status_green));
			}
			break;
		default:
			// The default case shows the coin price. A non-empty lite download URL picks the
			// download-type selector icon instead of the plain download icon.
			if (holder.status != null) {
				holder.status.setText(BeldaViaUtils.getPaymentText(getActivity(), item.getMCoin()));
				holder.status.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
				holder.status.setTextColor(getResources().getColor(R.color.app_list_status_green));
				holder.status.setTextColor(getResources().getColor(R.color.app_list_status_green));
			}
			if (item.getLiteDownloadURL() != null && item.getLiteDownloadURL().length() != 0) {
				holder.operation.setImageResource(R.drawable.download_type_selector);
				break;
			}
			holder.operation.setImageResource(R.drawable.topic_btn_download);
			break;
		}
	}

	/**
	 * Dispatches on the same status codes as updateStatusView, and in-progress codes do nothing.
	 * When retry is true the compatibility check is skipped. count is only passed through to the
	 * callbacks.
	 */
	public final void onAppAction(final AppListItemProto.AppListItem item, final int position, boolean retry,
			final int count) {
		Integer status = AppsStatusProvider.statusMap.get(item
				.getId());
		int appState = status == null ? -1 : status;
		switch (appState) {
		case 100:
		case 130:
		case 190:
		case 210:
		case 300:
		case 800:
			break;
		case 140:
			actionBarHelper.reportDownload(item.getId(), -1);
			break;
		case 180:
			AppDownloader.restartDownloadsByPackage(getActivity(), item.getId());
			break;
		case 200:
			actionBarHelper.installDownloadedApp(item.getId());
			break;
		case 220:
			AppDownloader.restartDownloadsByPackage(getActivity(), item.getId());
			break;
		case 500:
			// Code 500 takes the update path (checkUpdate true). onItemFinished then runs whether
			// or not a download starts.
			handleAppAction(item, true, position, count);
			onItemFinished(item, position);
			break;
		case 600:
			// Falls back to the item id when there is no package name.
			actionBarHelper.launchApp(TextUtils
					.isEmpty(item.getPkgName()) ? item
					.getId() : item.getPkgName());
			break;
		default:
			if ((item.getLiteDownloadURL() == null) || (item.getLiteDownloadURL().length() == 0)) {
				// When retry is false, the compatibility check runs first. Its onCancel goes
				// through DownloadRetryCallback into handleAppAction.
				if (retry) {
					handleAppAction(item, false, position, count);
				} else {
					BeldaViaUtils.checkRequirements(getActivity(),
							new DownloadRetryCallback(this, item, position, count), item
									.getMinSdkVersion(), item.getBrand(), item
									.getNeedGS(), item.getName());
				}
				onItemAction(item, position);
			} else { // lite
				// The lite path needs com.google.android.gsf. Without it the early return also
				// skips onKeywordChanged and notifyDataSetChanged.
				if (!BeldaViaUtils.isPackageInstalled(getActivity(), "com.google.android.gsf")) {
					BeldaViaUtils.showOptionsDialog(getActivity());
					return;
				} else {
					Intent in = new Intent();
					in.setAction(Intent.ACTION_VIEW);
					in.setData(Uri.parse(item.getLiteDownloadURL()));
					startActivity(in);
				}
			}
			onKeywordChanged(item.getName());
			break;
		}
		// Refreshes the rows so they pick up any status change.
		adapter.notifyDataSetChanged();
	}

	/**
	 * Items that cannot be downloaded open details instead. Without enough space nothing happens.
	 * If deferDownload returns true, NewAppListInstallCallback later re-enters onAppAction with retry true.
	 * Otherwise the user confirms with the parsed APK size.
	 */
	void handleAppAction(AppListItemProto.AppListItem item,
			boolean checkUpdate, final int position, final int count) {
		if (BeldaViaUtils.isFreeItem(item)) {
			if (actionBarHelper.checkStorageSpaceFor(item.getApkSize())) {
				if (!BeldaViaUtils.checkRootOnce(
						getActivity(),
						new NewAppListInstallCallback(this, item, position, count))) {
					long sz = BeldaViaUtils.parseSizeString(item.getApkSize());
					BeldaViaUtils.checkMobileNetworkAndRun(getActivity(), sz,
							new NewAppListUpdateResultCallback(this, checkUpdate, item, position));
				}
			}
		} else {
			showAppDetails(item, position, item.getName());
		}
	}

	protected void showAppDetails(AppListItemProto.AppListItem item, int position,
			String categoryName) {
		// The label uses a 1-based position, e.g. position 0 gives "1-app details".
		BeldaViaUtils.logAndOpenAppDetails(getActivity(), item, this.getCategoryName(),
				(position + 1) + "-app details", categoryName);
	}

	@Override
	public void onPause() {
		super.onPause();
		if (statusObserver != null) {
			getActivity().getContentResolver().unregisterContentObserver(
					statusObserver);
		}
	}

	protected abstract Loader<List<AppListItemProto.AppListItem>> createLoader(
			int page);

	protected abstract String getCategoryName();

	@Override
	public void onResume() {
		super.onResume();

		if (adapter != null) {
			int numCols = 0;
			Configuration cfg = getActivity().getResources().getConfiguration(); 
			if(cfg.orientation == Configuration.ORIENTATION_PORTRAIT){
				numCols = AppManager.gridColsPortrait;
			} else {
				numCols = AppManager.gridColsLandscape;
			}
			// Reapplies the column count in case the orientation changed while the fragment was
			// paused.
			adapter.setColumnCount(numCols);
			adapter.notifyDataSetChanged();

		}
		if (statusObserver != null) {
			// notifyForDescendants is true, so changes on any child URI of the status provider
			// reach the observer.
			getActivity().getContentResolver().registerContentObserver(
					AppsStatusProvider.getContentUri(getActivity()),
					true, statusObserver);

		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if(adContainer != null){
			// Removing the ad views drops the container's references to the ad layout.
			adContainer.removeAllViews();
			adContainer = null;
		}
		if (statusObserver != null) {
			getActivity().getContentResolver().unregisterContentObserver(
					statusObserver);
			// Nulled so a later onResume skips registration until onActivityCreated builds a new
			// observer.
			statusObserver = null;
		}
		if (rowViews != null) {
			rowViews.clear();
		}
	}

	@Override
	protected final void onReload() {
		if (adapter != null) {
			// A reload only resets the adapter's contents.
			adapter.reset();
		}
	}

	@Override
	protected final void loadPage(int page) {
	}

	protected abstract int getHeaderLayoutId();

	protected abstract int getEmptyLayoutId();

	protected abstract int getPageType();

	@Override
	public final String getErrorMessage() {
		return errorMessageFor(getPageType());
	}


	protected final void updateList(List<AppListItemProto.AppListItem> apps) {
		// Items that arrive after detach, or before the adapter exists, are dropped.
		if (isAdded() && adapter != null) {
			adapter.setItems(apps);
			adapter.notifyDataSetChanged();
		}
	}


	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Any orientation other than landscape uses the portrait column count, as in
		// onActivityCreated.
		if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE){
			adapter.setColumnCount(AppManager.gridColsLandscape);
		}
		else{
			adapter.setColumnCount(AppManager.gridColsPortrait);

		}
		adapter.notifyDataSetChanged();
	}


}
