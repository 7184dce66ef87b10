/*
 * Abstract grid fragment of app items backed by a TrendsGridAdapter, with a banner ad placed in
 * the layout's adView container; subclasses supply the title, page count and loader. onCreate
 * prepares the position-keyed ad cache, onCreateView builds the layout and banner, and
 * onActivityCreated attaches the adapter, which also receives scroll events and item taps. The
 * column count follows the orientation at setup and on each configuration change.
 */
package me.om.app.fragment;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.beldavia.ads.aggregationads.core.AdViewLayout;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.om.ax.R;
import me.om.app.base.AppManager;
import me.om.app.base.BaseListFragment;
import me.om.app.base.ListLoadStateListener;
import me.beldavia.protobuf.AppListItemProto.AppListItem;

/**
 * The fragment to show Apps in a grid.
 */
public abstract class AppGridFragmentAlt extends BaseListFragment {

	protected TrendsGridAdapter adapter;

	private LinearLayout adContainer; 
	
	/*package local*/ static int adViewId = 1;
	
	/*package local*/ Map<Integer, WeakReference<RelativeLayout>> adViewCache;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		if (adViewCache == null) {
			adViewCache = new HashMap<Integer, WeakReference<RelativeLayout>>();
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		
		View v = inflater.inflate(R.layout.app_grid, container, false);
    	adContainer = (LinearLayout) v.findViewById(R.id.adView);
    	
    	AdViewLayout adView = new AdViewLayout(getActivity(), "YOUR_AD_APP_ID");
    	adContainer.addView(adView);
		
        return v;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		ListView listView = getListView();
		// The footer is added before setListAdapter, which ListView on older platform versions
		// requires.
		listView.addFooterView(footerView);
		
		Activity activity = getActivity();
		int columnCount = AppManager.gridColsPortrait;
		// Any orientation other than portrait gets the landscape column count.
		if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			columnCount = AppManager.gridColsPortrait;
		} else {
			columnCount = AppManager.gridColsLandscape;
		}
		
		// The adapter outlives view recreation; only the list binding, scroll listener and click
		// listener are attached again.
		if (adapter == null) {
			adapter = new TrendsGridAdapter(this, getActivity(), 
					columnCount,
					new ListLoadStateListener(this));	
		}
		setListAdapter(adapter);
		listView.setOnScrollListener(adapter);
		adapter.setOnItemClickListener(new AltItemClickListener(this));
		
	}
	
	@Override
	public final String getErrorMessage() { 
		return errorMessageFor(getTitleResId());
	}
	
	protected abstract int getTitleResId();
	
	@Override
	public void onPause() {
		super.onPause();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		if (adapter != null) {
			// Redraws the rows on return to the foreground.
			adapter.notifyDataSetChanged();
		}
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (adContainer != null) {
			// Detaching the banner and dropping the container reference lets the destroyed view
			// hierarchy be released.
			adContainer.removeAllViews();
			adContainer = null;
		}
		if (adViewCache != null) {
			// Cached ad layouts belong to the destroyed list, so positions must not map to them in
			// the next view.
			adViewCache.clear();
		}
	}
		
	protected final void updateItems(List<AppListItem> items) {
		// Results that arrive after detach, or before the adapter exists, are dropped.
		if (isAdded() && adapter != null) {
			adapter.setItems(items);
			adapter.notifyDataSetChanged();
		}
		
	}

	@Override
	protected final void onReload() {
		// Assumes onActivityCreated has already created the adapter.
		adapter.reloadCurrentPage();		
	}

	protected abstract int getPageCount();

	@Override
	protected final void loadPage(int page) {}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Orientations other than landscape use the portrait column count.
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE ) {
			adapter.setColumnCount(AppManager.gridColsLandscape);
		} else {
			adapter.setColumnCount(AppManager.gridColsPortrait);
		}
		adapter.notifyDataSetChanged();
	}

	protected abstract Loader<List<AppListItem>> createLoader(int id);

}
