package me.om.app.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.List;

import me.om.ax.R;
import me.om.app.base.ListLoadStateListener;
import me.om.app.base.PagedListAdapter;
import me.beldavia.protobuf.WallpaperItemProto;
import me.beldavia.utility.BeldaViaUtils;

/**
 * Grid adapter for wallpapers. Loader creation is handed to the fragment. Every cell gets a fixed
 * pixel size, worked out from the screen size in the constructor.
 */
public final class WallpaperListAdapter extends PagedListAdapter {
	
	final WallpaperListFragment fragment;
	/**
	 * Computed once and not recomputed on rotation. setColumnCount changes only the column count.
	 */
	public int itemWidth = 0;
	public int itemHeight = 0;
	/**
	 * The last page id requested. It is passed on as the loader id when opening details.
	 */
	public int currentLoaderId = 0;

	@Override
	public final int getPageCount() {
		// The fragment's page type is used as the page count.
		return fragment.getPageType();
	}

	@Override
	public final Loader<List<WallpaperItemProto.WallpaperItem>> onCreateLoader(int id, Bundle args) {
		return fragment.createLoader(id);
	}

	@Override
	public final void loadPage(int id) {
		currentLoaderId = id;
		// No load starts while the reload group is visible or the fragment is detached. initLoader
		// reuses an existing loader with the same id, whereas refreshPage restarts it.
		if (fragment.isAdded() && fragment.reloadGroup.getVisibility() != View.VISIBLE) {
			fragment.getLoaderManager().initLoader(id, null, this);
		}
	}

	@Override
	public final void refreshPage(int id) {
		fragment.getLoaderManager().restartLoader(id, null, this);
	}
	
	@SuppressLint("InflateParams")
	@Override
	protected final View createItemView(int type) {
		// Inflated without a parent. The list attaches the view itself.
		return fragment.getLayoutInflater(null).inflate(R.layout.wallpaper_list_item, null);
	}
	
	@Override
	protected final void bindView(View view, Object item) {
		WallpaperItemProto.WallpaperItem wallpaper = (WallpaperItemProto.WallpaperItem) item;
		
		final WallpaperListViewHolder vh;
		if (view.getTag() == null) {
			vh = new WallpaperListViewHolder();
			vh.layout = (RelativeLayout) view.findViewById(R.id.wallpaper_layout);
			vh.image = (ImageView) view.findViewById(R.id.wallpaper_img);
			vh.selectedIcon = (ImageView) view.findViewById(R.id.wallpaper_selected);
			view.setTag(vh);
		} else {
			vh = (WallpaperListViewHolder) view.getTag();
		}
		
		// The container and the image are both set to the cell size, and that size is also passed
		// to the image loader.
		ViewGroup.LayoutParams layoutParam = vh.layout.getLayoutParams();
		layoutParam.width = itemWidth;
		layoutParam.height = itemHeight;
		vh.layout.setLayoutParams(layoutParam);
		
		ViewGroup.LayoutParams imageParam = vh.image.getLayoutParams();
		imageParam.width = layoutParam.width;
		imageParam.height = layoutParam.height;
		vh.image.setLayoutParams(imageParam);
		
		// Image source order: list image, then detail image, then imgUrl, which is used even if it
		// is empty.
		if (wallpaper.getListImg() != null && wallpaper.getListImg().length() != 0){
			WallpaperListFragment.loadImage(fragment, wallpaper.getListImg(), vh.image, layoutParam.width, layoutParam.height);
		}
		else if (wallpaper.getDetailImg() != null && wallpaper.getDetailImg().length() != 0){
			WallpaperListFragment.loadImage(fragment, wallpaper.getDetailImg(), vh.image, layoutParam.width, layoutParam.height);
		}
		else{
			WallpaperListFragment.loadImage(fragment, wallpaper.getImgUrl(), vh.image, layoutParam.width, layoutParam.height);
		}
		
		if (wallpaper.getIsSelected()){
			vh.selectedIcon.setVisibility(View.VISIBLE);
		}else{
			vh.selectedIcon.setVisibility(View.GONE);
		}
		fragment.onItemSelected(fragment.getActivity(), wallpaper);
	}
	
	public WallpaperListAdapter(WallpaperListFragment fragment, Activity context, int mode, ListLoadStateListener loadStateListener) {
		super(context, mode, loadStateListener);
		this.fragment = fragment;
		int[] screenSize = BeldaViaUtils.getScreenSize((Context) context);
		int screenWidth = screenSize[0];
		int screenHeight = screenSize[1];
		// Worked example. Portrait 1080x1920 gives 540x480. Width 1920 with height 1080 gives 360
		// by 1080*1080/(1920*6) = 101, using integer division.
		if (fragment.getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			itemWidth = screenWidth / 2;
			itemHeight = screenHeight / 4;
		} else {
			itemWidth = screenHeight / 3;
			itemHeight = screenHeight * screenHeight / (screenWidth * 6);
		}
	}

}
