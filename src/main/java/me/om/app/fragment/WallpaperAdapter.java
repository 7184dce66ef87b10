/*
 * Paged grid adapter for search results that sizes each cell from the fragment's screen size and
 * loads its thumbnail through the fragment's image loader. Loading goes through the fragment's
 * LoaderManager: loadPage starts a loader per id unless the reload view is visible, refreshPage
 * restarts one, and onCreateLoader asks the fragment for a WallpaperLoader with its current query.
 * The page count comes from the static SearchWallpaperFragment.totalPages that the loader sets.
 */
package me.om.app.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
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

public final class WallpaperAdapter extends PagedListAdapter {

	final SearchWallpaperFragment fragment;
	/**
	 * Cell size set by the constructor and setItemSize; bindView applies it to both the cell
	 * layout and its image.
	 */
	private int itemWidth = 0;
	private int itemHeight = 0;
	/**
	 * Id of the latest loadPage call, passed to the detail screen when an item is clicked.
	 */
	private int loaderId = 0;

	@Override
	@SuppressLint("InflateParams")
	protected final View createItemView(final int type) {
		return fragment.getLayoutInflater(null).inflate(R.layout.wallpaper_list_item, null);
	}
	
	@Override
	protected final void bindView(final View view, final Object object) {
		WallpaperItemProto.WallpaperItem wallpaperItem = (WallpaperItemProto.WallpaperItem) object;

		WallpaperItemViewHolder holder;
		// The holder is stored in the tag on first bind so reused views skip the lookups.
		if (view.getTag() == null) {
			holder = new WallpaperItemViewHolder();
			holder.layout = (RelativeLayout) view
					.findViewById(R.id.wallpaper_layout);
			holder.image = (ImageView) view.findViewById(R.id.wallpaper_img);
			holder.selectedMark = (ImageView) view.findViewById(R.id.wallpaper_selected);
			
			view.setTag(holder);
		} else {
			holder = (WallpaperItemViewHolder) view.getTag();
		}
		
		// Both the cell and its image are resized on every bind because a recycled view may have
		// been sized before a rotation changed itemWidth and itemHeight.
		ViewGroup.LayoutParams layoutParams = holder.layout.getLayoutParams();
		layoutParams.width = this.itemWidth;
		layoutParams.height = this.itemHeight;
		holder.layout.setLayoutParams(layoutParams);
		ViewGroup.LayoutParams params = holder.image.getLayoutParams();
		
		params.width = layoutParams.width;
		params.height = layoutParams.height;
		holder.image.setLayoutParams(params);
		
		// Prefer the list image, then the detail image, then the full image URL
		if (wallpaperItem.getListImg() == null || 
				wallpaperItem.getListImg().length() == 0){
				    if (wallpaperItem.getDetailImg()==null || wallpaperItem.getDetailImg().length()==0){
				    	// Images are requested only while the fragment is added; a detached
				    	// fragment leaves the view unloaded.
				    	if(fragment.isAdded()) {
					     	fragment.getImageLoader().loadImage(
							String.valueOf(wallpaperItem.getImgUrl()),
							holder.image, layoutParams.width,
							layoutParams.height);
				    	}
				    }
				    else {
				    	if(fragment.isAdded()) {
				    		fragment.getImageLoader()
							.loadImage(String.valueOf(wallpaperItem.getDetailImg()),
								holder.image, layoutParams.width,
								layoutParams.height);
				    	}
				   
				    }
			}
		else {
			if(fragment.isAdded()) {
				fragment.getImageLoader()
					.loadImage(
						String.valueOf(wallpaperItem.getListImg()),
						holder.image, layoutParams.width,
						layoutParams.height);
			}
		}
		
		// Set both ways so a recycled view does not keep an earlier item's mark.
		if (wallpaperItem.getIsSelected()) {
			holder.selectedMark.setVisibility(View.VISIBLE);
		} else {
			holder.selectedMark.setVisibility(View.GONE);
		}
		
		// Called on every bind, so scrolling back over an item calls recordView again.
		WallpaperDetailFragment.recordView(fragment.getActivity(), wallpaperItem.getId(), 2);
	}
	
	/**
	 * Requires fragment.screenSize to be set. Portrait cells are half the width by a quarter of
	 * the height; landscape cells are a third of the height wide and height*height/(6*width) tall,
	 * e.g. 640 x 568 for [1080, 1920].
	 */
	public WallpaperAdapter(final SearchWallpaperFragment fragment, Activity context, final int itemcols,
			ListLoadStateListener listener) {
		super(context, itemcols, listener);
		this.fragment = fragment;
		int widthView = fragment.screenSize[0];
		int heightView = fragment.screenSize[1];
		if(fragment.getActivity().getResources().getConfiguration().orientation==Configuration.ORIENTATION_PORTRAIT){
			itemWidth = widthView / 2;
			itemHeight = heightView / 4;
		} else {
			itemWidth = heightView / 3;
			itemHeight = heightView * heightView / (6 * widthView);
		}
	}
	
	public final void setItemSize(final int width, final int height) {
		itemWidth = width;
		itemHeight = height;
	}
	
	public final int getLoaderId() {
		return loaderId;
	}

	@Override
	public final int getPageCount() {
		// Static, so it reflects the most recent load by any instance.
		return SearchWallpaperFragment.totalPages;
	}

	@Override
	public final Loader<List<WallpaperItemProto.WallpaperItem>> onCreateLoader(int arg0, Bundle bundle) {
		// The loader id doubles as the page number given to WallpaperLoader.
		return fragment.createLoader(arg0, fragment.query);
	}
	
	@Override
	public final void loadPage(final int loaderId) {
		// Recorded even when no loader starts, so getLoaderId still reports the requested page.
		this.loaderId = loaderId;
		if(fragment.isAdded()) {	
			if(fragment.reloadGroup.getVisibility() != View.VISIBLE) {
				// initLoader reuses an existing loader for this id, so a loaded page is not
				// fetched again; refreshPage uses restartLoader to force a new fetch.
				fragment.getLoaderManager().initLoader(loaderId, null, this);
			}
		}
	}
	
	@Override
	public final void refreshPage(final int gotoPage) {
		fragment.getLoaderManager().restartLoader(gotoPage, null, this);
	}
}
