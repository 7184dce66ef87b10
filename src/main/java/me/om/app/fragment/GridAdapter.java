/*
 * Turns AppListRow objects into grid views and loads them page by page. Row types 0 and 1 get the
 * group-title layout, while type 2, any other type and a null row get the grid cell layout.
 * Binding leaves type 0 untouched, fills the title for type 1, and fills or blanks a cell
 * otherwise. Pages load through the fragment's LoaderManager with GroupLoader, and the page total
 * comes from AppGridFragment's static pageCount.
 */
package me.om.app.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import java.util.List;

import me.om.ax.AdapterCallback;
import me.om.ax.R;
import me.om.app.base.PagedAdapter;
import me.beldavia.model.AppListRow;
import me.beldavia.ui.RowItem;

public final class GridAdapter extends PagedAdapter {

	final AppGridFragment fragment;

	@Override
	protected final View createItemView(RowItem rowItem) {
		AppListRow appListRow = (AppListRow)rowItem;
		if(appListRow != null)
			switch(appListRow.type)
			{
			default:
				break;
			case 0:
			case 1:
				// Type 0 shares the title layout with type 1 but is never bound, so it shows the
				// layout as inflated.
				return fragment.getLayoutInflater(null).inflate(R.layout.extra_app_list_title, null);
			case 2:
				return fragment.getLayoutInflater(null).inflate(R.layout.app_grid_item, null);
			}
		return fragment.getLayoutInflater(null).inflate(R.layout.app_grid_item, null);
	}

	@Override
	protected final void bindItemView(View view, RowItem rowItem) {
		AppListRow appListRow = (AppListRow) rowItem;
		if(appListRow != null && appListRow.type == 0)
		{
			return;
		}
		else
		{
			if(appListRow != null && appListRow.type == 1)
			{
				TextView titleView = (TextView) view.findViewById(R.id.group_title);
				titleView.setText(appListRow.groupTitle.getTitle());
				return;
			}
		}

		// Only grid cell views reach this point, since title rows returned above.
		GridItemHolder viewHolder;

		// The holder is built once per view and kept in its tag, so recycled views skip the
		// findViewById calls.
		if(view.getTag() == null) {
			viewHolder = new GridItemHolder();
			viewHolder.iconView = (ImageView) view.findViewById(R.id.app_icon);
			viewHolder.nameView = (TextView) view.findViewById(R.id.app_name);
			viewHolder.sourceView = (TextView) view.findViewById(R.id.app_source_marking);
			viewHolder.dividerView = view.findViewById(R.id.items_divider_v);
			viewHolder.ratingBar = (RatingBar) view.findViewById(R.id.ratingbar);
			viewHolder.ratingNumView = (TextView) view.findViewById(R.id.rating_num);
			view.setTag(viewHolder);
		} else {
			viewHolder = (GridItemHolder) view.getTag();
		}

		// A null row marks an empty cell; INVISIBLE, unlike GONE, keeps the cell's space so the
		// row layout stays aligned.
		if(appListRow == null) 
		{
			viewHolder.nameView.setVisibility(View.INVISIBLE);
			viewHolder.sourceView.setVisibility(View.INVISIBLE);
			viewHolder.iconView.setVisibility(View.INVISIBLE);
			viewHolder.dividerView.setVisibility(View.INVISIBLE);
			viewHolder.ratingBar.setVisibility(View.INVISIBLE);
			viewHolder.ratingNumView.setVisibility(View.INVISIBLE);
			view.setBackgroundDrawable(null);
		} 
		else 
		{
			viewHolder.nameView.setVisibility(View.VISIBLE);
			viewHolder.sourceView.setVisibility(View.VISIBLE);
			viewHolder.iconView.setVisibility(View.VISIBLE);
			viewHolder.dividerView.setVisibility(View.VISIBLE);
			viewHolder.ratingBar.setVisibility(View.VISIBLE);
			viewHolder.ratingNumView.setVisibility(View.VISIBLE);
			view.setBackgroundResource(R.drawable.item_background_holo_dark);
			viewHolder.nameView.setText(appListRow.appItem.getName());

			viewHolder.sourceView.setVisibility(View.VISIBLE);
			// The source view shows the app's size.
			viewHolder.sourceView.setText((appListRow.appItem.getApkSize()));
			viewHolder.ratingBar.setRating(appListRow.appItem.getRatingAverage());
			fragment.loadImage(viewHolder.iconView, appListRow.appItem.getIconURL());
		}
	}

	public GridAdapter(AppGridFragment appGridFragment, Activity activity,int itemsPerRow, AdapterCallback callback) {
		super(activity, itemsPerRow, callback);
		this.fragment = appGridFragment;
	}

	@Override
	protected final int getItemLayoutCount() {
		// Matches the three row types, 0 to 2, that createItemView handles.
		return 3;
	}

	@Override
	public final int getTotalPages() {
		return AppGridFragment.pageCount;
	}

	@Override
	public final Loader<List<AppListRow>> onCreateLoader(int id, Bundle args) {
		// The loader id and args are ignored; the inherited page value becomes GroupLoader's type,
		// which is sent as the second request parameter.
		return new GroupLoader(fragment.getActivity(), page, fragment.categoryId);
	}

	@Override
	public final void createChildParams(int position) {
		// initLoader reuses an existing loader with this id and redelivers its data, so a position
		// that is already loaded is not fetched again.
		fragment.getLoaderManager().initLoader(position, null, this);
	}

	@Override
	public final void showPage(int pageNumber) {
		// restartLoader discards any loader with this id and starts a new one, forcing a fresh
		// fetch of the page.
		fragment.getLoaderManager().restartLoader(pageNumber, null, this);
	}
}
