/*
 * Binds paged review rows for an ActivityReviewBaseFragment. The fragment supplies the page count
 * and the Loader for each page. This adapter starts or restarts those loaders through the
 * fragment's LoaderManager and acts as their callbacks. Each row caches its child views in a
 * ReviewViewHolder stored as the view tag, and a review whose id is REVIEW_EMPTY collapses its row
 * content.
 */
package me.om.app.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import me.om.app.base.ListLoadStateListener;
import me.om.app.base.PagedListAdapter;
import me.om.ax.R;
import me.beldavia.protobuf.MyActivityReviewsListProto.MyActivityReviewsList;
import me.beldavia.utility.BeldaViaUtils;

public final class ActivityReviewAdapter extends PagedListAdapter {
	final ActivityReviewBaseFragment fragment;
	/**
	 * These two fields hold the shorter and the longer of the two screen dimensions, ordered in
	 * the constructor. For example, 1920 and 1080 give minSize 1080 and maxSize 1920, whichever
	 * order getScreenSize returns them in.
	 */
	public int minSize = 0;
	public int maxSize = 0;
	/**
	 * Holds the last loader id passed to loadPage, recorded even when that call starts no load.
	 */
	public int loaderId = 0;

	@Override
	protected final void bindView(View itemView, Object item) {
		MyActivityReviewsList.Review review = (MyActivityReviewsList.Review) item;
		ReviewViewHolder holder;
		// On the first bind of a view its children are looked up once and stored in the tag, and
		// recycled views reuse that holder.
		if (itemView.getTag() == null) {
			holder = new ReviewViewHolder();
			holder.contentLayout = (LinearLayout) itemView
					.findViewById(R.id.my_activity_review_list_item);
			holder.contentView = (TextView) itemView
					.findViewById(R.id.id_ma_activity_review_list_item_content);
			holder.userNameView = (TextView) itemView
					.findViewById(R.id.id_ma_activity_review_list_item_user);
			holder.timeView = (TextView) itemView
					.findViewById(R.id.id_ma_activity_review_list_item_time);
			itemView.setTag(holder);
		} else {
			holder = (ReviewViewHolder) itemView.getTag();
		}
		// REVIEW_EMPTY rows hide contentLayout with GONE. Other rows set it VISIBLE again because
		// the view may be a recycled hidden one. A null field leaves whatever text the view
		// already showed.
		if (!"REVIEW_EMPTY".equals(review.getRevId())) {
			holder.contentLayout.setVisibility(View.VISIBLE);
			if (review.getRev() != null) {
				holder.contentView.setText(review.getRev());
			}
			if (review.getUserName() != null) {
				holder.userNameView.setText(review.getUserName());
			}
			if (review.getRevTime() != null) {
				holder.timeView.setText(BeldaViaUtils.formatTimeAgoFromString(
						review.getRevTime(), this.fragment.getActivity()));
			}
		} else {
			holder.contentLayout.setVisibility(View.GONE);
		}
	}

	public ActivityReviewAdapter(ActivityReviewBaseFragment fragment,
			Activity activity, int columnCount, ListLoadStateListener listener) {
		super(activity, columnCount, listener);
		this.fragment = fragment;
		int[] size = BeldaViaUtils.getScreenSize((Context) activity);
		if (size[0] < size[1]) {
			this.minSize = size[0];
			this.maxSize = size[1];
		} else {
			this.minSize = size[1];
			this.maxSize = size[0];
		}
	}

	@Override
	public final int getPageCount() {
		return this.fragment.getItemCount();
	}

	@Override
	public final Loader<List<MyActivityReviewsList.Review>> onCreateLoader(
			int id, Bundle args) {
		return this.fragment.createLoader(id);
	}

	@Override
	public final void loadPage(int loaderID) {
		this.loaderId = loaderID;
		// Loading starts only while the fragment is attached and the reload group is hidden.
		// initLoader reuses an existing loader with the same id, while refreshPage's restartLoader
		// discards it and loads anew.
		if (fragment.isAdded() && fragment.reloadGroup.getVisibility() != View.VISIBLE) {
			fragment.getLoaderManager().initLoader(loaderID, null, this);
		}
	}

	@Override
	public final void refreshPage(int loaderID) {
		fragment.getLoaderManager().restartLoader(loaderID, null, this);
	}

	@SuppressLint("InflateParams")
	@Override
	protected final View createItemView(int type) {
		return fragment.getLayoutInflater(null).inflate(
				R.layout.my_activity_review_list_item, null);
	}
}
