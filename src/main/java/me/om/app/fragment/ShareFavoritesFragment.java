/*
 * Favourites tab of the user profile, built on ImageListFragment. Its loader is
 * FavoriteImageLoader, which writes favCount and favPages, and the paging methods here read those
 * values back. It must be hosted inside ShareUserInfoFragment, which supplies the user id and
 * name.
 */
package me.om.app.fragment;

import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import me.beldavia.protobuf.ImageDetailsProto;

public class ShareFavoritesFragment extends ImageListFragment {
	/**
	 * Static, so it holds the value from the most recent load, whichever instance ran it.
	 */
	public static int favCount;
	static int favPages;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	protected final void showReloadLayout() {
		super.showReloadLayout();
		// When the base class asks for the reload layout, the empty layout is shown instead, so a
		// failed or empty load appears as "no items".
		loadingLayout.setVisibility(View.GONE);
		reloadLayout.setVisibility(View.GONE);
		emptyLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Each resume clears the adapter and reloads its current page, so favourites changed
		// elsewhere show up when the user returns.
		adapter.reset();
		adapter.reloadCurrentPage();
	}

	@Override
	protected final String getSourceName() {
		return "FAVORITE";
	}

	@Override
	protected final int getPageCount() {
		return favPages;
	}

	@Override
	protected final int getTotalCount() {
		return favCount;
	}

	@Override
	protected final Loader<List<ImageDetailsProto.ImageDetails>> createLoader(
			int page) {
		// The cast fails unless the parent fragment is a ShareUserInfoFragment.
		String userId = ((ShareUserInfoFragment) getParentFragment()).userId;
		String userName = ((ShareUserInfoFragment) getParentFragment()).userName;
		return new FavoriteImageLoader(getActivity(), page, userId, userName);
	}

}
