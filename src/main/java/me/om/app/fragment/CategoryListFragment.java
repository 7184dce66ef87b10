/*
 * Abstract base for category list screens. Subclasses supply the loader, start page and total
 * count, while CategoryListAdapter does the paging and also acts as the scroll listener. The view
 * is the category layout with an ad banner; the list, adapter and click listener are wired in
 * onActivityCreated once the view exists. loadImage lets adapter rows fetch icons at the size read
 * in onCreate.
 */
package me.om.app.fragment;

import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.beldavia.ads.aggregationads.core.AdViewLayout;

import java.util.ArrayList;
import java.util.List;

import me.om.ax.R;
import me.om.app.base.BaseListFragment;
import me.om.app.base.ListLoadStateListener;
import me.beldavia.protobuf.CategoryListProto;

public abstract class CategoryListFragment extends BaseListFragment {

	protected CategoryListAdapter adapter;
	private LinearLayout adContainer;
	private int iconSize;

	/**
	 * Paging is driven by the adapter's scroll handling, so this hook does nothing.
	 */
	@Override
	protected final void loadPage(int page) {
		// no-op
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		iconSize = getResources().getDimensionPixelSize(R.dimen.app_list_icon_size);
	}
	
	@Override
	protected final void onReload() {
		adapter.reloadCurrentPage();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The base class's view is discarded; the category layout is returned instead.
		super.onCreateView(inflater, container, savedInstanceState);
		View root = inflater.inflate(R.layout.app_category_list, container,
				false);
		adContainer = (LinearLayout) root.findViewById(R.id.adView);
		AdViewLayout avl = new AdViewLayout(getActivity(), "AD_APP_ID_PLACEHOLDER");
		adContainer.addView(avl);
		return root;
	}

	protected abstract int getTotalCount();

	protected abstract int getStartPage();

	protected abstract Loader<List<CategoryItem>> createLoader(int pageIndex);

	@Override
	public final String getErrorMessage() {
		return errorMessageFor(getTotalCount());
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		final ListView listView = getListView();
		listView.setBackgroundResource(R.color.category_list_background);
		// The footer is added before setListAdapter, because older platform versions reject
		// footers added after the adapter is set.
		listView.addFooterView(footerView);
		
		adapter = new CategoryListAdapter(this, getActivity(), new ListLoadStateListener(this));
		setListAdapter(adapter);

		
		listView.setOnScrollListener(adapter);
		adapter.setItemClickListener(new CategoryClickListener(this));
	}

	/**
	 * Copies each category's id, name and icon into a new CategoryItem, keeping order; an empty
	 * input gives an empty list.
	 */
	protected static List<CategoryItem> toCategoryItems(
			List<CategoryListProto.CategoryList.Category> categories) {
		List<CategoryItem> items = new ArrayList<CategoryItem>();
		for (CategoryListProto.CategoryList.Category c : categories) {
			CategoryItem item = new CategoryItem();
			item.type = c.getId();
			item.name = c.getName();
			item.iconUrl = c.getIcon();
			items.add(item);
		}
		return items;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Dropped with the view; onActivityCreated builds a new adapter when the view is
		// recreated.
		adapter = null;
		if ( adContainer != null){
			adContainer.removeAllViews();
			adContainer = null;
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}
	
	public final void loadImage (ImageView ivLogo, String url) {
		if (isAdded()) {
			getImageLoader().displayImage(url, ivLogo , iconSize, iconSize);
		}
	}
}
