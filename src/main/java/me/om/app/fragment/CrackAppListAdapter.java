package me.om.app.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import me.om.ax.R;
import me.om.app.base.ListLoadStateListener;
import me.om.app.base.PagedListAdapter;
import me.beldavia.layout.ViewRecycler;
import me.beldavia.protobuf.AppListItemProto.AppListItem;
import me.beldavia.utility.BeldaViaUtils;

/**
 * Paged adapter for app items. It binds each AppListItem into a reused row and requests pages
 * through the fragment's LoaderManager, using the page number as the loader id.
 */
public final class CrackAppListAdapter extends PagedListAdapter {

    final CrackAppListFragment fragment;
    public int itemWidth = 0;
    public int spacing = 0;
    public int loaderId = 0;
    public int columnCount2 = 0;
    private int portraitWidth = 0;
    private int landscapeWidth = 0;
    int iconSizes[];
    private ViewRecycler listLayout;

    public CrackAppListAdapter(CrackAppListFragment f, Activity ctx,
            final int pageCount, ListLoadStateListener l) {
        super(ctx, pageCount, l);
        this.fragment = f;
        columnCount2 = f.getPageType();
        // Index 0 is taken as the portrait width and index 1 as the landscape width.
        int size[] = BeldaViaUtils.getScreenSize((Context)ctx);
        listLayout = new ViewRecycler();
        this.iconSizes = CrackAppListFragment.computeItemSizes(ctx);
        portraitWidth  = size[0];
        landscapeWidth = size[1];
    }

    @Override
    protected final void bindView(View convertView, Object item) {
        final AppListItem d = (AppListItem) item;
        if (d == null)
            return;
        ShareItemViewHolder holder;
        // A null tag means the view has not been wired yet, so lookups happen once per view. At 3x
        // density, 1080 px minus 8dp (24 px) gives an itemWidth of 1056.
        if (convertView.getTag() == null) {
            holder = new ShareItemViewHolder();
            if (fragment.getActivity().getResources().getConfiguration().orientation ==
                    Configuration.ORIENTATION_PORTRAIT) {
                 itemWidth = portraitWidth - BeldaViaUtils.dpToPx(fragment.getActivity(), 8.0F);
            } else {
                 itemWidth = landscapeWidth - BeldaViaUtils.dpToPx(fragment.getActivity(), 8.0F);
            }
            holder.thumbnailImage = (ImageView)convertView.findViewById(R.id.app_icon);
            holder.titleText = (TextView)convertView.findViewById(R.id.app_name);
            holder.priceText = (TextView)convertView.findViewById(R.id.app_size);
            holder.subtitleText = (TextView)convertView.findViewById(R.id.app_status);
            holder.dateText = (TextView)convertView.findViewById(R.id.app_packet);
            holder.countText = (TextView)convertView.findViewById(R.id.app_price);
            holder.ratingBar = (RatingBar)convertView.findViewById(R.id.app_ratingbar);
            holder.avatarImage = (ImageView)convertView.findViewById(R.id.app_operation);
            holder.rootLayout = (LinearLayout)convertView.findViewById(R.id.crack_identifier_layout); //flag group layout for application
            holder.footerLayout = (LinearLayout)convertView.findViewById(R.id.id_crack_layout);
            holder.contentLayout = (LinearLayout)convertView.findViewById(R.id.app_price_layout);
            holder.itemView = convertView.findViewById(R.id.crack_divider_line);
            convertView.setTag(holder);
        } else {
            holder = (ShareItemViewHolder)convertView.getTag();
        }
        if (!TextUtils.isEmpty(d.getName())) {
            holder.titleText.setText(d.getName());
        }
        // A size containing "B" counts as already formatted and is shown as is. Anything else is
        // parsed as a byte count, and a value that does not parse is also shown as is.
        String appSize = d.getApkSize();
         if (!TextUtils.isEmpty(appSize)) {
             holder.priceText.setVisibility(View.VISIBLE);
             if (appSize.contains("B")) {
                 holder.priceText.setText(appSize);
             } else {
                 try {
                     holder.priceText.setText(BeldaViaUtils.formatByteSize(Long.parseLong(appSize)));
                 } catch (NumberFormatException e) {
                     holder.priceText.setText(appSize);
                 }
             }
         } else {
             holder.priceText.setVisibility(View.GONE);
         }
         // A packet value of 0 shows the "no" string, and any other value shows "yes".
         if (d.getPacket() == 0) {
             holder.dateText.setText(fragment.getString(R.string.crack_packeg_no));
         } else {
             holder.dateText.setText(fragment.getString(R.string.crack_packeg_yes));
         }
         int  star1 = d.getStar1() ;
         int  star2 = d.getStar2() ;
         int  star3 = d.getStar3() ;
         int  star4 = d.getStar4() ;
         int  star5 = d.getStar5() ;
         holder.ratingBar.setRating(CrackAppListFragment.averageRating(star1,star2,star3,star4,star5));
         int appId =  BeldaViaUtils.getBooleanFlag(d.getId());
         CrackAppListFragment.updateStatusView(fragment, holder, d, appId);
         // source type 4 shows the original price struck through
         if (d.getSourceType() == 4
                 && !TextUtils.isEmpty(d.getPrice())) {
             // The check ignores case, so "Free" or "free" also hides the price row.
             if (!d.getPrice().toUpperCase().contains("FREE"))  {
                 holder.contentLayout.setVisibility(View.VISIBLE);
                 holder.countText.setText(d.getPrice());
                 holder.countText.getPaint().setFlags(
                         holder.countText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
             } else {
                holder.contentLayout.setVisibility(View.GONE);
            }
         } else {
            holder.contentLayout.setVisibility(View.GONE);
         }

         // The position is looked up from the item itself and handed to the click listener.
         int position = getPosition(d);
         holder.avatarImage.setOnClickListener(new CrackAppOperationClickListener(
                 this, d, appId, position));
        // The icon view is forced to a square of iconSizes[1] pixels, but only when there is a URL
        // to load.
        if (!TextUtils.isEmpty(d.getIconURL())) {
            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
                    iconSizes[1], iconSizes[1]);
            holder.thumbnailImage.setLayoutParams(params1);
            CrackAppListFragment.loadIcon(fragment, d.getIconURL(),
                    holder.thumbnailImage, iconSizes[1], iconSizes[1]);
        }
        AppListItem.IdentifierFlag indentifierFlag;
        if ((d.getIdentifierFlagList() != null  //handle identifier flag
              && d.getIdentifierFlagCount() > 0)) {
            List<AppListItem.IdentifierFlag> identifierFlagList =  d.getIdentifierFlagList();
            // The container is cleared first so a recycled row does not keep the previous item's
            // flags.
            holder.rootLayout.removeAllViews();
            // At most the first two flags are shown.
            for(int i = 0; i < identifierFlagList.size() && i < 2 ; i++) {
                indentifierFlag = identifierFlagList.get(i);
                RelativeLayout flagItem = (RelativeLayout)fragment.getLayoutInflater(null).inflate(
                         R.layout.crack_list_flag_identifier_item, null);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                flagItem.setLayoutParams(params);
                ImageView identifierItemIcon = (ImageView) flagItem.findViewById(R.id.identifier_group_item_icon);
                TextView identifierItemName = (TextView) flagItem.findViewById(R.id.identifier_group_item_name);
                String info = indentifierFlag.getInfo();
                if (!TextUtils.isEmpty(info)) {
                    identifierItemName.setText(info);
                }
                String icon = indentifierFlag.getIcon();
                if (!TextUtils.isEmpty(icon)) {
                    CrackAppListFragment.loadIcon(fragment, icon, identifierItemIcon);
                }
                holder.rootLayout.setVisibility(View.VISIBLE);
                holder.itemView.setVisibility(View.VISIBLE);
                holder.rootLayout.addView(flagItem);
           }
        } else {
            // Without flags, both the flag container and its divider are hidden.
            holder.rootLayout.setVisibility(View.GONE);
            holder.itemView.setVisibility(View.GONE);
        }
    }

    @Override
    public final int getPageCount() {
        return fragment.getPageCount();
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
        super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);

        // The pending position is refreshed once it is more than two rows above the first visible
        // row or below the last one. For example, with first=10 and 5 visible, that is below 8 or
        // above 14.
        if (this.fragment.pendingPosition < firstVisibleItem - 2) {
            CrackAppListFragment.resetPendingPosition(this.fragment);
        } else if (this.fragment.pendingPosition > firstVisibleItem
                + visibleItemCount - 1) {
            CrackAppListFragment.resetPendingPosition(this.fragment);
        }
    }

    @Override
    public final Loader<List<AppListItem>> onCreateLoader(int id, Bundle args) {
        return fragment.createLoader(id);
    }

    @Override
    public final void loadPage(int pageValue) {
        this.loaderId = pageValue;
        // No page is requested while detached or while the reload group shows. initLoader reuses
        // an existing loader for this page id, whereas refreshPage restarts it.
        if (this.fragment.isAdded()
                && this.fragment.reloadGroup.getVisibility() != View.VISIBLE) {
            this.fragment.getLoaderManager().initLoader(pageValue, null, this);
        }
    }

    @Override
    public final void refreshPage(int pageValue) {
        this.fragment.getLoaderManager().restartLoader(pageValue, null, this);
    }

    @SuppressLint("InflateParams")
    @Override
    protected final View createItemView(int column) {
        // With a null parent, the layout params from the item XML root are not applied. The lint
        // warning is suppressed for that.
        View newConvertView = fragment.getLayoutInflater(null).inflate(R.layout.manage_crack_app_item, null);
        return newConvertView;
    }
}
