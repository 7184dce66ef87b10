/*
 * Abstract base for wallpaper grids with multi-selection and deletion of local image files.
 * Subclasses provide the loader, types and title, while WallpaperListAdapter does paging and
 * layout, with its column count chosen by orientation at creation, on resume and on configuration
 * change. Selection lives on each item's isSelected flag. toggleItem, toggleSelectAll and
 * clearSelection update those flags, rebuild selectedFlags, keep allSelected in step and write the
 * count as the action mode title of the hosting MyAppsWallPaperActivity. deleteSelected removes
 * the selected files and items and then calls the activity's onItemsDeleted.
 */
package me.om.app.fragment;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.beldavia.ads.aggregationads.core.AdViewLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.om.ax.R;
import me.om.app.activity.MyAppsWallPaperActivity;
import me.om.app.base.AppManager;
import me.om.app.base.BaseListFragment;
import me.om.app.base.ItemLongClickCallback;
import me.om.app.base.ListLoadStateListener;
import me.beldavia.protobuf.WallpaperItemProto;
import me.beldavia.utility.BeldaViaUtils;

public abstract class WallpaperListFragment extends BaseListFragment {
	
	/**
	 * Set by a full recount, a completed select-all pass or clearSelection. toggleSelectAll reads it to
	 * choose between selecting and clearing.
	 */
	private boolean allSelected = false;
	protected LinearLayout adContainer;
	protected WallpaperListAdapter adapter;
	/**
	 * One entry per item up to the first null, mirroring isSelected; rebuilt by toggleItem and
	 * toggleSelectAll, set to null by clearSelection.
	 */
	protected List<Boolean> selectedFlags;

	// loads an image for the adapter while the fragment is attached
	static void loadImage(WallpaperListFragment fragment, String url, ImageView imageView, int width, int height) {
		// A detached fragment loads nothing; the request is dropped, not queued.
		if (fragment.isAdded()) {
			fragment.getImageLoader().displayImage(url, imageView, width, height);
		}
	}

	/**
	 * Pages are loaded through WallpaperListAdapter.loadPage and its loaders, so this hook stays
	 * empty.
	 */
	@Override
	protected final void loadPage(int page) {
		// no-op
	}

	/**
	 * Replaces the adapter's items and refreshes the list.
	 */
	protected final void setItems(List<WallpaperItemProto.WallpaperItem> items) {
		if (isAdded() && adapter != null){
			adapter.setItems(items);
			adapter.notifyDataSetChanged();
		}
	}
	
	protected abstract Loader<List<WallpaperItemProto.WallpaperItem>> createLoader(int pageIndex);
	protected abstract int getPageType();
	protected abstract void onItemSelected(Activity context, WallpaperItemProto.WallpaperItem item);
	protected abstract int getListType();
	protected abstract int getTitleRes();
	/**
	 * Passed to the adapter in onActivityCreated, so the default of null sets no long-click
	 * callback.
	 */
	protected ItemLongClickCallback createHeader() {
		return null;
	}
	
	/**
	 * Flips one item, then recounts from scratch: for 5 items with 3 selected, selectedFlags
	 * becomes five booleans, allSelected false and the title "3". A null item at the position
	 * leaves everything unchanged.
	 */
	protected final void toggleItem(int position) {
		WallpaperItemProto.WallpaperItem item = (WallpaperItemProto.WallpaperItem) adapter.getItem(position);
		if (item != null) {
			item.setIsSelected(!item.getIsSelected());
			adapter.notifyDataSetChanged();
			if (selectedFlags != null) {
				selectedFlags.clear();
			}
			selectedFlags = new ArrayList<Boolean>();
			int selectedCount = 0;
			List<WallpaperItemProto.WallpaperItem> items = adapter.getItems();
			for (int i = 0; i < items.size(); i++) {
				WallpaperItemProto.WallpaperItem wallpaper = items.get(i);
				if (wallpaper == null) {
					selectedFlags.add(false);
					// A null entry ends the recount early, so allSelected and the title keep their
					// previous values.
					return;
				}
				if (wallpaper.getIsSelected()) {
					selectedCount++;
				}
				selectedFlags.add(wallpaper.getIsSelected());
			}
			allSelected = selectedCount != items.size() ? false : true;
			((MyAppsWallPaperActivity) getActivity()).actionMode.setTitle(String.valueOf(selectedCount));
		}
	}
	
	/**
	 * Clears the selection of all items.
	 */
	public final void clearSelection() {
		// Items after the first null entry keep their flags, and in that case selectedFlags,
		// allSelected and the view are not updated.
		List<WallpaperItemProto.WallpaperItem> items = adapter.getItems();
		for (int i = 0; i < items.size(); i++) {
			WallpaperItemProto.WallpaperItem item = items.get(i);
			if (item == null) {
				return;
			}
			item.setIsSelected(false);
		}
		selectedFlags = null;
		allSelected = false;
		adapter.notifyDataSetChanged();
	}

	/**
	 * Selects all items, or clears the selection if all are selected.
	 */
	public final void toggleSelectAll() {
		// Example: with 4 items and allSelected false, every item is selected, the title becomes
		// "4" and allSelected turns true; the next call clears them all and sets the title to "0".
		if (selectedFlags != null) {
			selectedFlags.clear();
		}
		selectedFlags = new ArrayList<Boolean>();
		List<WallpaperItemProto.WallpaperItem> items = adapter.getItems();
		if (!allSelected) {
			for (int i = 0; i < items.size(); i++) {
				WallpaperItemProto.WallpaperItem item = items.get(i);
				if (item == null) {
					selectedFlags.add(false);
					// A null entry stops the pass before allSelected flips or the list refreshes,
					// though items before it have already changed.
					return;
				}
				item.setIsSelected(true);
				selectedFlags.add(item.getIsSelected());
			}
			((MyAppsWallPaperActivity) getActivity()).actionMode.setTitle(String.valueOf(items.size()));
		} else {
			for (int i = 0; i < items.size(); i++) {
				WallpaperItemProto.WallpaperItem item = items.get(i);
				if (item == null) {
					selectedFlags.add(false);
					return;
				}
				item.setIsSelected(false);
				selectedFlags.add(item.getIsSelected());
			}
			((MyAppsWallPaperActivity) getActivity()).actionMode.setTitle("0");
		}
		allSelected = allSelected ? false : true;
		adapter.notifyDataSetChanged();
	}

	/**
	 * Deletes the files of the selected items and removes them from the list.
	 */
	public final void deleteSelected() {
		// Set as soon as any selected item is found, whether or not its file existed or was
		// deleted.
		boolean deleteSuccess = false;
		List<WallpaperItemProto.WallpaperItem> tempList = adapter.getItems();
		
		// store items that are to delete
		List<WallpaperItemProto.WallpaperItem> deleteList = new ArrayList<WallpaperItemProto.WallpaperItem>();
		// Removal waits until the scan ends, because removing from tempList while indexing through
		// it would shift later items and skip some.
		for (int i = 0; i < tempList.size(); i++) {
			WallpaperItemProto.WallpaperItem item = tempList.get(i);
			if (item == null) {
				break;
			}
			// delete selected wallpaper
			if (item.getIsSelected()) {
				File file = new File(item.getImgUrl().replaceAll("file://",""));
				if (file.exists() && file.isFile()) {
					file.delete();
				}
				deleteSuccess = true;
				deleteList.add(item);
			}
		}

		for (WallpaperItemProto.WallpaperItem item : deleteList){
			// List.remove drops the first element equal to each collected item.
			tempList.remove(item);
		}
		if (deleteSuccess){
			Toast.makeText(getActivity(), getString(R.string.delete_image),
					Toast.LENGTH_SHORT).show();
			
			// notify the activity and refresh the list
			((MyAppsWallPaperActivity) getActivity()).onItemsDeleted();
			adapter.notifyDataSetChanged();
		}
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		final ListView listView = getListView();
		// insert a header as top spacing item
		View headerView = new View(getActivity());
		// A zero-height header; it and the footer are added before setListAdapter, which older
		// platform versions require.
		headerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 0));
		headerView.setClickable(false);
		headerView.setOnClickListener(null);
		headerView.setBackgroundColor(getResources().getColor(R.color.background_default));
		listView.addHeaderView(headerView);
		listView.addFooterView(footerView);
		
		// Portrait uses defaultGridCols and any other orientation defaultGridStyle as the column
		// count.
		int gridStyle = getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ?
				AppManager.defaultGridCols : AppManager.defaultGridStyle;
		// The adapter survives onDestroyView, so a recreated view reuses it and its loaded items.
		if (adapter == null) {
			adapter = new WallpaperListAdapter(this, getActivity(), gridStyle, new ListLoadStateListener(this));
			adapter.setMarginLeft(BeldaViaUtils.dpToPx(getActivity(), 2.0F));
		}
		setListAdapter(adapter);
		listView.setOnScrollListener(adapter);
		adapter.setOnItemClickListener(new WallpaperListItemClickListener(this));
		adapter.setOnItemLongClickListener(createHeader());
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View root = inflater.inflate(
				R.layout.wallpaper_list, container, false);
		// The base class's view is discarded in favour of the wallpaper layout, whose ad container
		// gets a new AdViewLayout.
		adContainer = (LinearLayout)root.findViewById(R.id.adView);
		AdViewLayout avl = new AdViewLayout(getActivity(), "AD_APP_ID_PLACEHOLDER");
		adContainer.addView(avl);
		return root;
	}
	

	@Override
	public void onPause() {
		super.onPause();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		if (adapter != null) {
			// make sure we always get the correct style
			int gridStyle = getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ?
					AppManager.defaultGridCols : AppManager.defaultGridStyle;
			// Uses the same orientation rule as onActivityCreated.
			adapter.setColumnCount(gridStyle);
			adapter.notifyDataSetChanged();
		}
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Only the ad views are released; the adapter is kept for the next view.
		if ( adContainer != null){
			adContainer.removeAllViews();
			adContainer = null;
		}
	}
	
	@Override
	protected final void onReload() {
		if (adapter != null) {
			adapter.reloadCurrentPage();
		}
	}
	
	@Override
	public final String getErrorMessage() {
		return errorMessageFor(getTitleRes());
	}
	
	/**
	 * Called only when the hosting activity handles configuration changes itself; landscape picks
	 * defaultGridStyle, every other orientation defaultGridCols.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// switch the grid mode with the orientation
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			adapter.setColumnCount(AppManager.defaultGridStyle);
		} else {
			adapter.setColumnCount(AppManager.defaultGridCols);
		}
		adapter.notifyDataSetChanged();
		
	}
}
