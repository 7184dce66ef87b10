/*
 * Turns a paged list of app items into grid cells for a TopRatedGridFragment, leaving the page
 * count, loader creation and loader management to that fragment. Cells are created in
 * createItemView, checked for reuse in canReuseView and filled in bindView. Ad cells and app cells
 * are told apart only by the adViewId view id, so a recycled view is accepted only for an item of
 * the same kind. Ad cells are cached per position in the fragment's adViewCache and are never
 * rebound.
 */
package me.om.app.fragment;

import android.app.Activity;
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
 * Grid adapter for TopRatedGridFragment. Ad items get a cached RelativeLayout marked with
 * TopRatedGridFragment.adViewId; all others get an inflated app_grid_item bound through a
 * GridViewHolder.
 */
public final class AppGridAdapter extends PagedListAdapter {
	
	final TopRatedGridFragment fragment;
	
	/**
	 * Icon edge in pixels, read once and used as both width and height when loading icons.
	 */
	private int iconSize;
	
	public AppGridAdapter(TopRatedGridFragment fragment, Activity activity,
			int columnCount, ListLoadStateListener listLoadStateListener) {
		super(activity, columnCount, listLoadStateListener);
		this.fragment = fragment;
		iconSize = fragment.getResources().getDimensionPixelSize(R.dimen.app_list_icon_size);
	}

	@Override
	public final int getPageCount() {
		return fragment.getPageCount();
	}

	@Override
	protected final View createItemView(int position) {
		AppListItem item = (AppListItem) getItem(position);
		// The cached layout is null when the position was never cached or its weak reference was
		// cleared, and a new ad layout is then built below.
		WeakReference<RelativeLayout> weak = fragment.adViewCache.get(position);
		RelativeLayout adView = weak == null ? null : weak.get();
		View convertView = null;
		if (item != null && item.hasIsAd() && item.getIsAd()) {
				if (adView == null) {
					RelativeLayout layout = new RelativeLayout(activity);
					layout.setBackgroundResource(R.color.white);
					layout.setId(TopRatedGridFragment.adViewId);
					AdViewLayout adview = null;
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 
							LinearLayout.LayoutParams.WRAP_CONTENT);
					// Only the height is fixed, from ad_home_item_background_height; the width
					// stays WRAP_CONTENT.
					params.height = fragment.getResources().getDimensionPixelSize(R.dimen.ad_home_item_background_height);
					adview = new AdViewLayout((Activity)getContext(), "YOUR_AD_APP_ID", 
							Integer.valueOf(item.getAdPosId()), Integer.valueOf(item.getAdType()));
					layout.addView(adview, params);
					fragment.adViewCache.put(position, new WeakReference<RelativeLayout>(layout));
					convertView = layout;
				} else {
					convertView = adView;
				}
		} else {
			convertView = fragment.getLayoutInflater(null).inflate(R.layout.app_grid_item, null);
		}

		
		return convertView;
	}

	@Override
	protected final boolean canReuseView(View convertView, int position) {
		AppListItem item = (AppListItem) getItem(position);
		// Example: for an ad item at position 5, a recycled app_grid_item has an id other than
		// adViewId and is rejected; the same view passes for an app item.
		if (item != null && item.hasIsAd() && item.getIsAd()) {
			return convertView.getId() == TopRatedGridFragment.adViewId;
		} else {
			return convertView.getId() != TopRatedGridFragment.adViewId;
		}
	}

	@Override
	protected final void bindView(View convertView, Object object) {
		AppListItem item = (AppListItem) object;
		// Ad cells are complete once created, so nothing is bound to them.
		if (convertView.getId() == TopRatedGridFragment.adViewId) {
			return;
		}
		final GridViewHolder holder;
		// The holder is built once per inflated view and kept as its tag, so later binds skip the
		// findViewById lookups.
		if (convertView.getTag() == null) {
			holder = new GridViewHolder();			
			holder.icon = (ImageView) convertView.findViewById(R.id.app_icon);
			holder.name = (TextView) convertView.findViewById(R.id.app_name);
			holder.sourceMarking = (TextView) convertView.findViewById(R.id.app_source_marking);
			holder.ratingBar = (RatingBar) convertView.findViewById(R.id.ratingbar);
			holder.ratingNum = (TextView) convertView.findViewById(R.id.rating_num);
			convertView.setTag(holder);
		} else {
			holder = (GridViewHolder) convertView.getTag();
		}

		if (holder.name != null) {
			holder.name.setText(item.getName());
		}
		if (holder.ratingBar != null) {
			holder.ratingBar.setRating(item.getRatingAverage());
		}

		if (holder.sourceMarking != null) {
			JsonObject extra;
			int topReason;
			// topReason comes from the JSON in the item's extra field; if parsing or the lookup
			// throws JsonException, 1 is used instead.
			try {
				extra = new JsonObject(item.getExtra());
				topReason = extra.getInt("topReason");
			} catch (JsonException e) {
				e.printStackTrace();
				topReason = 1;
			}
			holder.sourceMarking.setVisibility(View.VISIBLE);
			// topReason is the format argument of the in_7_days string, so a value of 3 is
			// substituted into that text.
			holder.sourceMarking.setText(fragment.getString(R.string.in_7_days, topReason));
		}
		
		if (fragment.isAdded() && holder.icon != null) {
			fragment.getImageLoader().displayImage(item.getIconURL(), holder.icon,
					iconSize, iconSize);
		}
	}

	@Override
	public final Loader<List<AppListItem>> onCreateLoader(int arg0, Bundle arg1) {
		// The loader is built for the adapter's currentPage field; the id and bundle arguments are
		// not used.
		return fragment.createLoader(currentPage);
	}
	
	@Override
	public final void loadPage(int page) {
		// initLoader with the page as loader id reuses a loader already registered under that id,
		// so its last result is delivered again instead of fetching anew.
		fragment.getLoaderManager().initLoader(page, null, this);
	}

	@Override
	public final void refreshPage(int page) {
		// restartLoader discards any loader under this page id and starts a new one, forcing a
		// fresh fetch.
		fragment.getLoaderManager().restartLoader(page, null, this);		
	}
}
