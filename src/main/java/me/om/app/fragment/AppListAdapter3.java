/*
 * Binds paged app-list entries to row views for AppListFragment3, and gets page counts and loaders
 * from that fragment. createItemView picks a view for each position: a cached Facebook ad view, a
 * cached RelativeLayout wrapping an AdViewLayout for entries marked isAd, or a freshly inflated
 * layout chosen by viewType. canReuseView keeps these kinds from being recycled into one another.
 * bindView caches child views in an AppListItemHolder tag, sets the status icon and label from
 * AppsStatusProvider.statusMap, and for viewType 2 draws a rank badge and a country flag. Pages
 * load through the fragment's LoaderManager, with this adapter passed as the callbacks.
 */
package me.om.app.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.content.Loader;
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
import me.myapps.AppsStatusProvider;
import me.beldavia.ads.facebook.FacebookAds;
import me.beldavia.layout.RobotoTextView;
import me.beldavia.protobuf.AppListItemProto;
import me.beldavia.utility.BeldaViaUtils;

public final class AppListAdapter3 extends PagedListAdapter {

    /**
     * Row layout selector, taken from the fragment in the constructor. Value 2 chooses the ranked
     * global-hot layout with rank, flag and popularity views; any other value chooses the plain
     * layout with an author line.
     */
    private int viewType = 0;

    /**
     * Owning fragment. It supplies resources, the image loader, the loader manager and the shared
     * viewCache, and its isAdded() gates every step that needs an attached activity.
     */
    final AppListFragment3 fragment;

    /**
     * Target bounds for icon loading, read once from a dimension resource in the constructor.
     */
    private int iconSize;

    /**
     * Flag image bounds, used only for viewType 2 rows whose item has a non-empty flag URL.
     */
    private int flagWidth;

    private int flagHeight;

    @Override
    protected final void bindView(View view, Object o) {
        AppListItemProto.AppListItem item = (AppListItemProto.AppListItem) o;

        // Ad rows (the AD_VIEW_ID container or any Facebook ad item) return at once, so they never
        // get a holder tag and are never filled here.
        if (view.getId() == AppListFragment3.AD_VIEW_ID || FacebookAds.isFacebookAd(item)) {
            return;
        }

        AppListItemHolder holder = null;

        // The view tag is the holder cache: findViewById runs only on the first bind of an
        // inflated view. Later binds cast the tag back, which relies on every tagged row having
        // been tagged by this method.
        if (view.getTag() == null) {
            holder = new AppListItemHolder();

            // The lookups must match the layout that createItemView inflated for the same
            // viewType. Fields not looked up stay null: author in case 2, and rank, badge and
            // popularity otherwise. That is why those fields are null-checked further down.
            switch (viewType) {
            case 2:
                holder.icon = (ImageView) view.findViewById(R.id.app_icon);
                holder.rank = (RobotoTextView) view.findViewById(R.id.app_order_id_icon);
                holder.name = (RobotoTextView) view.findViewById(R.id.app_name);
                holder.rating = (RatingBar) view.findViewById(R.id.ratingbar);
                holder.statusIcon = (ImageView) view.findViewById(R.id.operation);
                holder.badge = (ImageView) view.findViewById(R.id.flag);
                holder.popularity = (TextView) view.findViewById(R.id.most_pop);
                holder.statusLabel = (TextView) view.findViewById(R.id.status);
                break;
            default:
                holder.icon = (ImageView) view.findViewById(R.id.app_icon);
                holder.name = (TextView) view.findViewById(R.id.app_name);
                holder.rating = (RatingBar) view.findViewById(R.id.ratingbar);
                holder.author = (TextView) view.findViewById(R.id.author);
                holder.statusIcon = (ImageView) view.findViewById(R.id.operation);
                holder.statusLabel = (TextView) view.findViewById(R.id.status);
                break;
            }
            view.setTag(holder);
        } else {
            holder = (AppListItemHolder) view.getTag();
        }

        // Name and rating are set on every bind, because a recycled holder still shows the
        // previous item's values.
        holder.name.setText(item.getName());
        holder.rating.setRating(item.getRatingAverage());
        if (holder.author != null) {
            holder.author.setText(item.getAuthor());
        }

        // Passed to StatusIconClickListener as its third argument. handleStatusClick gets it back
        // as flag.
        int flag = BeldaViaUtils.getBooleanFlag(item.getId());

        fragment.getActivity();
        // set status
        if (fragment.isAdded()) {
            // The status block needs fragment resources, so it runs only while the fragment is
            // attached. statusMap is keyed by item id, and a missing entry becomes -1, which falls
            // to the default branch (price text plus download icon).
            Integer status = AppsStatusProvider.statusMap.get(item.getId());
            switch (status == null ? -1 : status) {
            // Codes 130 and 800 share one look. With flag 1 they show the update icon and a yellow
            // Update label; otherwise they show the downloading icon with a gray paused label.
            case 130:
            case 800:
                if (flag == 1) {
                    holder.statusIcon.setImageResource(R.drawable.topic_btn_update);
                    if (holder.statusLabel != null) {
                        holder.statusLabel.setText(R.string.Update);
                        holder.statusLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
                        holder.statusLabel.setTextColor(fragment.getResources().getColor(R.color.app_list_status_yellow));
                    }
                } else {
                    holder.statusIcon.setImageResource(R.drawable.topic_btn_downloading);
                    if (holder.statusLabel != null) {
                        holder.statusLabel.setText(R.string.paused);
                        holder.statusLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
                        holder.statusLabel.setTextColor(fragment.getResources().getColor(R.color.app_list_status_gray));
                    }
                }
                break;
            // Codes 180 and 220 both show the redownload icon with a yellow retry label;
            // handleStatusClick restarts the download for either.
            case 180:
            case 220:
                holder.statusIcon.setImageResource(R.drawable.topic_redownload_btn);
                if (holder.statusLabel != null) {
                    holder.statusLabel.setText(R.string.retry);
                    holder.statusLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
                    holder.statusLabel.setTextColor(fragment.getResources().getColor(R.color.app_list_status_yellow));
                }
                break;
            // Codes 300 and 210 share the installing icon and differ only in label text. Both
            // shrink the label to 9sp.
            case 300:
                holder.statusIcon.setImageResource(R.drawable.topic_btn_installing);
                if (holder.statusLabel != null) {
                    holder.statusLabel.setText(R.string.installing);
                    holder.statusLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9.0f);
                    holder.statusLabel.setTextColor(fragment.getResources().getColor(R.color.app_list_status_gray));
                }
                break;
            case 210:
                holder.statusIcon.setImageResource(R.drawable.topic_btn_installing);
                if (holder.statusLabel != null) {
                    holder.statusLabel.setText(R.string.download_verifying);
                    holder.statusLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9.0f);
                    holder.statusLabel.setTextColor(fragment.getResources().getColor(R.color.app_list_status_gray));
                }
                break;
            // Codes 100 and 190 mirror 130 and 800, except that without flag 1 the label reads
            // downloading at 9sp instead of paused at 14sp.
            case 100:
            case 190:
                if (flag == 1) {
                    holder.statusIcon.setImageResource(R.drawable.topic_btn_update);
                    if (holder.statusLabel != null) {
                        holder.statusLabel.setText(R.string.Update);
                        holder.statusLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
                        holder.statusLabel.setTextColor(fragment.getResources().getColor(R.color.app_list_status_yellow));
                    }
                } else {
                    holder.statusIcon.setImageResource(R.drawable.topic_btn_downloading);
                    if (holder.statusLabel != null) {
                        holder.statusLabel.setText(R.string.downloading);
                        holder.statusLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9.0f);
                        holder.statusLabel.setTextColor(fragment.getResources().getColor(R.color.app_list_status_gray));
                    }
                }
                break;
            // Code 500 shows the update look regardless of flag; tapping it starts an update
            // download in handleStatusClick.
            case 500:
                holder.statusIcon.setImageResource(R.drawable.topic_btn_update);
                if (holder.statusLabel != null) {
                    holder.statusLabel.setText(R.string.Update);
                    holder.statusLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
                    holder.statusLabel.setTextColor(fragment.getResources().getColor(R.color.app_list_status_yellow));
                }
                break;
            case 200:
                holder.statusIcon.setImageResource(R.drawable.topic_btn_install);
                if (holder.statusLabel != null) {
                    holder.statusLabel.setText(R.string.Install);
                    holder.statusLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
                    holder.statusLabel.setTextColor(fragment.getResources().getColor(R.color.app_list_status_yellow));
                }
                break;
            case 600:
                holder.statusIcon.setImageResource(R.drawable.topic_btn_open);
                if (holder.statusLabel != null) {
                    holder.statusLabel.setText(R.string.Open);
                    holder.statusLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
                    holder.statusLabel.setTextColor(fragment.getResources().getColor(R.color.app_list_status_green));
                }
                break;
            case 140:
                holder.statusIcon.setImageResource(R.drawable.topic_report_btn);
                if (holder.statusLabel != null) {
                    holder.statusLabel.setText(R.string.report);
                    holder.statusLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
                    holder.statusLabel.setTextColor(fragment.getResources().getColor(R.color.app_list_status_yellow));
                }
                break;
            // Default covers no status entry and any unlisted code. The label shows the payment
            // text for the item's MCoin value. A non-empty lite download URL selects
            // download_type_selector over the plain download icon, matching the lite-URL test in
            // handleStatusClick's default branch.
            default:
                if (holder.statusLabel != null) {
                    holder.statusLabel.setText(BeldaViaUtils.getPaymentText(fragment.getActivity(),
                            item.getMCoin()));
                    holder.statusLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
                    holder.statusLabel
                            .setTextColor(fragment.getResources().getColor(R.color.app_list_status_green));
                    if (item.getLiteDownloadURL() != null && item.getLiteDownloadURL().length() != 0) {
                        holder.statusIcon.setImageResource(R.drawable.download_type_selector);
                    } else {
                        holder.statusIcon.setImageResource(R.drawable.topic_btn_download);
                    }
                }
                break;
            }
        }

        // getPosition looks the item back up in the adapter's data. A negative result skips all
        // rank and flag work below.
        final int position = getPosition(item);
        // A fresh listener is attached on every bind, so a recycled row's status icon acts on the
        // item now shown, not the one it last held.
        holder.statusIcon.setOnClickListener(new StatusIconClickListener(this, item, flag));
        
        if (viewType == 2) {
            if (position >= 0) {
                // The country code fills the "most popular in" string; a null code becomes an
                // empty string.
                String textContinent = item.getCountryCode() == null ? "" : item.getCountryCode();
                // Ranks are 1-based. Position 0 shows "1" on list_numb_bg_01 in white, and
                // positions 1 and 2 get bg_02 and bg_03 in white. From position 3 on, rows share
                // bg_04 with the order text colour.
                if (position == 0) {
                    // background for number text
                    if (holder.rank != null) {
                        holder.rank.setBackgroundResource(R.drawable.list_numb_bg_01);
                        holder.rank.setTextColor(fragment.getResources().getColor(R.color.white));
                    }
                } else if (position == 1) {
                    // background for number text
                    if (holder.rank != null) {
                        holder.rank.setBackgroundResource(R.drawable.list_numb_bg_02);
                        holder.rank.setTextColor(fragment.getResources().getColor(R.color.white));
                    }
                } else if (position == 2) {
                    // background for number text
                    if (holder.rank != null) {
                        holder.rank.setBackgroundResource(R.drawable.list_numb_bg_03);
                        holder.rank.setTextColor(fragment.getResources().getColor(R.color.white));
                    }
                } else {
                    if (holder.rank != null) {
                        holder.rank.setBackgroundResource(R.drawable.list_numb_bg_04);
                        holder.rank.setTextColor(fragment.getResources().getColor(
                                R.color.app_list_item_order_tv));
                    }
                }
                if (holder.rank != null) {
                    holder.rank.setText("" + (position + 1));
                    // Three-digit ranks use smaller text: position 99 prints "100" at 9sp, while
                    // position 98 prints "99" at 12sp.
                    if (position >= 99) {
                        holder.rank.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9.0f);
                    } else {
                        holder.rank.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
                    }
                }
                // Without a flag URL, the popularity line is removed (GONE) but the badge is only
                // hidden (INVISIBLE), so the badge keeps its space in the row.
                if (item.getFlagImgURL() == null || item.getFlagImgURL().length() <= 0) {
                    if (holder.popularity != null) {
                        holder.popularity.setVisibility(View.GONE);
                    }
                    if (holder.badge != null) {
                        holder.badge.setVisibility(View.INVISIBLE);
                    }
                } else {
                    if (holder.popularity != null) {
                        holder.popularity.setVisibility(View.VISIBLE);
                        holder.popularity.setText(fragment.getString(R.string.global_hot_most_pop_in,
                                textContinent));
                    }
                    if (holder.badge != null) {
                        holder.badge.setVisibility(View.VISIBLE);
                        // The flag image loads only while attached, because getImageLoader is
                        // reached through the fragment.
                        if (fragment.isAdded()) {
                            fragment.getImageLoader().loadImage(item.getFlagImgURL(), holder.badge, flagWidth, flagHeight);
                        }
                    }
                }
            }
            holder.rank.setOnClickListener(null);
        }

        // The icon loads last, for every normal row, at the square iconSize bounds.
        if (fragment.isAdded()) {
            fragment.getImageLoader().loadImage(item.getIconURL(), holder.icon, iconSize, iconSize);
        }
    }

    /**
     * The page count comes straight from the concrete fragment's getItemCount.
     */
    @Override
    public final int getPageCount() {
        return fragment.getItemCount();
    }

    /**
     * The loader id is the page number, so createLoader receives the page passed to initLoader or
     * restartLoader below.
     */
    @Override
    public final Loader<List<AppListItemProto.AppListItem>> onCreateLoader(int id, Bundle args) {
        return fragment.createLoader(id);
    }

    /**
     * No loader starts while the fragment is detached or its reloadGroup is visible. initLoader
     * reuses an existing loader with the same page id, so calling this twice for one page does not
     * fetch again.
     */
    @Override
    public final void loadPage(int page) {
        if (fragment.isAdded()) {
            if (fragment.reloadGroup.getVisibility() != View.VISIBLE) {
                fragment.getLoaderManager().initLoader(page, null, this);
            }
        }
    }

    /**
     * restartLoader discards any loader for this page and starts a new one, forcing fresh data.
     * Unlike loadPage, it has no isAdded or reloadGroup check.
     */
    @Override
    public final void refreshPage(int page) {
        fragment.getLoaderManager().restartLoader(page, null, this);
    }

    /**
     * A recycled view may only host an item of the same kind. isAd items need the AD_VIEW_ID
     * container, and Facebook ad items need the fb_ad_list_item view. Normal items accept any view
     * that is neither, so an ad view is never rebound as an app row.
     */
    @Override
    protected final boolean canReuseView(View view, int position) {
        AppListItemProto.AppListItem item = (AppListItemProto.AppListItem) getItem(position);
        if (item != null && item.hasIsAd() && item.getIsAd()) {
            // for android ad.
            return view.getId() == AppListFragment3.AD_VIEW_ID;
        } else if (FacebookAds.isFacebookAd(item)) {
            if (view.getId() == R.id.fb_ad_list_item) {
                return true;
            } else {
                return false;
            }
        } else {
            // for normal item.
            return view.getId() != AppListFragment3.AD_VIEW_ID
                    && view.getId() != R.id.fb_ad_list_item;
        }
    }
    
    /**
     * viewType and the three pixel sizes are captured once here. The fragment must therefore
     * return its default view type and have resources available when it builds the adapter in
     * onActivityCreated.
     */
    public AppListAdapter3(AppListFragment3 fragment, Activity activity, int numColumns,
            ListLoadStateListener loadStateListener) {
        super(activity, numColumns, loadStateListener);
        this.fragment = fragment;
        this.viewType = fragment.getDefaultViewType();
        this.iconSize = fragment.getResources().getDimensionPixelSize(R.dimen.app_list_icon_size);
        this.flagWidth = fragment.getResources().getDimensionPixelSize(R.dimen.global_hot_flag_width);
        this.flagHeight = fragment.getResources().getDimensionPixelSize(R.dimen.global_hot_flag_height);
    }

    /**
     * Ad views are cached per position in the fragment's viewCache through weak references. A
     * cached view may have been collected, and get() then returns null, so the view is rebuilt.
     * Normal rows are inflated fresh and are not cached.
     */
    @Override
    protected final View createItemView(int position) {
        RelativeLayout itemView = null;
        WeakReference<RelativeLayout> weakView = fragment.viewCache.get(position);
        if (weakView != null) {
            itemView = weakView.get();
        }

        AppListItemProto.AppListItem item = (AppListItemProto.AppListItem) getItem(position);
        if (FacebookAds.isFacebookAd(item)) {
            // A cached view is reused for a Facebook ad only if it already has the fb_ad_list_item
            // id. Otherwise a new ad view is created and replaces the cache entry for this
            // position.
            if (itemView == null || itemView.getId() != R.id.fb_ad_list_item) {
                // re-create facebook ads view
                item.getStar1();
                item.getStar2();
                itemView = FacebookAds.createAdView(fragment.getActivity(),
                        getPosition(item), item.getId());
                fragment.viewCache.put(position, new WeakReference<RelativeLayout>(itemView));
            }
        } else {
            if (item != null && item.hasIsAd() && item.getIsAd()) {
                // For an isAd item, any view still cached for this position is returned. A new
                // container is built only when the cache has no entry or its referent was
                // collected.
                if (itemView == null) {
    
                    itemView = new RelativeLayout(activity);
                    itemView.setBackgroundResource(R.color.white);
                    // This id is what canReuseView and bindView test to recognise the container as
                    // an ad row.
                    itemView.setId(AppListFragment3.AD_VIEW_ID);
    
                    // The ad child gets a fixed height from ad_home_item_background_height; its
                    // width wraps content.
                    final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.height = fragment.getResources().getDimensionPixelSize(
                            R.dimen.ad_home_item_background_height);
    
                    // The item's ad position id and ad type configure this AdViewLayout.
                    AdViewLayout unionAdView = new AdViewLayout((Activity) getContext(), "YOUR_AD_APP_ID", Integer.valueOf(item.getAdPosId()).intValue(), Integer.valueOf(item.getAdType()).intValue());
    
                    itemView.addView(unionAdView, params);
                    fragment.viewCache.put(position, new WeakReference<RelativeLayout>(itemView));
                }
            } else {
                // Layouts are inflated with a null parent, and the layout chosen here must agree
                // with the view lookups bindView makes for the same viewType.
                switch (viewType) {
                case 2:
                    return fragment.getLayoutInflater(null).inflate(R.layout.app_list_item_global_hot, null);
                default:
                    return fragment.getLayoutInflater(null).inflate(R.layout.app_list_item, null);
                }
            }
        }
        return itemView;
    }
}
