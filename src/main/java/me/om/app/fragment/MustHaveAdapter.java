/*
 * Renders must-have content as a paged grid: each page is fetched by a MustHaveLoader keyed by
 * page number, and the items are bound either as full-width group headers (itemType 0) or as app
 * cells. Each app cell's button look comes from the shared AppsStatusProvider.statusMap, and its
 * taps go to AppInfoClickListener or AppActionClickListener, which call back into the owning
 * MustHaveFragment. Cell size, icon size, page count and the reload guard all come from that
 * fragment, so it must be set up before binding starts.
 */
package me.om.app.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import me.om.ax.AdapterCallback;
import me.om.ax.R;
import me.om.app.base.PagedAdapter;
import me.myapps.AppsStatusProvider;
import me.beldavia.protobuf.AppDetailsProto;
import me.beldavia.ui.RowItem;
import me.beldavia.utility.BeldaViaUtils;

public final class MustHaveAdapter extends PagedAdapter {
	/**
	 * Fragment whose sizes, inflater, loader manager and action handling this adapter uses; the
	 * click listeners reach it through this field.
	 */
	final MustHaveFragment owner;
	Activity activity;

	public MustHaveAdapter(MustHaveFragment fragment, Activity activity,
			int columnCount, AdapterCallback callback) {
		super(activity, columnCount, callback);
		this.owner = fragment;
		this.activity = activity;
	}

	@Override
	public final int getTotalPages() {
		// Static count shared by all instances and written by MustHaveLoader after each fetch; it
		// is 0 when the last response was null or had no items.
		return MustHaveFragment.pageCount;
	}

	@Override
	public final boolean isEnabled(int position) {
		return true;
	}

	@Override
	protected final int getItemLayoutCount() {
		// One layout for group headers and one for app cells, matching the two branches of
		// createItemView.
		return 2;
	}
   
	@Override
	protected final View createItemView(RowItem item) {
		MustHaveItem mustHaveItem = (MustHaveItem) item;
		// A null item falls through to the app cell layout, which bindItemView then hides.
		if (mustHaveItem != null) {
			switch (mustHaveItem.itemType) {
			case 0:	// group header
				return owner.getLayoutInflater(null).inflate(R.layout.home_group_header, null);
			default:
				break;
			}
		}
		return owner.getLayoutInflater(null).inflate(R.layout.must_have_item, null);
	}   
	
	@Override
	public final Loader<List<MustHaveItem>> onCreateLoader(int page, Bundle args) {
		return new MustHaveLoader(owner.getActivity(), page);
	}

	@Override
	public final void createChildParams(int page) {
		// No loader is started once the fragment is detached or while its reload group is showing.
		if (!owner.isAdded() || owner.reloadGroup.getVisibility() == View.VISIBLE)
			return;

		// The page number doubles as the loader id, so initLoader reuses a loader already made for
		// that page instead of fetching again.
		owner.getLoaderManager().initLoader(page, null, this);
	}

	@Override
	public final void showPage(int page) {
		// restartLoader drops any loader with this id and starts a new one, so showing a page
		// always fetches it anew.
		owner.getLoaderManager().restartLoader(page, null, this);
	}

    @Override
    protected final void bindItemView(View view, RowItem item) {
        final MustHaveItem mustHaveItem = (MustHaveItem) item;
        
        // Group header branch: the header spans the full width, with top and bottom margins taken
        // from dimension resources.
        if (mustHaveItem != null && mustHaveItem.itemType == 0) {
            LinearLayout.LayoutParams groupParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            groupParam.setMargins(0, owner.getResources().getDimensionPixelSize(R.dimen.home_item_exhibition_card_icon_padding), 0, owner.getResources().getDimensionPixelSize(R.dimen.home_item_exhibition_content_margin_top));
            view.setLayoutParams(groupParam);
            
            MustHaveViewHolder titleHolder;
            if (view.getTag() == null) {
                titleHolder = new MustHaveViewHolder();
                titleHolder.title = (TextView) view.findViewById(R.id.group_title);
                titleHolder.summary = (TextView) view.findViewById(R.id.group_summary);
                titleHolder.moreButton = (TextView) view.findViewById(R.id.group_more);
                view.setTag(titleHolder);
            } else {
                titleHolder = (MustHaveViewHolder) view.getTag();
            }

            // The more button is always hidden here. The header is also made non-clickable, so no
            // listener left on a reused view can fire.
            titleHolder.moreButton.setVisibility(View.GONE);
            if (mustHaveItem != null) {
                titleHolder.title.setText(mustHaveItem.title);
                titleHolder.summary.setText(mustHaveItem.summary);
                titleHolder.summary.setVisibility(View.VISIBLE);
            }
            
            view.setOnClickListener(null);
            view.setClickable(false);
            
        } else {            
            // App cell branch: every cell is sized to the fragment's itemWidth by itemHeight, and
            // existing layout params are changed in place.
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (params == null)
                view.setLayoutParams(new ViewGroup.LayoutParams(owner.itemWidth, owner.itemHeight));
            else {
                params.width = owner.itemWidth;
                params.height = owner.itemHeight;
            }

            MustHaveViewHolder holder;
            // The holder is cached in the view tag on first bind. This relies on createItemView
            // having given this view the app layout, because a header's holder lacks these fields.
            if (view.getTag() == null) {
                holder = new MustHaveViewHolder();
                holder.itemView = view.findViewById(R.id.group_item_app);
                holder.name = (TextView) view.findViewById(R.id.topic_details_name);
                holder.size = (TextView) view.findViewById(R.id.topic_details_size);
                holder.icon = (ImageView) view.findViewById(R.id.topic_details_icon);
                holder.summary = (TextView) view.findViewById(R.id.topic_details_summary);
                holder.downloadButton = (ImageView) view.findViewById(R.id.topic_details_download);
                holder.status = (TextView) view.findViewById(R.id.status);
                view.setTag(holder);
            } else {
                holder = (MustHaveViewHolder) view.getTag();
            }

            final AppDetailsProto.AppDetails details;
            final int position;
            // A null item leaves an invisible placeholder, so the grid keeps its shape, and
            // nothing else is bound.
            if (mustHaveItem == null) {
                view.setVisibility(View.INVISIBLE);
                return;
            } else {
                view.setVisibility(View.VISIBLE);
                details = mustHaveItem.details;
                // Only the value 1 matters below: it makes the downloading and paused states show
                // the Update button instead.
                position = BeldaViaUtils.getBooleanFlag(details.getId());
            }

            // set proper download status
            Context context = owner.getActivity();
            ImageView imageView = holder.downloadButton;
            TextView textView = holder.status;
            // An id missing from statusMap maps to -1 and falls to the default branch, which shows
            // the download button with the payment text for the app's MCoin value.
            Integer status = AppsStatusProvider.statusMap.get(details.getId());
            switch (status == null ? -1 : status) {
            case 100:
            case 190:
                // Example: status 190 with position 1 shows Update in yellow at 14sp; with any
                // other position it shows the downloading label in gray at 9sp.
                if (position == 1) {
                    imageView.setImageResource(R.drawable.topic_btn_update);
                    textView.setText(R.string.Update);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    textView.setTextColor(context.getResources().getColor(R.color.app_list_status_yellow));
                } else {
                    imageView.setImageResource(R.drawable.topic_btn_downloading);
                    textView.setText(R.string.downloading);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
                    textView.setTextColor(context.getResources().getColor(R.color.app_list_status_gray));
                }
                break;
            // Same as above, except that the non-update case shows the paused label at 14sp.
            case 130:
            case 800:
                if (position == 1) {
                    imageView.setImageResource(R.drawable.topic_btn_update);
                    textView.setText(R.string.Update);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    textView.setTextColor(context.getResources().getColor(R.color.app_list_status_yellow));
                } else {
                    imageView.setImageResource(R.drawable.topic_btn_downloading);
                    textView.setText(R.string.paused);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    textView.setTextColor(context.getResources().getColor(R.color.app_list_status_gray));
                }
                break;
            // The statuses from here on render the same whatever getBooleanFlag returned.
            case 140:
                imageView.setImageResource(R.drawable.topic_report_btn);
                textView.setText(R.string.report);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                textView.setTextColor(context.getResources().getColor(R.color.app_list_status_yellow));
                break;
            case 180:
            case 220:
                imageView.setImageResource(R.drawable.topic_redownload_btn);
                textView.setText(R.string.retry);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                textView.setTextColor(context.getResources().getColor(R.color.app_list_status_yellow));
                break;
            case 200:
                imageView.setImageResource(R.drawable.topic_btn_install);
                textView.setText(R.string.Install);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                textView.setTextColor(context.getResources().getColor(R.color.app_list_status_yellow));
                break;
            case 210:
                imageView.setImageResource(R.drawable.topic_btn_installing);
                textView.setText(R.string.download_verifying);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
                textView.setTextColor(context.getResources().getColor(R.color.app_list_status_gray));
                break;
            case 300:
                imageView.setImageResource(R.drawable.topic_btn_installing);
                textView.setText(R.string.installing);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
                textView.setTextColor(context.getResources().getColor(R.color.app_list_status_gray));
                break;
            case 500:
                imageView.setImageResource(R.drawable.topic_btn_update);
                textView.setText(R.string.Update);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                textView.setTextColor(context.getResources().getColor(R.color.app_list_status_yellow));
                break;
            case 600:
                imageView.setImageResource(R.drawable.topic_btn_open);
                textView.setText(R.string.Open);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                textView.setTextColor(context.getResources().getColor(R.color.app_list_status_green));
                break;
            default:
                imageView.setImageResource(R.drawable.topic_btn_download);
                textView.setText(BeldaViaUtils.getPaymentText(context, details.getMCoin()));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                textView.setTextColor(context.getResources().getColor(R.color.app_list_status_green));
                break;
            }

            // The icon's params come from the inflated layout and are resized in place to the
            // fragment's iconSize.
            ViewGroup.LayoutParams iconParams = holder.icon.getLayoutParams();
            iconParams.width = iconParams.height = owner.iconSize;

            holder.name.setVisibility(View.VISIBLE);
            holder.size.setVisibility(View.VISIBLE);
            holder.icon.setVisibility(View.VISIBLE);
            holder.summary.setVisibility(View.VISIBLE);
            holder.downloadButton.setVisibility(View.VISIBLE);
            holder.status.setVisibility(View.VISIBLE);

            // Tapping the cell opens the app details. The download button below runs
            // handleAppAction through AppActionClickListener, with position as its updateMode.
            holder.itemView.setOnClickListener(new AppInfoClickListener(this, details));

            if (details != null) {
                holder.name.setText(details.getName());
                holder.size.setText(details.getApkSize());
                holder.summary.setText(details.getOverview());
                owner.loadIcon(holder.icon, details.getIconURL());

                holder.downloadButton.setOnClickListener(new AppActionClickListener(this, details, position));
            }
        }
    }
}
