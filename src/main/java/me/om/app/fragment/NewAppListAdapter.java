package me.om.app.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.util.TypedValue;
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
import me.beldavia.layout.RobotoTextView;
import me.beldavia.protobuf.AppListItemProto.AppListItem;
import me.beldavia.utility.BeldaViaUtils;

/**
 * Paged list adapter for the app list. Rows are ads (view id NewAppListFragment.sortMode), Facebook
 * ads (R.id.fb_ad_list_item) or app rows bound through a ListViewHolder.
 */
public final class NewAppListAdapter extends PagedListAdapter {
	
	final NewAppListFragment fragment;
	private int iconSize;
	
	private int listMode = 0;
	
	public NewAppListAdapter(NewAppListFragment fragment, Activity activity,
			int columnCount, ListLoadStateListener listLoadStateListener) {
		super(activity, columnCount, listLoadStateListener);
		this.fragment = fragment; 
		// listMode 3 selects the global layout with rank badge, hourglass and last-update text.
		// Any other value uses the default layout with author.
		listMode = fragment.getEmptyLayoutId();
		// Icons are requested at this square pixel size, the same value for width and height.
		iconSize = fragment.getResources().getDimensionPixelSize(R.dimen.app_list_icon_size);
	}

	@Override
	public final int getPageCount() {
		return fragment.getHeaderLayoutId();
	}
	

	@Override
	protected final boolean canReuseView(View convertView, int position) {
		// Row kinds never share a view. An ad row may only reuse an ad view and a Facebook ad row
		// only a Facebook ad view. An app row may use neither, because bindView skips ad views and
		// expects a ListViewHolder on app views.
		AppListItem item = (AppListItem) getItem(position);
		if (item != null && item.hasIsAd() && item.getIsAd()) {
			return convertView.getId() == NewAppListFragment.sortMode;
		} else if (FacebookAds.isFacebookAd(item)) {
			return convertView.getId() == R.id.fb_ad_list_item;
		}
		
		return convertView.getId() != NewAppListFragment.sortMode
			&& convertView.getId() != R.id.fb_ad_list_item;
	}

	@Override
	protected final View createItemView(int position) {
		View convertView = null;
		
		AppListItem item = (AppListItem) getItem(position);
		// Ad views are kept per position as weak references in fragment.rowViews. Scrolling back
		// can show the same ad view until it is garbage collected.
		WeakReference<View> weak = fragment.rowViews.get(position);
		if (weak != null) {
			convertView = (RelativeLayout) weak.get();
		}
		
		if (FacebookAds.isFacebookAd(item)) {
			// A cached view for this position is reused only if it is already a Facebook ad view.
			// Otherwise a new one is built and cached.
			if (convertView == null || convertView.getId() != R.id.fb_ad_list_item) {
				FragmentActivity activity = fragment.getActivity();
				int pos = getPosition(item);
				String id = item.getId();
				int fbAdId = item.getStar1();
				int nativeId = item.getStar2();						
				convertView = FacebookAds.createAdView(activity, pos, id);
				
				fragment.rowViews.put(position, new WeakReference<View>(convertView));
			}
		} else if (item != null && item.hasIsAd() && item.getIsAd()) {
			// Any cached view at this position is taken as the ad view without checking its id.
			if (convertView == null) {
				convertView = new RelativeLayout(activity);
				convertView.setBackgroundResource(R.color.white);
				convertView.setId(NewAppListFragment.sortMode);
				AdViewLayout adview = null;
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 
						LinearLayout.LayoutParams.WRAP_CONTENT);
				params.height = fragment.getResources().getDimensionPixelSize(R.dimen.ad_home_item_background_height);
				adview = new AdViewLayout((Activity)getContext(), "YOUR_AD_APP_ID", 
						Integer.valueOf(item.getAdPosId()), Integer.valueOf(item.getAdType()));
				((RelativeLayout)convertView).addView(adview, params);
				fragment.rowViews.put(position, new WeakReference<View>(convertView)); 
			} 
			
		} else {
			// App rows are always inflated fresh; the holder is attached later in bindView.
			switch (listMode) {
			case 3: // global list layout
				convertView = fragment.getLayoutInflater(null).inflate(R.layout.app_list_item_global_new, null);
				break;
			default:
				convertView = fragment.getLayoutInflater(null).inflate(R.layout.app_list_item, null);
				break;
			}
		}
		
		return convertView;
	}
	
	@Override
	protected final void bindView(View convertView, Object object) {	
		AppListItem item = (AppListItem) object;
		
		// Ad and Facebook ad views carry no holder, so nothing is bound to them.
		if (convertView.getId() == NewAppListFragment.sortMode || FacebookAds.isFacebookAd(item)) {
			return;
		}
		
		ListViewHolder holder = null;
			
		// The holder is built once per view and stored as its tag. Fields the chosen layout lacks
		// stay null, hence the null checks below.
		if (convertView.getTag() != null) {
			holder = (ListViewHolder) convertView.getTag();
		} else {
			holder = new ListViewHolder();
			switch (listMode) {
			case 3: // global list layout
				holder.icon = (ImageView) convertView.findViewById(R.id.app_icon);
				holder.orderNumber = (RobotoTextView) convertView.findViewById(R.id.app_order_id_icon);
				holder.name = (RobotoTextView) convertView.findViewById(R.id.app_name);
				holder.ratingBar = (RatingBar) convertView.findViewById(R.id.ratingbar);
				holder.operation = (ImageView) convertView.findViewById(R.id.operation);
				holder.hourglass = (ImageView) convertView.findViewById(R.id.hourglass);
				holder.lastUpdate = (RobotoTextView) convertView.findViewById(R.id.last_update);
				holder.status = (TextView) convertView.findViewById(R.id.status);
				break;
			default:
				holder.icon = (ImageView) convertView.findViewById(R.id.app_icon);
				holder.name = (RobotoTextView) convertView.findViewById(R.id.app_name);
				holder.author = (TextView) convertView.findViewById(R.id.author);
				holder.ratingBar = (RatingBar) convertView.findViewById(R.id.ratingbar);
				holder.operation = (ImageView) convertView.findViewById(R.id.operation);
				holder.status = (TextView) convertView.findViewById(R.id.status);
				break;
			}
			convertView.setTag(holder);
		} 

		// bind data
		holder.name.setText(item.getName());
		if (holder.author != null) {
			holder.author.setText(item.getAuthor());
		}
		holder.ratingBar.setRating(item.getRatingAverage());
		// show how long ago the app was updated
		if (holder.lastUpdate != null && !TextUtils.isEmpty(item.getUpdateTime())) {
			// A non-positive result counts as unparseable, and the raw string is shown instead.
			long time = AppListFragment.parseDate(item.getUpdateTime(), "yyyy-MM-dd");
			if (time > 0) {
				long elapse = System.currentTimeMillis() - time;
				if (elapse > 0) {
					// A month counts as 30 days, so 12 months is 360 days. 400 days ago gives
					// months 13 and shows 1 year; 45 days gives months 1 and shows 1 month.
					long msPerMinute = 60000;
					long msPerHour = 60 * msPerMinute;
					long msPerDay = 24 * msPerHour;
					long msPerMonth = 30 * msPerDay;
					
					long months = elapse / msPerMonth;
					long years = months / 12;
					long days = elapse / msPerDay;
					long hours = elapse / msPerHour;
					long minutes = elapse / msPerMinute;
					if (months >= 12 ) {
						holder.lastUpdate.setText(fragment.getString(R.string.updated_time_in_years, (years)));
					} else if (months > 0) {
						holder.lastUpdate.setText(fragment.getString(R.string.updated_time_in_months, (months)));
					} else if (days > 0) {
						holder.lastUpdate.setText(fragment.getString(R.string.updated_time_in_days, (days)));
					} else if (hours > 0) {
						holder.lastUpdate.setText(fragment.getString(R.string.updated_time_in_hours, (hours)));
					} else if (minutes > 0) {
						holder.lastUpdate.setText(fragment.getString(R.string.updated_time_in_minutes, (minutes)));
					}
				} else {
					// An update time at or after now (elapse zero or less) is shown as 1 minute.
					holder.lastUpdate.setText(fragment.getString(R.string.updated_time_in_minutes, "1")); 
				}
			} else {
				holder.lastUpdate.setText(item.getUpdateTime()); 
			}
		}
		
		int openflag = BeldaViaUtils.getBooleanFlag(item.getId());
		fragment.getActivity();
		fragment.updateStatusView(holder, item, openflag);
		
		int cursorPosition = getPosition(item);
		// The listener keeps the item and flag from this bind; the position is looked up at click
		// time.
		holder.operation.setOnClickListener(new NewAppListOperationClickListener(this, item, openflag));
		// Positions 0 to 2 each get their own badge and hourglass with white text. All later
		// positions share the fourth style and colour.
		if (listMode == 3) {
			if (cursorPosition >= 0 && holder.orderNumber != null) {
				if (item.getCountryCode() != null) {
					String currentCountryCode = item.getCountryCode();
				}
				if (cursorPosition == 0) {
					if (holder.orderNumber != null) {
						holder.orderNumber.setBackgroundResource(R.drawable.list_numb_bg_01);
						holder.orderNumber.setTextColor(fragment.getResources().getColor(R.color.white));
					}
					if (holder.hourglass != null) {
						holder.hourglass.setBackgroundResource(R.drawable.list_hourglass_01);
					}
				} else if (cursorPosition == 1) {
					if (holder.orderNumber != null) {
						holder.orderNumber.setBackgroundResource(R.drawable.list_numb_bg_02);
						holder.orderNumber.setTextColor(fragment.getResources().getColor(R.color.white));
					}
					if (holder.hourglass != null) {
						holder.hourglass.setBackgroundResource(R.drawable.list_hourglass_02);
					}
				} else if (cursorPosition == 2) {
					if (holder.orderNumber != null) {
						holder.orderNumber.setBackgroundResource(R.drawable.list_numb_bg_03);
						holder.orderNumber.setTextColor(fragment.getResources().getColor(R.color.white));
					}
					if (holder.hourglass != null) {
						holder.hourglass.setBackgroundResource(R.drawable.list_hourglass_03);
					}
				} else {
					if (holder.orderNumber != null) {
						holder.orderNumber.setBackgroundResource(R.drawable.list_numb_bg_04);
						holder.orderNumber.setTextColor(fragment.getResources().getColor(R.color.app_list_item_order_tv));
					}
					if (holder.hourglass != null) {
						holder.hourglass.setBackgroundResource(R.drawable.list_hourglass_04);
					}
				}
				
				// The shown rank is one-based: position 0 displays 1.
				holder.orderNumber.setText(cursorPosition+1+"");
				// From position 99 the rank has three digits (100 and up), so a smaller size keeps
				// it inside the badge.
				if (cursorPosition >= 99) {
					holder.orderNumber.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
				} else {
					holder.orderNumber.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
				}
			}
			holder.orderNumber.setOnClickListener(null);
		}
		
		fragment.loadImage(item.getIconURL(), holder.icon, iconSize, iconSize);
	}
	
	@Override
	public final Loader<List<AppListItem>> onCreateLoader(int id, Bundle arg1) {
		return fragment.createLoader(id);
	}

	@Override
	public final void loadPage(int page) {
		// Loading starts only while the fragment is attached and its footer reload group is not
		// showing. initLoader reuses an existing loader with the same page id.
		if (fragment.isAdded() && fragment.reloadGroup.getVisibility() != View.VISIBLE) {
			fragment.getLoaderManager().initLoader(page, null, this);
		}
	}

	@Override
	public final void refreshPage(int page) {
		// restartLoader discards any loader for this page and loads it again.
		fragment.getLoaderManager().restartLoader(page, null, this);		
	}
}
