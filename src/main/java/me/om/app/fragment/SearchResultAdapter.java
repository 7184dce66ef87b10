package me.om.app.fragment;

import android.app.Activity;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.view.LayoutInflater;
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
import me.beldavia.ads.facebook.FacebookAds;
import me.beldavia.protobuf.AppListItemProto.AppListItem;
import me.beldavia.protobuf.AppListItemProto.AppListItem.IdentifierFlag;
import me.beldavia.utility.BeldaViaUtils;

/**
 * Adapter for app list result
 */
public final class SearchResultAdapter extends PagedListAdapter {

	/**
	 * Icon edge in pixels, read once and passed as both width and height to loadIcon.
	 */
	private int iconSize;
	final SearchResultFragment fragment;

	/**
	 * Reads resources from the fragment, so the fragment must already be attached when the adapter
	 * is built.
	 */
	public SearchResultAdapter(SearchResultFragment fragment, Activity context, int loaderId, ListLoadStateListener callback) {
		super(context, loaderId, callback);
		this.fragment = fragment;
		iconSize = fragment.getResources().getDimensionPixelSize(R.dimen.app_list_icon_size);
	}

	@Override
	public final void onLoadFinished(Loader loader, Object data) {
		handleLoadResult(loader, (List) data);
	}

	/**
	 * A recycled view is reused only for a row of the same kind. Aggregation ad rows carry the id
	 * SearchResultFragment.displayMode and Facebook ad rows carry fb_ad_list_item. Normal rows
	 * must carry neither id.
	 */
	@Override
	protected final boolean canReuseView(View convertView, int position) {
		AppListItem applistItem = (AppListItem) this.getItem(position);
		if (applistItem != null && applistItem.hasIsAd() && applistItem.getIsAd()) {
			return convertView.getId() == SearchResultFragment.displayMode;
		} else if (FacebookAds.isFacebookAd(applistItem)) {
			return convertView.getId() == R.id.fb_ad_list_item;
		} else {
			return (convertView.getId() != SearchResultFragment.displayMode)
					&& (convertView.getId() != R.id.fb_ad_list_item);
		}
	}

	/**
	 * Ad rows are looked up in fragment.viewCache by position first. Normal rows are always
	 * inflated fresh and never cached.
	 */
	@Override
	protected final View createItemView(int position) {
		// get cache first
		WeakReference<View> cached = this.fragment.viewCache.get(position);
		View convertView = null;
		RelativeLayout layout = null;
		if (cached != null) {
			// The weak reference may already be cleared; convertView then stays null and the view
			// is rebuilt.
			layout = (RelativeLayout) cached.get();
			convertView = layout;
		}
		AppListItem item = (AppListItem) this.getItem(position);
		if (FacebookAds.isFacebookAd(item)) {
			// Also rebuilds when the cached view is not a Facebook ad view, so a view of another
			// kind is never returned for this row.
			if (convertView == null || layout.getId() != R.id.fb_ad_list_item) {
				FragmentActivity hostActivity = fragment.getActivity();
				int adPosition = getPosition(item);
				String id = item.getId();
				item.getStar1();
				item.getStar2();
				convertView = FacebookAds.createAdView(hostActivity, adPosition, id);
				fragment.viewCache.put(position, new WeakReference<View>(convertView));
			}
		} else if (item != null
				&& item.hasIsAd()
				&& item.getIsAd()) {
			// For an aggregation ad row, any cached view at this position is returned as is,
			// without checking its id.
			if (convertView == null) {
				layout = new RelativeLayout(activity);
				layout.setBackgroundResource(R.color.white);
				// This id is what canReuseView matches to recognise an ad row.
				layout.setId(SearchResultFragment.displayMode);

				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				lp.height = fragment.getResources().getDimensionPixelSize(
						R.dimen.ad_home_item_background_height);

				// The ad position id and ad type are converted with Integer.valueOf before being
				// passed to AdViewLayout.
				AdViewLayout aview = new AdViewLayout((Activity) getContext(), "4201436353518537",
						Integer.valueOf(item.getAdPosId()).intValue(),
						Integer.valueOf(item.getAdType()).intValue());
				layout.addView(aview, lp);
				fragment.viewCache.put(position, new WeakReference<View>(layout));
				convertView = layout;
			}
		} else {
			// With a null parent, the root layout params declared in app_list_item are not
			// applied.
			LayoutInflater inflater = fragment.getLayoutInflater(null);
			// create UI
			convertView = inflater.inflate(R.layout.app_list_item, null);
		}
		return convertView;
	}

	/**
	 * Binds nothing once the fragment is detached, and leaves Facebook ad rows as created. The
	 * holder is built once per view and kept in its tag.
	 */
	@Override
	protected final void bindView(View convertView, final Object obj) {
		final AppListItem item = (AppListItem) obj;
		if (!fragment.isAdded()) {
			return;
		} else {
			if (FacebookAds.isFacebookAd(item)) {
				return;
			} else {
				AppItemViewHolder holder = null;
				if (convertView.getTag() == null) {
					holder = new AppItemViewHolder();
					holder.icon = (ImageView) convertView.findViewById(R.id.app_icon);
					holder.name = (TextView) convertView.findViewById(R.id.app_name);
					holder.ratingBar = (RatingBar) convertView.findViewById(R.id.ratingbar);
					holder.author = (TextView) convertView.findViewById(R.id.author);
					holder.operation = (ImageView) convertView.findViewById(R.id.operation);
					holder.status = (TextView) convertView.findViewById(R.id.status);
					holder.divider = convertView.findViewById(R.id.id_divider_line);
					holder.identifierLayout = (LinearLayout) convertView.findViewById(R.id.crack_identifier_layout);
					holder.price = (TextView) convertView.findViewById(R.id.app_price);
					holder.priceLayout = (LinearLayout) convertView.findViewById(R.id.app_price_layout);
					holder.adFlag = (ImageView) convertView.findViewById(R.id.ad_flag);
					convertView.setTag(holder);
				} else {
					holder = (AppItemViewHolder) convertView.getTag();
				}

				// Only adFlag, name, ratingBar and author are null-checked. priceLayout, price,
				// identifierLayout, divider, operation and icon must exist in the row layout.
				if (holder.adFlag != null) {
					if (item.getAdFlag() == 1) {
						holder.adFlag.setVisibility(View.VISIBLE);
					} else {
						holder.adFlag.setVisibility(View.GONE);
					}
				}

				if (holder.name != null) {
					holder.name.setText(item.getName());
				}

				if (holder.ratingBar != null) {
					holder.ratingBar.setRating(item.getRatingAverage());
				}

				if (holder.author != null) {
					holder.author.setText(item.getAuthor());
				}
				// show the non-free price struck through
				if (item.getAppType() > 0
						&& item.getSourceType() == 4
						&& !TextUtils.isEmpty(item.getPrice())
						&& !item.getPrice().toUpperCase().contains("FREE")) {
					// A price of "Free" or "FREE" is hidden. "$1.99" shows when appType is above 0
					// and sourceType is 4.
					holder.priceLayout.setVisibility(View.VISIBLE);
					holder.price.setText(item.getPrice());
					// Strike-through is added to the existing paint flags.
					holder.price.getPaint().setFlags(holder.price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
				} else {
					holder.priceLayout.setVisibility(View.GONE);
				}

				if (item.getAppType() > 0
						&& item.getIdentifierFlagList() != null
						&& item.getIdentifierFlagCount() > 0) {
					List<IdentifierFlag> flags = item.getIdentifierFlagList();
					// Old flag views are cleared first because the row may be recycled. At most
					// the first two flags are added.
					holder.identifierLayout.removeAllViews();
					for (int j = 0; j < flags.size() && j < 2; j++) {
						IdentifierFlag flag = flags.get(j);
						RelativeLayout group = (RelativeLayout) fragment.getLayoutInflater(null).inflate(
								R.layout.crack_list_flag_identifier_item, null);
						group.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
								RelativeLayout.LayoutParams.MATCH_PARENT));
						ImageView groupIcon = (ImageView) group.findViewById(R.id.identifier_group_item_icon);
						TextView groupText = (TextView) group.findViewById(R.id.identifier_group_item_name);
						String info = flag.getInfo();
						if (!TextUtils.isEmpty(info)) {
							groupText.setText(info);
						}
						String icon = flag.getIcon();
						if (!TextUtils.isEmpty(icon)) {
							fragment.loadImage(icon, groupIcon);
						}
						// Set inside the loop so a recycled row that last had these hidden shows
						// them again.
						holder.identifierLayout.setVisibility(View.VISIBLE);
						holder.divider.setVisibility(View.VISIBLE);
						holder.identifierLayout.addView(group);
					}
				} else {
					// Hides flags and divider left from an earlier item on a recycled row.
					holder.identifierLayout.setVisibility(View.GONE);
					holder.divider.setVisibility(View.GONE);
				}

				// The same flag value drives both the operation state and the click handler.
				int booleanFlag = BeldaViaUtils.getBooleanFlag(item.getId());
				fragment.updateStatusView(holder, item, booleanFlag);

				holder.operation.setOnClickListener(new OperationClickListener(this, item, booleanFlag));
				String iconUrl = item.getIconURL();
				fragment.loadScaledImage(iconUrl, holder.icon, iconSize, iconSize);
			}
		}
	}

	@Override
	public final Loader<List<AppListItem>> onCreateLoader(int id, Bundle args) {
		String keyword = fragment.query;
		// The loader id is passed to SearchResultLoader as its search type.
		return new SearchResultLoader(fragment.getActivity(), id, keyword, fragment.handler);
	}

	@Override
	public final void loadPage(int page) {
		// Loads only while the fragment is attached and its footer reload group is not showing.
		// initLoader reuses an existing loader with this id, while refreshPage restarts it.
		if (this.fragment.isAdded()
				&& this.fragment.reloadGroup.getVisibility() != View.VISIBLE) {
			this.fragment.getLoaderManager().initLoader(page, null, this);
		}
	}

	@Override
	public final void refreshPage(int page) {
		this.fragment.getLoaderManager().restartLoader(page, null, this);
	}

	@Override
	public final int getPageCount() {
		// Static value last set by SearchResultLoader; 0 after a missing or empty page.
		return SearchResultFragment.pendingCount;
	}

	@Override
	public final void handleLoadResult(Loader loader,
			List items) {
		super.handleLoadResult(loader, items);
	}

}
