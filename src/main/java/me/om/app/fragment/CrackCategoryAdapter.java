/*
 * Turns a list of category groups into views for a paged list, where each group is a title bar
 * over rows of category icon cells. Page loading goes to the owning CrackCategoryGroupsFragment's
 * LoaderManager. That manager runs a CrackCategoryLoader with this adapter as its callbacks. The
 * page total comes from a static field that the loader writes. On each call, getView measures the
 * screen and resources to size cells and rows. It then rebuilds the group's rows from scratch,
 * takes item views from a shared ViewRecycler and attaches a click listener to each category cell.
 */
package me.om.app.fragment;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import me.om.ax.R;
import me.om.app.base.BaseActivity;
import me.om.app.base.ListLoadStateListener;
import me.om.app.base.PagedArrayAdapter;
import me.beldavia.layout.PlayCardClusterViewContent;
import me.beldavia.layout.ViewRecycler;
import me.beldavia.protobuf.NewCategoryHomeListProto;
import me.beldavia.protobuf.NewCategoryListProto;

public final class CrackCategoryAdapter extends PagedArrayAdapter<NewCategoryHomeListProto.NewCategoryHomeList.NewCategoryHomeListItem> {

    int orientation = 1;
    /**
     * Fragment whose activity, inflater, LoaderManager and reload view the adapter reads.
     */
    final CrackCategoryGroupsFragment owner;
    Activity hostActivity = null;

    SparseArray<View> viewCache = null;
    /**
     * One ViewRecycler shared by every getView call. Each new row hands it its children, and each
     * cell is obtained from it by layout id.
     */
    ViewRecycler cluster = null;


    public CrackCategoryAdapter(final CrackCategoryGroupsFragment owner, Activity activity, final ListLoadStateListener loadStateListener, int orientation) {

        super(activity, loadStateListener);

        this.owner = owner;
        this.hostActivity = activity;
        viewCache = new SparseArray<View>();
        cluster = new ViewRecycler();
        this.orientation = orientation;
    }

    @Override
    public final int getTotalPages() {
        // Reads the static page count, which CrackCategoryLoader sets to 1 only after a non-empty
        // response. Until then it keeps whatever value the fragment field started with.
        return CrackCategoryGroupsFragment.sPageSize;
    }

    @Override
    public final Loader<List<NewCategoryHomeListProto.NewCategoryHomeList.NewCategoryHomeListItem>> onCreateLoader(int page, Bundle args) {

        // Each page id gets its own CrackCategoryLoader, built on the owner's current activity.
        return new CrackCategoryLoader(owner.getActivity(), page);
    }

    @Override
    public final void loadPage(int pageNo) {
        // A fragment that is not attached has no usable LoaderManager or activity, so the request
        // is dropped.
        if (!owner.isAdded()) return;
        // No loader starts while the reload view is showing. If a loader already exists for this
        // id, initLoader reuses it and its last result instead of starting over.
        if(owner.reloadGroup.getVisibility() != View.VISIBLE){
            owner.getLoaderManager().initLoader(pageNo, null, this);
        }
    }

    @Override
    public final void showPage(int pageNo) {
        // restartLoader drops any loader under this id and starts a fresh load, unlike the
        // initLoader used by loadPage.
        owner.getLoaderManager().restartLoader(pageNo, null, this);
    }


    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        NewCategoryHomeListProto.NewCategoryHomeList.NewCategoryHomeListItem item = getItem(position);
        LayoutInflater inflater = owner.getLayoutInflater(null);
        ViewRecycler cluster = this.cluster;
        if (item != null && item.getNewCategoryList() != null) {

            int categoryDataSize = item.getNewCategoryList().getNewCategoryListItemCount();
            Resources res = owner.getActivity().getResources();
            int screenWidth = res.getDisplayMetrics().widthPixels;
            final int hCount = res.getInteger(R.integer.topic_home_item_num);
            int space = res.getDimensionPixelSize(R.dimen.home_item_padding);
            // A 1080px screen with 4 columns and 10px spacing has 5 gaps, so each cell is (1080 -
            // 50) / 4 = 257px after integer division.
            int itemWidth = (screenWidth - (space * (hCount + 1))) / hCount;
            res.getInteger(R.integer.crack_category_icon_width_weight);
            res.getInteger(R.integer.crack_category_icon_width_weight);
            int icon_width = res.getDimensionPixelSize(R.dimen.crack_category_item_icon_width);
            int cardHeight = icon_width + res.getDimensionPixelSize(R.dimen.crack_category_item_exhibition_card_content_height);
            // The row count rounds up and the last row holds the remainder. For example, 10 items
            // in 4 columns give 3 rows with 2 in the last, and 8 items give 2 rows with a full
            // last row of 4.
            final int vCount = categoryDataSize % hCount == 0 ? (categoryDataSize) / hCount : (categoryDataSize) / hCount + 1;
            final int lastRowCount = categoryDataSize % hCount == 0 ? hCount : categoryDataSize % hCount;
            // Spacing falls only between rows, so 3 rows of 200px cards with 10px spacing give
            // 620px.
            int contentHeight = cardHeight * vCount + (vCount - 1) * space;

            // screen width, unused, content height, item width, card height, icon width (twice),
            // spacing, columns, rows, items in the last row
            final int[] dimens = new int[]{
                    screenWidth,
                    0,
                    contentHeight,
                    itemWidth,
                    cardHeight,
                    icon_width,
                    icon_width,
                    space,
                    hCount,
                    vCount,
                    lastRowCount};


            CategoryViewHolder groupHolder = null;
            // The size is set on every bind, since a recycled view may show a group with a
            // different number of rows. The holder travels as the view's tag.
            if (convertView == null) {
                groupHolder = new CategoryViewHolder();
                convertView = inflater.inflate(R.layout.play_card_cluster_crack_category_home, parent, false);
                groupHolder.titleBar = (RelativeLayout)convertView.findViewById(R.id.group_title_bar);
                groupHolder.content = (LinearLayout)convertView.findViewById(R.id.group_content);

                convertView.setTag(groupHolder);
            } else {
                groupHolder = (CategoryViewHolder) convertView.getTag();
            }

            // The row container takes the full screen width and exactly the height of the computed
            // rows.
            ViewGroup.LayoutParams lp_ = groupHolder.content.getLayoutParams();
            lp_.width = dimens[0];
            lp_.height = dimens[2];
            groupHolder.content.setLayoutParams(lp_);



            if (item != null && groupHolder != null) {
                List<NewCategoryListProto.NewCategoryList.NewCategoryListItem> groupData = item.getNewCategoryList().getNewCategoryListItemList();
                String groupName = item.getTitle();
                RelativeLayout main = groupHolder.titleBar;
                TextView title = (TextView) main.findViewById(R.id.group_title);
                if(title != null){
                    title.setText(groupName);
                }
                groupName = item.getTitle();
                // A recycled view still holds the rows of the group it showed before, so those
                // rows are dropped before rebuilding.
                groupHolder.content.removeAllViews();
                if (groupData != null && !groupData.isEmpty()) {

                    int columnCount = dimens[8];
                    int drawRowCount = dimens[9];
                    int lastDrawRowCount = dimens[10];

                    for (int j = 0; j < drawRowCount; j++) {
                        // Each row is a fresh PlayCardClusterViewContent, inflated without a
                        // parent.
                        PlayCardClusterViewContent contentView_ = (PlayCardClusterViewContent) inflater.inflate(R.layout.play_card_cluster_item_content, null);
                        LinearLayout.LayoutParams params_0 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        // Only rows after the first get a top margin, which matches the vCount - 1
                        // gaps counted in contentHeight.
                        if (j > 0) {
                            params_0.topMargin = dimens[7];
                            contentView_.setLayoutParams(params_0);
                        }

                        // The new row and the column count go to the recycler before any cells are
                        // obtained for that row.
                        cluster.recycleContentChildren(contentView_, R.layout.play_card_cluster_item_content, columnCount);
                        // Full rows take columnCount cells and the last row takes lastRowCount, so
                        // 10 items in 4 columns give rows of 4, 4 and 2.
                        int colomnCount = j == drawRowCount - 1 ? lastDrawRowCount : columnCount;
                        for (int i = 0; i < colomnCount; i++) {
                            RelativeLayout itemView_ = (RelativeLayout) cluster.obtainView(R.layout.crack_category_group_item, inflater);
                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(dimens[3], ViewGroup.LayoutParams.WRAP_CONTENT);
                            itemView_.setLayoutParams(params);

                            // Row-major index into the group's items. For example, row 2, column 1
                            // with 4 columns gives 9, the last of 10 items.
                            int position_ = j * columnCount + i;

                            NewCategoryListProto.NewCategoryList.NewCategoryListItem item_ = groupData.get(position_);

                            ImageView clsIcon = (ImageView) itemView_.findViewById(R.id.category_group_item_icon);
                            TextView tv = (TextView) itemView_.findViewById(R.id.category_group_item_name);
                            // Only visible cells get the category's name, icon and click handler,
                            // but every cell is added to the row.
                            if (itemView_ != null && itemView_.getVisibility() == View.VISIBLE) {

                                if (item_ != null) {
                                    String name = item_.getCategoryName();
                                    String url = item_.getCategoryIcon();
                                    // An empty name or icon URL leaves the cell's existing text or
                                    // image in place.
                                    if (!(TextUtils.isEmpty(name))) {
                                        tv.setText(item_.getCategoryName());
                                    }

                                    if (!(TextUtils.isEmpty(url))) {
                                        // Loading the icon needs the host activity, cast to
                                        // BaseActivity for its image loader. The load is skipped
                                        // when the fragment has no activity.
                                        FragmentActivity activity = owner.getActivity();
                                        if (activity != null) {
                                            ((BaseActivity) activity).getImageLoader().loadImage(url, clsIcon, null);
                                        }
                                    }
                                    // Each click listener gets the owner, this category and the
                                    // group's title.
                                    itemView_.setOnClickListener(new CrackCategoryClickListener(owner,item_,groupName));
                                }
                            }
                            // The row gets cell margins of space on the left and right, a cell
                            // width of itemWidth and a cell height of cardHeight.
                            contentView_.setMutileDuplicateChildMargin(dimens[7], 0, dimens[7], 0);
                            contentView_.setMutileDuplicateChildWidth(dimens[3]);
                            contentView_.setMutileDuplicateChildHeight(dimens[4]);
                            contentView_.addView(itemView_);
                            contentView_.setOnClickListener(null);
                        }

                        // Rows are inserted at index j, which keeps them in data order.
                        groupHolder.content.addView(contentView_, j);
                    }
                }
            }

        }

        // Clears any click listener on the group view itself, so clicks are handled by the
        // category cells.
        convertView.setOnClickListener(null);
        return convertView;
    }


}
