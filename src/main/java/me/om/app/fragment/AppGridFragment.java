/*
 * Shows a category's apps as a paged grid with an ad view above it. onCreate reads the category id
 * from the arguments, onCreateView inflates the layout and adds the ad, and onActivityCreated
 * builds a GridAdapter whose GroupLoader fills the static pageCount and title fields. The adapter
 * also serves as the list's scroll listener. Cell icons come through loadImage, and orientation
 * changes reset how many items go in each row.
 */
package me.om.app.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.beldavia.ads.aggregationads.core.AdViewLayout;

import me.om.ax.R;
import me.om.app.base.AppManager;
import me.om.app.base.BaseListFragment;

public class AppGridFragment extends BaseListFragment  {

	/**
	 * Static, so every instance shares it; GroupLoader writes it and GridAdapter.getTotalPages
	 * reads it.
	 */
	static int pageCount = 0;

	static String title;

	int categoryId;

	GridCallback callback;

	private GridAdapter adapter;
	private int iconSize;
	private int screenWidth = 0;  
	private int scaledHeight = 0;
	private int cardWidth = 0;
	private int cardHeight = 0;
	private LinearLayout adContainer;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		iconSize = getResources().getDimensionPixelSize(R.dimen.app_list_icon_size);

		DisplayMetrics dm = getResources().getDisplayMetrics();
		// The card is 316 by 156 dp converted to pixels; at density 2.0 that gives 632 by 312.
		this.cardWidth = (int) ( 316 * dm.density);
		this.cardHeight = (int) ( 156 * dm.density);

		int orientation = getResources().getConfiguration().orientation;

		int displayWidth = dm.widthPixels;

		// In landscape the height is the side that is the width in portrait, so screenWidth holds
		// the portrait width in both orientations.
		if(orientation ==  Configuration.ORIENTATION_LANDSCAPE) {
			displayWidth = dm.heightPixels;
		} 

		this.screenWidth = displayWidth;

		// Height that keeps the card's 316:156 ratio at screen width; for 720 px, 720 * 156 / 316
		// = 355 after integer division.
		this.scaledHeight = screenWidth * 156 / 316;		

		if (getArguments() != null) {
			Bundle arguments = getArguments();
			// getInt yields 0 when the key is absent.
			categoryId = arguments.getInt("EXTRA_DATA");
		}
		// Static, so it is reset on each creation; GroupLoader sets it again when a page loads.
		AppGridFragment.title = "";
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		super.onCreateView(inflater, container, savedInstanceState);
		View view = inflater.inflate(R.layout.app_grid, container, false);
		view.setBackgroundColor(getResources().getColor(R.color.white));

		adContainer = (LinearLayout) view.findViewById(R.id.adView);
		AdViewLayout adView = new AdViewLayout(getActivity(), "YOUR_AD_PLACEMENT_ID");
		adContainer.addView(adView);

		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		ListView listView = getListView(); 
		// The footer is added before setListAdapter, which older platform versions require for
		// addFooterView.
		listView.addFooterView(footerView);

		int itemsPerRow = 0;

		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			itemsPerRow = AppManager.gridColsPortrait;
		} else {
			itemsPerRow = AppManager.gridColsLandscape;
		}				

		adapter = new GridAdapter(this, getActivity(), itemsPerRow, new AppGridLoadListener(this));
		setListAdapter(adapter);
		listView.setOnScrollListener(adapter);

		adapter.setItemClickListener(new GridItemClickListener(this));
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// adContainer stays null if the view was never created.
		if (adContainer != null)
			adContainer.removeAllViews();
	}

	@Override
	protected void onReload() {
		adapter.reloadCurrentPage();
	}

	@Override
	protected void loadPage(int pageNumber) {
	}

	public void loadImage(ImageView iconView, String iconURL) {
		// GridAdapter calls this for each bound cell; the icon is requested at the square iconSize
		// from resources.
		getImageLoader().display(iconURL, iconView, iconSize, iconSize);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Called only when the activity handles configuration changes itself; the width values
		// computed in onCreate are left as they were.
		if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			adapter.setItemsPerRow(AppManager.gridColsLandscape);
		} else {
			adapter.setItemsPerRow(AppManager.gridColsPortrait);
		}
		adapter.markDirty();
		adapter.notifyDataSetChanged();
	}
}
