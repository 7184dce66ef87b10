/*
 * Feeds the review-list base fragment the values it asks for: an image URL taken from the
 * arguments, counts read from the shared static fields, and a loader built for the current
 * activity id. When the base fragment shows its reload state, this fragment shows the empty layout
 * instead.
 */
package me.om.app.fragment;

import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import me.beldavia.protobuf.MyActivityReviewsListProto;
import me.beldavia.utility.AnalyticsLogger;

/**
 * Paging state lives in static fields shared by every instance and written by ActivityReviewListLoader,
 * so it outlasts any one fragment until something resets it.
 */
public class CommentListFragment extends ActivityReviewBaseFragment {
	private String imageUrl;
	public static int totalCount = 0;
	static int pageCount = 0;
	static long reviewCount = 0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		Bundle bundle = this.getArguments();
		if (bundle != null) {
			// If there are no arguments or no "imgUrl" key, imageUrl stays null and getImageUrl
			// returns null.
			imageUrl = bundle.getString("imgUrl");
		}
		return view;
	}

	@Override
	protected final String getImageUrl() {
		return imageUrl;
	}

	@Override
	protected final int getItemCount() {
		// Reads the shared static value, so it reflects whatever last wrote it, not only this
		// instance.
		return CommentListFragment.pageCount;
	}

	@Override
	protected final Loader<List<MyActivityReviewsListProto.MyActivityReviewsList.Review>> createLoader(
			int itemCount) {
		return new ActivityReviewListLoader(getActivity(), itemCount,
				getActivityId());
	}

	@Override
	protected final int getPageType() {
		// Reports the shared total count where the base fragment asks for a page type.
		return CommentListFragment.totalCount;
	}

	@Override
	protected final void showReloadLayout() {
		// Super runs first so the three visibility settings below are applied last.
		super.showReloadLayout();
		loadingLayout6.setVisibility(View.GONE);
		reloadLayout.setVisibility(View.GONE);
		emptyLayout5.setVisibility(View.VISIBLE);
	}

	@Override
	public void onResume() {
		super.onResume();
		AnalyticsLogger.trackView(getActivity(),
				"functions/home/functionscommentlist");
	}
}
