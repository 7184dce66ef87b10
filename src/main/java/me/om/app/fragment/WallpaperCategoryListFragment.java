package me.om.app.fragment;

import android.support.v4.content.Loader;

import java.util.List;

/**
 * totalCount and initialPage are statics written by WallpaperCategoryLoader, shared by every
 * instance.
 */
public class WallpaperCategoryListFragment extends CategoryListFragment {

	public static int totalCount = 0;
	static int initialPage = 1;

	@Override
	protected final int getTotalCount() {
		return totalCount;
	}

	@Override
	protected final int getStartPage() {
		return initialPage;
	}

	@Override
	protected final Loader<List<CategoryItem>> createLoader(final int loaderId) {
		// loaderId is passed to the loader as its categoryType.
		return new WallpaperCategoryLoader(getActivity(), loaderId);
	}
}
