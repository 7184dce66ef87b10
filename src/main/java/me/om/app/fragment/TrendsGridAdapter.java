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
import me.beldavia.protobuf.AppListItemProto;

/**
 * Paged grid adapter in which positions flagged as ads hold a cached ad layout instead of an app
 * cell.
 */
public final class TrendsGridAdapter extends PagedListAdapter {

    final AppGridFragmentAlt parentFragment;

    public TrendsGridAdapter(final AppGridFragmentAlt parentFragment,
            final Activity activity, final int pageSize,
            final ListLoadStateListener listStatusListener) {
        super(activity, pageSize, listStatusListener);
        this.parentFragment = parentFragment;
        // Read once, so every icon request in bindView uses the same pixel size.
        iconSize = parentFragment.getResources().getDimensionPixelSize(R.dimen.app_list_icon_size);
    }

    @Override
    public Loader<List<AppListItemProto.AppListItem>> onCreateLoader(final int id, final Bundle args) {
        // The id argument is not used; the loader is built for whatever currentPage holds when the
        // loader is created.
        return parentFragment.createLoader(currentPage);
    }

    @Override
    public int getPageCount() {
        return parentFragment.getPageCount();
    }

    private int iconSize;

    @Override
    protected void bindView(final View view, final Object object) {

        final AppListItemProto.AppListItem app = (AppListItemProto.AppListItem) object;

        // Ad views are marked with adViewId and filled by their ad layout, so binding stops here.
        // The cast above runs before this check.
        if (view.getId() == AppGridFragmentAlt.adViewId) {
            return;
        }

        AppViewHolder holder;
        // The holder is built on the first bind and kept in the view's tag, so the findViewById
        // lookups happen once per view.
        if (view.getTag() == null) {
            holder = new AppViewHolder();
            holder.iconView = (ImageView) view.findViewById(R.id.app_icon);
            holder.nameView = (TextView) view.findViewById(R.id.app_name);
            holder.sourceView = (TextView) view.findViewById(R.id.app_source_marking);
            holder.ratingBar = (RatingBar) view.findViewById(R.id.ratingbar);
            holder.ratingCountView = (TextView) view.findViewById(R.id.rating_num);
            view.setTag(holder);
        } else {
            holder = (AppViewHolder) view.getTag();
        }

        if (holder.nameView != null) {
            holder.nameView.setText(app.getName());
        }

        if (holder.ratingBar != null) {
            holder.ratingBar.setRating(app.getRatingAverage());
        }

        if (holder.sourceView != null) {

            // Stays 1 when extra is not JSON or has no "topReason"; the value is formatted into
            // in_24_hrs.
            int type = 1;
            try {
                type = new JsonObject(app.getExtra()).getInt("topReason");
            } catch (JsonException e) {
                e.printStackTrace();
            }

            holder.sourceView.setVisibility(View.VISIBLE);
            holder.sourceView.setText(parentFragment.getString(
                    R.string.in_24_hrs, type));
            holder.sourceView.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_download_in_time, 0, 0, 0);
        }

        // set icon
        if (parentFragment.isAdded() && holder.iconView != null) {
            // Icons load only while the fragment is attached.
            parentFragment.getImageLoader().loadImage(app.getIconURL(), holder.iconView,
                    iconSize, iconSize);
        }
    }

    @Override
    protected boolean canReuseView(final View view, final int index) {
        // 获取当前位置的项目
        final AppListItemProto.AppListItem app = (AppListItemProto.AppListItem) getItem(index);

        // A view is reused only for the same kind of item: ad positions need the adViewId view,
        // app positions need any other view.
        if (app != null && app.hasIsAd() && app.getIsAd()) {
            // 广告项
            return view.getId() == AppGridFragmentAlt.adViewId;
        } else {
            // 应用项
            return view.getId() != AppGridFragmentAlt.adViewId;
        }
    }

    @Override
    protected View createItemView(final int index) {

        View view;

        // 获取当前位置的项目
        final AppListItemProto.AppListItem app = (AppListItemProto.AppListItem) getItem(index);

        // Ad layouts are cached per index through weak references, so a collected layout reads as
        // null and is built again below.
        final WeakReference wr =
                (WeakReference) parentFragment.adViewCache.get(index);
        RelativeLayout adLayout = (wr == null) ? null : (RelativeLayout) wr.get();

        if (app != null && app.hasIsAd() && app.getIsAd()) {
            // 广告项
            if (adLayout == null) {

                final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);

                // Fixed height from ad_home_item_background_height; width wraps content.
                lp.height = parentFragment.getResources().getDimensionPixelSize(
                        R.dimen.ad_home_item_background_height);

                // 创建AdViewLayout对象
                final AdViewLayout adViewLayout =
                        new AdViewLayout((Activity) getContext(),
                                "YOUR_AD_APP_ID",
                                Integer.valueOf(app.getAdPosId()),
                                Integer.valueOf(app.getAdType()));

                adLayout = new RelativeLayout(activity);
                adLayout.setBackgroundResource(R.color.white);
                // This id is what makes bindView skip the view and canReuseView match it to ad
                // positions.
                adLayout.setId(AppGridFragmentAlt.adViewId);
                adLayout.addView(adViewLayout, lp);

                // 将创建的广告布局缓存起来，以供重复使用
                parentFragment.adViewCache.put(index,
                        new WeakReference<RelativeLayout>(adLayout));
            }

            view = adLayout;
        } else {
            // 应用项
            view = parentFragment.getLayoutInflater(null)
                    .inflate(R.layout.app_grid_item, null);
        }

        return view;
    }

    @Override
    public void loadPage(final int index) {
        // Pages load only while attached; initLoader keeps an existing loader for the same index
        // instead of starting a new one.
        if (parentFragment.isAdded()) {
            parentFragment.getLoaderManager().initLoader(index, null, this);
        }
    }

    @Override
    public void refreshPage(final int index) {
        // restartLoader drops any existing loader for this index and fetches again.
        parentFragment.getLoaderManager().restartLoader(index, null, this);
    }

}
