/*
 * Each page of the topic's app grid is loaded through the fragment's LoaderManager. The page index
 * serves as loader id and as the loader's mode, and the total page count comes from the static
 * pageCount that the loader writes. createItemView inflates one of two layouts by row state, and
 * bindItemView fills them in. App cards are sized from the fragment's itemWidth, itemHeight and
 * iconSize, and their status icon comes from AppsStatusProvider.statusMap combined with a
 * BeldaViaUtils flag. Card taps go to AppDetailClickListener and status icon taps to
 * TopicItemDownloadClickListener.
 */
package me.om.app.fragment;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.Loader;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import java.util.List;

import me.om.ax.AdapterCallback;
import me.om.ax.R;
import me.om.app.base.PagedAdapter;
import me.myapps.AppsStatusProvider;
import me.beldavia.protobuf.AppDetailsProto.AppDetails;
import me.beldavia.ui.RowItem;
import me.beldavia.utility.BeldaViaUtils;

/**
 * Grid adapter for TopicDetailsIconFragment. Each page is fetched by a TopicDetailsIconLoader whose
 * loader id is the page index. Rows are group headers and app cards.
 */
public final class TopicItemAdapter extends PagedAdapter {
    /**
     * Context handed to every TopicDetailsIconLoader this adapter creates.
     */
    Activity activity;
    final TopicDetailsIconFragment fragment;
    /**
     * Passed to every loader; only the loader whose mode is 1 posts to it.
     */
    Handler handler;

    public TopicItemAdapter(TopicDetailsIconFragment fragment, Activity context, int itemsPerRow,
                            AdapterCallback callback, Handler handler) {
        super(context, itemsPerRow, callback);
        this.fragment = fragment;
        this.activity = context;
        this.handler = handler;
    }

    @Override
    public final int getTotalPages() {
        // Read from the static field written by the latest TopicDetailsIconLoader run, so it is 0
        // before any page loads and after an empty page.
        return TopicDetailsIconFragment.pageCount;
    }

    @Override
    protected final int getItemLayoutCount() {
        // Two view types, group header and app card, matching the layouts in createItemView.
        return 2;
    }

    @Override
    public final boolean isEnabled(int position) {
        // Rows whose state is 2 are reported as disabled, so the list does not treat them as
        // selectable.
        return ((RelatedAppItem) getItem(position)).state != 2;
    }

    @Override
    protected final View createItemView(RowItem rowItem) {
        RelatedAppItem data = (RelatedAppItem) rowItem;
        if (data != null) {
            // State 0 gets the header layout. State 1, any other state and a null row all get the
            // app card layout.
            switch (data.state) {
                case 0:
                    return this.fragment.getLayoutInflater(null).inflate(R.layout.home_group_header, null);
                case 1:
                    return this.fragment.getLayoutInflater(null).inflate(R.layout.home_group_item_app, null);
                default:
                    return this.fragment.getLayoutInflater(null).inflate(R.layout.home_group_item_app, null);
            }
        }
        return this.fragment.getLayoutInflater(null).inflate(R.layout.home_group_item_app, null);
    }

    @Override
    protected final void bindItemView(View view, RowItem rowItem) {
        RelatedAppItem data = (RelatedAppItem) rowItem;
        LinearLayout.LayoutParams headerLayerParams;
        RelatedAppViewHolder headerHolder;
        // Null rows take the card branch too and end up INVISIBLE, which hides the card but keeps
        // its space in the layout.
        if (data == null || data.state != 0) {
            ViewGroup.LayoutParams layerParams = view.getLayoutParams();
            // Views inflated with a null parent have no layout params yet, so the first bind
            // creates them; later binds resize the existing params in place.
            if (layerParams == null) {
                view.setLayoutParams(new ViewGroup.LayoutParams(this.fragment.itemWidth, this.fragment.itemHeight));
            } else {
                layerParams.width = this.fragment.itemWidth;
                layerParams.height = this.fragment.itemHeight;
            }
            RelatedAppViewHolder itemHolder;
            // On the first bind the child views are found once and cached in the tag, and later
            // binds reuse that holder. The app name TextView is stored in the sizeView field.
            if (view.getTag() == null) {
                itemHolder = new RelatedAppViewHolder();
                itemHolder.itemView = view.findViewById(R.id.group_item_app);
                itemHolder.iconView = (ImageView) view.findViewById(R.id.group_item_icon);
                itemHolder.statusIconView = (ImageView) view.findViewById(R.id.group_item_download);
                itemHolder.sizeView = (TextView) view.findViewById(R.id.group_item_name);
                itemHolder.ratingBar = (RatingBar) view.findViewById(R.id.group_item_rating);
                view.setTag(itemHolder);
            } else {
                itemHolder = (RelatedAppViewHolder) view.getTag();
            }
            AppDetails item;
            Integer localStatus;
            int downloadIconRes;
            if (data == null) {
                view.setVisibility(View.INVISIBLE);
            } else {
                view.setVisibility(View.VISIBLE);
                item = data.details;
                // The flag is compared with 1 below to prefer the update icon, and it is also
                // handed to the download click listener.
                int curVersionStatus = BeldaViaUtils.getBooleanFlag(item.getId());
                // The status icon is refreshed only while the fragment is attached; when detached,
                // a recycled view keeps the icon it already had.
                if (this.fragment.isAdded()) {
                    localStatus = AppsStatusProvider.statusMap.get(item.getId());
                    // An app missing from statusMap maps to -1 and falls through to the default
                    // download icon.
                    int localApkStatus = localStatus == null ? -1 : localStatus.intValue();
                    // Status 100, 130, 190 and 800 show the update icon when the flag is 1 and the
                    // downloading icon otherwise; 140, 180 and 220 show downloading, 200 install,
                    // 210 and 300 installing, 500 update, 600 open, and any other value download.
                    // For example, 130 with flag 0 gives home_downloading.
                    switch (localApkStatus) {
                        case 100:
                            if (curVersionStatus == 1) {
                                downloadIconRes = R.drawable.home_btn_update;
                                itemHolder.statusIconView.setImageResource(downloadIconRes);
                                break;
                            }
                            downloadIconRes = R.drawable.home_downloading;
                            itemHolder.statusIconView.setImageResource(downloadIconRes);
                            break;
                        case 130:
                        case 190:
                        case 800:
                            if (curVersionStatus == 1) {
                                downloadIconRes = R.drawable.home_btn_update;
                                itemHolder.statusIconView.setImageResource(downloadIconRes);
                                break;
                            }
                            downloadIconRes = R.drawable.home_downloading;
                            itemHolder.statusIconView.setImageResource(downloadIconRes);
                            break;
                        case 140:
                            downloadIconRes = R.drawable.home_downloading;
                            itemHolder.statusIconView.setImageResource(downloadIconRes);
                            break;
                        case 180:
                        case 220:
                            downloadIconRes = R.drawable.home_downloading;
                            itemHolder.statusIconView.setImageResource(downloadIconRes);
                            break;
                        case 200:
                            downloadIconRes = R.drawable.home_btn_install;
                            itemHolder.statusIconView.setImageResource(downloadIconRes);
                            break;
                        case 210:
                        case 300:
                            downloadIconRes = R.drawable.home_installing;
                            itemHolder.statusIconView.setImageResource(downloadIconRes);
                            break;
                        case 500:
                            downloadIconRes = R.drawable.home_btn_update;
                            itemHolder.statusIconView.setImageResource(downloadIconRes);
                            break;
                        case 600:
                            downloadIconRes = R.drawable.home_btn_open;
                            itemHolder.statusIconView.setImageResource(downloadIconRes);
                            break;
                        default:
                            downloadIconRes = R.drawable.home_btn_download;
                            itemHolder.statusIconView.setImageResource(downloadIconRes);
                            break;
                    }
                }
                // Width and height both come from iconSize, so the icon is square whatever the
                // card size.
                layerParams = itemHolder.iconView.getLayoutParams();
                layerParams.width = this.fragment.iconSize;
                layerParams.height = layerParams.width;
                itemHolder.iconView.setVisibility(View.VISIBLE);
                itemHolder.statusIconView.setVisibility(View.VISIBLE);
                itemHolder.sizeView.setVisibility(View.VISIBLE);
                itemHolder.ratingBar.setVisibility(View.VISIBLE);
                // Listeners are replaced on every bind so that a recycled card acts on the app it
                // now shows, not the one it showed before.
                itemHolder.itemView.findViewById(R.id.group_item_fg).setOnClickListener(new AppDetailClickListener(this, item));
                if (item != null) {
                    itemHolder.sizeView.setText(item.getName());
                    itemHolder.ratingBar.setRating(item.getRatingAverage());
                    this.fragment.loadIcon(itemHolder.iconView, item.getIconURL());
                    // The click listener gets the same version flag that chose the icon, so the
                    // tap action and the icon use the same status.
                    itemHolder.statusIconView.setOnClickListener(new TopicItemDownloadClickListener(this, item, curVersionStatus));
                }
            }
        } else {
            // Header rows span the full width with top and bottom margins from dimension
            // resources, and new params replace the old ones on every bind.
            headerLayerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            headerLayerParams.setMargins(0, this.fragment.getResources().getDimensionPixelSize(R.dimen.home_item_exhibition_card_icon_padding), 0,
                    this.fragment.getResources().getDimensionPixelSize(R.dimen.home_item_exhibition_content_margin_top));
            view.setLayoutParams(headerLayerParams);
            if (view.getTag() == null) {
                headerHolder = new RelatedAppViewHolder();
                headerHolder.titleView = (TextView) view.findViewById(R.id.group_title);
                headerHolder.subtitleView = (TextView) view.findViewById(R.id.group_more);
                view.setTag(headerHolder);
            } else {
                headerHolder = (RelatedAppViewHolder) view.getTag();
            }
            // The secondary header text stays hidden for every header row.
            headerHolder.subtitleView.setVisibility(View.GONE);
            if (data != null) {
                headerHolder.titleView.setText(data.title);
                // Selected headers get the topic_add background and exhibition_new_add style.
                // Others clear the background, with setBackground on API 16 and up and
                // setBackgroundDrawable below, and use exhibition_title_name, so a recycled header
                // loses any earlier highlight.
                if (data.selected) {
                    headerHolder.titleView.setBackgroundResource(R.drawable.topic_add);
                    headerHolder.titleView.setTextAppearance(this.fragment.getActivity(), R.style.exhibition_new_add);
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        headerHolder.titleView.setBackground(null);
                    } else {
                        headerHolder.titleView.setBackgroundDrawable(null);
                    }
                    headerHolder.titleView.setTextAppearance(this.fragment.getActivity(), R.style.exhibition_title_name);
                }
            }
            // Clearing the listener and clickability leaves header rows inert to taps.
            view.setOnClickListener(null);
            view.setClickable(false);
        }
    }

    @Override
    public final Loader<List<RelatedAppItem>> onCreateLoader(int loaderId, Bundle bundle) {
        // The loader id is passed as the loader's mode, so only the loader with id 1 sends the
        // topic response to the handler.
        return new TopicDetailsIconLoader(this.activity, loaderId, this.fragment.topicId, this.handler);
    }

    @Override
    public final void createChildParams(int loaderId) {
        // Skipped while detached or while reloadGroup is visible. initLoader reuses
        // an existing loader with this id and its results.
        if (this.fragment.isAdded() && this.fragment.reloadGroup.getVisibility() != View.VISIBLE) {
            this.fragment.getLoaderManager().initLoader(loaderId, null, this);
        }
    }

    @Override
    public final void showPage(int pageIndex) {
        // restartLoader drops any existing loader with this id and fetches again, whereas
        // initLoader in createChildParams reuses cached results.
        this.fragment.getLoaderManager().restartLoader(pageIndex, null, this);
    }
}
