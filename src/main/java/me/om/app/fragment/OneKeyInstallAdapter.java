/*
 * Turns MustHaveItem rows into views for the one-key install list: type 0 items become full-width
 * group headers, and all others become fixed-size app cards whose checked state follows the
 * fragment's shared selection. Card sizes, icons and the loader manager come from the owning
 * fragment, and each page loader gets the handler the fragment passed in.
 */
package me.om.app.fragment;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.Loader;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import me.om.ax.AdapterCallback;
import me.om.ax.R;
import me.om.app.base.PagedAdapter;
import me.beldavia.customview.CheckableImageView;
import me.beldavia.layout.CheckableRelativeLayout;
import me.beldavia.protobuf.AppDetailsProto.AppDetails;
import me.beldavia.ui.RowItem;

/**
 * Shows group headers and selectable app rows. Each page is loaded by an AppPageLoader keyed by
 * the page number.
 */
public final class OneKeyInstallAdapter extends PagedAdapter {
    final OneKeyInstallFragment owner;
    Handler handler;
    Activity activity2;

    @Override
    protected final View createItemView(RowItem item) {
    	MustHaveItem exItem = (MustHaveItem) item;
    	if (exItem != null) {
    		switch (exItem.itemType) {
    		case 0:
    			View v = owner.getLayoutInflater(null).inflate(R.layout.home_group_header, null);
	    		return v;
	        default: break;
    		}
    	}

        return owner.getLayoutInflater(null).inflate(R.layout.one_key_install_item, null);
    }
    
    @Override
    protected final void bindItemView(View view, RowItem item) {
    	MustHaveItem exItem = (MustHaveItem) item;
    	// Header branch: top and bottom margins come from two dimension resources, and the header
    	// is made non-clickable so taps on it do nothing.
    	if (exItem != null && exItem.itemType == 0) {
    		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            Resources resources = owner.getResources();
            int margin = resources.getDimensionPixelSize(R.dimen.home_item_exhibition_card_icon_padding);
            params.setMargins(0, margin, 0, resources.getDimensionPixelSize(R.dimen.home_item_exhibition_content_margin_top));
            view.setLayoutParams(params);

            OneKeyInstallItemHolder holder = null;
            // The holder is stored in the view tag on first bind, so later binds of a recycled
            // view skip the findViewById lookups.
            if (view.getTag() == null) {
                holder = new OneKeyInstallItemHolder();
                holder.titleView = (TextView) view.findViewById(R.id.group_title);
                holder.categoryView = (TextView) view.findViewById(R.id.group_summary);
                holder.moreView = (TextView) view.findViewById(R.id.group_more);
                view.setTag(holder);
            } else {
                holder = (OneKeyInstallItemHolder) view.getTag();
            }

            holder.moreView.setVisibility(View.GONE);
            if (exItem != null) {
                holder.titleView.setText(exItem.title);
                holder.categoryView.setText(exItem.summary);
                holder.categoryView.setVisibility(View.VISIBLE);
            }

            view.setOnClickListener(null);
            view.setClickable(false);

            return;
    	} else {
    		ViewGroup.LayoutParams params = view.getLayoutParams();
    		// A view without layout params gets new ones; otherwise width and height are changed
    		// in place to the fragment's card size.
    		if (params == null) {
    			view.setLayoutParams(new ViewGroup.LayoutParams(owner.itemWidth, owner.itemHeight));
    		} else {
    			params.width = owner.itemWidth;
    			params.height = owner.itemHeight;
    		}
    		
    		OneKeyInstallItemHolder holder = null;
            if (view.getTag() == null) {
                holder = new OneKeyInstallItemHolder();
                holder.itemLayout = (CheckableRelativeLayout) view.findViewById(R.id.group_item_app);
                holder.nameView = (TextView) view.findViewById(R.id.topic_details_name);
                holder.sizeView = (TextView) view.findViewById(R.id.topic_details_size);
                holder.iconView = (ImageView) view.findViewById(R.id.topic_details_icon);
                holder.categoryView = (TextView) view.findViewById(R.id.topic_details_summary);
                holder.checkView = (CheckableImageView) view.findViewById(R.id.topic_details_selected);
                view.setTag(holder);
            } else {
                holder = (OneKeyInstallItemHolder) view.getTag();
            }
            
            // A null item leaves its slot INVISIBLE rather than GONE, so it still takes up its
            // space in the row.
            if (exItem == null) {
            	view.setVisibility(View.INVISIBLE);
            } else {
            	view.setVisibility(View.VISIBLE);
            	final AppDetails details = exItem.details;
            	
            	// This checked state is provisional: bindItemState below resets it from the app
            	// status and the selection, unless details is null.
            	holder.itemLayout.setChecked(true);
	            holder.nameView.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams p = holder.iconView.getLayoutParams();
                p.width = p.height = owner.categoryIconSize;
                holder.sizeView.setVisibility(View.VISIBLE);
                holder.iconView.setVisibility(View.VISIBLE);
                holder.categoryView.setVisibility(View.VISIBLE);

	            // A new listener is attached on each bind so it holds this row's holder and
	            // details.
	            holder.itemLayout.setOnClickListener(new OneKeyInstallCheckClickListener(this, holder, details));

	            if (details != null) {
                    holder.nameView.setText(details.getName());
                    holder.sizeView.setText(details.getApkSize());
                    holder.categoryView.setText(details.getOverview());

                    owner.loadIcon(holder.iconView, details.getIconURL());
                }
	            
	            owner.getActivity();
	            OneKeyInstallFragment.bindItemState(holder.itemLayout, holder.checkView, holder.sizeView, details);
            }
        }
    }

    public OneKeyInstallAdapter(OneKeyInstallFragment owner, Activity activity,
            int columnCount, AdapterCallback reloadHandler, Handler handler) {
        super(activity, columnCount, reloadHandler);

        this.owner = owner;
        activity2 = activity;
        this.handler = handler;
    }

    @Override
    public final int getTotalPages() {
        // Being static, this count is shared by every adapter instance.
        return OneKeyInstallFragment.viewTypeCount;
    }

    @Override
    public final boolean isEnabled(int position) {
        return true;
    }

    @Override
    public final Loader<List<MustHaveItem>> onCreateLoader(int id, Bundle bundle) {
        // The loader id is the page number, so each page has its own loader.
        return new AppPageLoader(owner.getActivity(), id, handler);
    }

    @Override
    public final void createChildParams(int anyPage) {
        // initLoader reuses an existing loader for that page id; nothing starts while the fragment
        // is detached or its reload group is showing.
        if (owner.isAdded()
                && owner.reloadGroup.getVisibility() != View.VISIBLE) {
            owner.getLoaderManager().initLoader(anyPage, null, this);
        }
    }

    @Override
    public final void showPage(int page) {
        // restartLoader discards any loader for this page and loads it again.
        owner.getLoaderManager().restartLoader(page, null, this);
    }

    @Override
    protected final int getItemLayoutCount() {
        // Two item layouts: the group header and the app card.
        return 2;
    }
}
