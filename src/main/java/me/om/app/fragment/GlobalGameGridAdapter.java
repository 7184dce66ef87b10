package me.om.app.fragment;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beldavia.ads.aggregationads.core.AdViewLayout;

import java.lang.ref.WeakReference;
import java.util.List;

import me.om.ax.R;
import me.om.app.base.ListLoadStateListener;
import me.om.app.base.PagedListAdapter;
import me.beldavia.json.JsonException;
import me.beldavia.json.JsonObject;
import me.beldavia.protobuf.AppListItemProto.AppListItem;

/**
 * Paged grid adapter with two kinds of rows: ad views, whose id equals adItemType, and inflated
 * app items.
 */
public final class GlobalGameGridAdapter extends PagedListAdapter {
	final GlobalGameGridFragment fragment;
    
	private Activity activity9;
    private int iconSize;

	public GlobalGameGridAdapter (GlobalGameGridFragment fragment, Activity context, int columns, ListLoadStateListener loadListener) {
		 super(context, columns, loadListener);
		 this.fragment = fragment;
         this.activity9 = context;
         Resources resources = fragment.getResources();
         iconSize = resources.getDimensionPixelSize(R.dimen.app_list_icon_size);
	}

	@Override
	public final int getPageCount() {
		// Shared static written by GlobalGameLoader. It stays 0 until a non-empty page has loaded.
		return GlobalGameGridFragment.pageCount;
	}

	@Override
	protected final boolean canReuseView(View view, int position) {
		AppListItem item = (AppListItem) getItem(position);
        
		boolean isAd = false;
		boolean canReuseView = false;
		if(item != null && item.hasIsAd() 
				&&item.getIsAd())
			isAd = true;
		
        // A recycled view fits only when its kind matches the item: ad rows carry id adItemType,
        // app rows any other id.
        if(isAd){
			canReuseView = view.getId() == GlobalGameGridFragment.adItemType;
        }else {
        	canReuseView = view.getId() != GlobalGameGridFragment.adItemType;
        }
        return canReuseView;
	}

	@Override
	protected final View createItemView(int position) {
		// Ad rows are cached by position so scrolling back reuses the same ad view while it is
		// still reachable.
		WeakReference<RelativeLayout> cacheRl = fragment.adViewCache.get(position);
		
		View ret = null;
		if (cacheRl != null) {
			ret = cacheRl.get();
		}
		AppListItem item = 
			(AppListItem) getItem(position);
		boolean isAd = false;
		if(item != null && item.hasIsAd() 
				&&item.getIsAd())
			isAd = true;
		// An ad item gets the cached layout as is. An app item always gets a newly inflated view,
		// even when the cache holds one for this position.
		if(isAd) {
			if (ret == null) {
				RelativeLayout adLayout = new RelativeLayout(activity);
				adLayout.setBackgroundResource(R.color.white);
				adLayout.setId(GlobalGameGridFragment.adItemType);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
		                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				params.height = fragment.getResources().getDimensionPixelSize(R.dimen.ad_home_item_background_height);
		        // item is non-null here, because isAd can only be true for a non-null item.
		        AdViewLayout adView = new AdViewLayout((Activity)getContext(),"YOUR_ADVIEW_PUBLISHER_ID",Integer.valueOf(item.getAdPosId()),Integer.valueOf(item.getAdType()));
		        adLayout.addView(adView, params);
				fragment.adViewCache.put(position, new WeakReference<RelativeLayout>(adLayout));
				ret = adLayout;
			} 
		}else {
			ret = fragment.getLayoutInflater(null).inflate(R.layout.app_grid_item, null);
		}
		return ret;
	}

	@Override
	public final Loader<List<AppListItem>> onCreateLoader(int id, Bundle args) {
		// The loader id is ignored. The loader is built for currentPage, which GlobalGameLoader
		// uses as its loadType, so only page 1 also goes through the handler.
		return new GlobalGameLoader(fragment.uiHandler,activity9, currentPage);
	}

	@Override
	public final void loadPage(int id) {
		// initLoader reuses an existing loader with this id. refreshPage restarts it to force a
		// new load.
		fragment.getLoaderManager().initLoader(id, null, this);
	}

	@Override
	public final void refreshPage(int id) {
		fragment.getLoaderManager().restartLoader(id, null, this);		
	}
	
	
	@Override
	protected final void bindView(View itemView, Object o) {
		AppListItem item = (AppListItem) o;
        
        // Ad rows stay as createItemView built them; only app rows are bound.
        if (itemView.getId() != GlobalGameGridFragment.adItemType) {
			// The holder lives in the view tag, so findViewById runs once per inflated view.
			GlobalGameItemViewHolder holder = (GlobalGameItemViewHolder) itemView.getTag();
	        if (holder == null) {
	            holder = new GlobalGameItemViewHolder();
	            holder.icon = (ImageView) itemView.findViewById(R.id.app_icon);
	            holder.name = (TextView) itemView.findViewById(R.id.app_name);
	            holder.sourceMarking = (TextView) itemView.findViewById(R.id.app_source_marking);
	            holder.ratingBar = (RatingBar) itemView.findViewById(R.id.ratingbar);
	            holder.ratingNum = (TextView) itemView.findViewById(R.id.rating_num);
	            itemView.setTag(holder);
	        }
	        if (holder.name != null) holder.name.setText(item.getName());
	        if (holder.ratingBar != null) holder.ratingBar.setRating(item.getRatingAverage());
	        if (holder.sourceMarking != null) {
	            // If parsing extra throws, the marking is still shown, with an empty string.
	            String from = "";
	            try {
	                JsonObject jobj = new JsonObject(item.getExtra());
	                from = jobj.getString("from");
	            } catch (JsonException e) {
	                e.printStackTrace();
	            }
	            holder.sourceMarking.setVisibility(View.VISIBLE);
	            holder.sourceMarking.setText(from);
	        }
	        if (holder.icon != null) {
	        	fragment.getImageLoader().loadImage(item.getIconURL(), holder.icon, iconSize, iconSize);
	        }
        }
    }
	
}
