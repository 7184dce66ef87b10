/*
 * Hosts the one-key install list of must-have apps and tracks the user's choices in a static map
 * from app id to APK size. After each load, OneKeyInstallLoadStateListener calls preselectApps,
 * which fills the map and posts to StatusHandler. handleStatusMessage then totals the map into the
 * count and size summary and enables the install button. While resumed, a content observer on app
 * status redraws the rows. The selection survives recreation through saved-state JSON, and the
 * static map and restored flag are reset only in onDestroy.
 */
package me.om.app.fragment;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

import me.om.ax.R;
import me.om.app.base.BaseActivity;
import me.om.app.base.BaseListFragment;
import me.myapps.AppsStatusProvider;
import me.beldavia.customview.CheckableImageView;
import me.beldavia.json.JsonException;
import me.beldavia.json.JsonObject;
import me.beldavia.layout.CheckableRelativeLayout;
import me.beldavia.protobuf.AppDetailsProto.AppDetails;
import me.beldavia.protobuf.MustHaveProto;
import me.beldavia.utility.AnalyticsLogger;

public class OneKeyInstallFragment extends BaseListFragment {
	/**
	 * Read and changed by the adapter rows and InstallDownloadCallback; values are APK sizes in
	 * bytes, summed by getSelectionTotals.
	 */
	public static ConcurrentHashMap<String, Integer> selectedApps = new ConcurrentHashMap<String, Integer>();
	protected OneKeyInstallAdapter adapter;
	private SelectionObserver appsObserver;
	/**
	 * Set by AppPageLoader to the request's total count; getErrorMessage reads it.
	 */
	static int page = 0;
	/**
	 * The adapter reports this as its total page count; AppPageLoader sets it.
	 */
	static int viewTypeCount = 1;
	private int columnCount;
	int itemWidth;
	int itemHeight;
	int categoryIconSize;
	private int appListIconSize;
	/**
	 * Set in onCreate when a saved selection exists; preselectApps then keeps only ids already in
	 * the selection.
	 */
	static boolean restored = false;
	private int screenWidth = 320;
	private int itemPadding = 0;
	Handler handler = new StatusHandler(this);

	/**
	 * Called after each load finishes: adds each app whose status is unknown, 500 or 700 to the
	 * selection. It then posts 0 to recompute the totals, or -1 for an empty list so the totals
	 * stay zero.
	 */
	static void preselectApps(List<MustHaveItem> list, Handler handler) {
		if (list != null && list.size() > 0) {
			for (MustHaveItem item : list) {
				if (item != null && !item.isEmpty() && item.details != null) {
					AppDetails details = item.details;
					Integer status = AppsStatusProvider.statusMap.get(details.getId());
					// A missing status counts as -1, which is selectable.
					if (status == null) {
						status = -1;
					}
					// after a restore only the saved selection is kept
					if (status.intValue() != -1 && status.intValue() != 500 && status.intValue() != 700
							|| restored && (!restored || !selectedApps.containsKey(details.getId()))) {
						// Skipped if the status is anything but -1, 500 or 700, or if restored and
						// the id is not selected yet; the restored clause reduces to restored &&
						// !selected.
						continue;
					}
					// Putting an id that is already present only overwrites its size, so repeated
					// loads do not count it twice.
					selectedApps.put(details.getId(), Integer.valueOf(details.getApkSizeRaw()));
				}
			}
			handler.sendEmptyMessage(0);
		} else {
			// nothing to show: empty summary and disabled install button
			handler.sendEmptyMessage(-1);
		}
	}

	static void refreshSummary(OneKeyInstallFragment fragment, int[] selections) {
		fragment.updateSummary(selections);
	}

	/**
	 * Null details leave the row as the adapter set it. Each listed status disables the row and
	 * hides its check, 600 also shows the installed text, and every other status, null included,
	 * makes the row selectable with its check taken from selectedApps.
	 */
	static void bindItemState(CheckableRelativeLayout itemLayout, CheckableImageView checkView,
			TextView sizeView, AppDetails details) {
		if (details != null) {
			Integer status = AppsStatusProvider.statusMap.get(details.getId());
			switch (status == null ? -1 : status) {
				case 100:
				case 130:
				case 140:
				case 180:
				case 190:
				case 200:
				case 210:
				case 220:
				case 300:
				case 800:
					break;
				case 600:
					sizeView.setText(R.string.installed);
					break;
				default:
					itemLayout.setEnabled(true);
					itemLayout.setClickable(true);
					itemLayout.setChecked(selectedApps.containsKey(details.getId()));
					itemLayout.setBackgroundResource(R.drawable.card_bg);
					checkView.setVisibility(View.VISIBLE);
					return;
			}
			itemLayout.setEnabled(false);
			itemLayout.setClickable(false);
			itemLayout.setChecked(false);
			itemLayout.setBackgroundResource(R.drawable.list_pressed_holo_dark);
			checkView.setVisibility(View.GONE);
		}
	}

	public final void handleStatusMessage(Message msg) {
		// Messages arriving after the fragment is detached are ignored.
		if (this.isAdded()) {
			// Any message other than 0, such as the -1 sent for an empty list, keeps these zeroed
			// totals.
			int[] selections = new int[2];
			
			if (msg.what == 0) {
				selections = getSelectionTotals();
			}
			
			updateSummary(selections);
			// The install button is enabled only while at least one app is selected.
			if(selections[0] == 0 ){
				installButton.setEnabled(false);
				installButton.setClickable(false);
			}else{
				installButton.setEnabled(true);
				installButton.setClickable(true);
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Resources resources = getResources();
		screenWidth = resources.getDisplayMetrics().widthPixels;
		columnCount = resources.getInteger(R.integer.topic_home_item_num);
		itemPadding = resources.getDimensionPixelSize(R.dimen.home_item_padding);
		// With n columns there are n + 1 gaps: screenWidth 720, 2 columns and itemPadding 16 give
		// padding 48 and itemWidth (720 - 48) / 2 = 336, with integer division truncating.
		int padding = (columnCount + 1) * itemPadding;
		itemWidth = (screenWidth - padding) / columnCount;
		categoryIconSize = resources.getDimensionPixelSize(R.dimen.category_item_app_icon_size);
		appListIconSize = resources.getDimensionPixelSize(R.dimen.app_list_icon_size);
		// Card height is the icon size plus twice its top margin, plus a fixed extra height.
		int itemTitleMargin = resources.getDimensionPixelSize(R.dimen.topic_details_item_related_icon_margin_top) * 2 + categoryIconSize;
		itemHeight = itemTitleMargin + resources.getDimensionPixelSize(R.dimen.one_key_install_item_height_plus);

		if (savedInstanceState != null) {
			String json = savedInstanceState.getString("MUST_HAVE_SELECTED");
			if (json != null) {
				// restored is set only when a saved selection string exists.
				restored = true;
			}
			
			try {
				JsonObject object = new JsonObject(json);
				Iterator<String> keys = object.keys();
				
				while (keys.hasNext()) {
					String key = keys.next();
					// Saved ids go back into the static map, merged with anything it already
					// holds.
					selectedApps.put(key, object.getInt(key));
				}
			} catch (JsonException e) {
				// a malformed saved selection is ignored
			}
		}
	}
	
	private TextView selectedCountView;
	private TextView selectedSizeView;
	Button installButton;	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container,savedInstanceState);
		View v = inflater.inflate(R.layout.one_key_install_list, container,false);
		selectedCountView = (TextView) v.findViewById(R.id.selected_count);
		selectedSizeView = (TextView) v.findViewById(R.id.selected_total_size);
		RelativeLayout close = (RelativeLayout) v.findViewById(R.id.group_close);
		close.setOnClickListener(new CloseClickListener(this));
		installButton = (Button) v.findViewById(R.id.batch);
		// The button stays disabled until a status message reports a non-empty selection.
		installButton.setEnabled(false);
		installButton.setClickable(false);
		installButton.setOnClickListener(new OneKeyInstallButtonClickListener(this));
		return v;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		ListView listView = getListView();
		listView.setDivider(null);
		// The footer is added before setListAdapter, because older ListView versions reject
		// addFooterView once an adapter is set.
		listView.addFooterView(footerView);
		// An adapter kept from an earlier view of this fragment is reused, and only its items per
		// row are updated.
		if (adapter == null) {
			OneKeyInstallLoadStateListener loadingListener = new OneKeyInstallLoadStateListener(this);
			adapter = new OneKeyInstallAdapter(this, getActivity(),columnCount, loadingListener, handler);
		} else {
			adapter.setItemsPerRow(columnCount);
		}
		adapter.setPadding(itemPadding, itemPadding, itemPadding);
		adapter.setChildMargin(itemPadding);
		// The adapter also receives the list's scroll events.
		listView.setOnScrollListener(adapter);
		setListAdapter(adapter);
		// Registered in onResume and unregistered in onPause and onDestroyView.
		appsObserver = new SelectionObserver(this);
	}

	@Override
	public void onStart() {
		super.onStart();
		AnalyticsLogger.trackView(getActivity(), "must_have_up");
	}

	@Override
	public void onResume() {
		super.onResume();
		
		setSlidingEnabled(false);
		
		// Unregistered while paused, so the rows are redrawn for changes made meanwhile.
		if (appsObserver != null) {
        	getActivity().getContentResolver().registerContentObserver(AppsStatusProvider.getContentUri(getActivity()), true, appsObserver);
        	// Calling onChange directly redraws the rows once at resume, without waiting for a
        	// change notification.
        	appsObserver.onChange(false);
        }
	}

	@Override
	public void onPause() {
		super.onPause();
		
		if (appsObserver != null) {
			getActivity().getContentResolver().unregisterContentObserver(appsObserver);
		}
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		menu.removeItem(R.id.menu_settings);
		menu.removeItem(R.id.menu_share_1mobile);
		menu.removeItem(R.id.menu_search);
		menu.removeItem(R.id.menu_help);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		
		if (appsObserver == null) return;
		
		getActivity().getContentResolver().unregisterContentObserver(appsObserver);
		// Set to null so a later onResume or onPause skips the observer until onActivityCreated
		// creates a new one.
		appsObserver = null;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		
		// The static state outlives this fragment, so it is reset here so the next instance does
		// not start with this selection.
		selectedApps.clear();
		restored = false;
	}

	@Override
	public void onSaveInstanceState(Bundle bundle) {
		super.onSaveInstanceState(bundle);
		
		if (bundle == null) {
			bundle = new Bundle();
		}
		
		// Saved as a JSON object mapping id to size, the form onCreate reads back.
		bundle.putString("MUST_HAVE_SELECTED", (new JsonObject(selectedApps)).toString());
	}

	public final void loadIcon(ImageView icon, String url) {
		int width = appListIconSize;
		int height = appListIconSize;
		
		// Icons load only while the fragment is attached, because the image loader comes from the
		// activity.
		if (isAdded()) {
			((BaseActivity) getActivity()).getImageLoader().displayImage(url, icon, width, height);
		}
	}

	@Override
	protected final void onReload() {
		adapter.reloadCurrentPage();
	}

	@Override
	protected final void loadPage(int anyPage) {
	}

	@Override
	public final String getErrorMessage() {
		return errorMessageFor(page);
	}

	private void updateSummary(int[] selections) {
		selectedCountView.setText(String.valueOf(selections[0]));
		// Converts bytes to megabytes: 5242880 bytes gives 5.0, shown as 5.0MB with one decimal in
		// the default locale.
		Float mb = Float.valueOf(selections[1]) / (1024 * 1024);
		
		String mbValue = String.format(Locale.getDefault(), "%.1f", mb);
		selectedSizeView.setText(mbValue + "MB");
	}

	/**
	 * 
	 * @return array of int, first element for count, the second for Size.
	 */
	static int[] getSelectionTotals() {
		// Both totals stay 0 for an empty selection.
		int[] result = new int[2];
		if (selectedApps != null) {
			Collection<Integer> values = selectedApps.values();
			result[0] = values.size();
			
			int total = 0;
			
			// The sizes are summed in an int.
			for (int v : values) {
				total += v;
			}
			result[1] = total;
		}
		return result;
	}
	
	/**
	 * Flattens groups into one list: each group becomes a type 0 header followed by one type 1
	 * item per app, so two groups of three apps give eight items. Null or empty input returns
	 * null, not an empty list.
	 */
	protected static List<MustHaveItem> buildItems(List<MustHaveProto.MustHave.MustHaveItem> existedList) {
		List<MustHaveItem> allApps = null;
		if (existedList != null && existedList.size() > 0) {
			allApps = new ArrayList<MustHaveItem>();
			
			for (MustHaveProto.MustHave.MustHaveItem exItem : existedList) {
				MustHaveItem item = new MustHaveItem();
				item.itemType = 0;
				item.title = exItem.getTitle();
				item.summary = exItem.getSummary();
				allApps.add(item);
				
				List<AppDetails> appList = exItem.getAppList();
				if (appList != null && appList.size() > 0) {
					for (AppDetails app : appList) {
						MustHaveItem appItem = new MustHaveItem();
						appItem.itemType = 1;
						appItem.details = app;
						allApps.add(appItem);
					}
				}
			}
		}
		return allApps;
	}
	
	/**
	 * Passes the app fields straight to the action bar helper's download call, along with two
	 * fixed flags.
	 */
	public final void queueInstall(String name, String id, String url, String icon, String version, int version_code, String sign, String pkgName, String filetype) {
		actionBarHelper.downloadAppWithDefaults(name, id, url, icon, version, version_code,
				sign, true, false, pkgName, filetype);
	}
}
