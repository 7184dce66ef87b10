/*
 * Loads wallpaper categories through the "wallpaper/category_list" request path, with the category
 * type as its only argument. It turns them into CategoryItem rows and updates the static total and
 * start page of WallpaperCategoryListFragment.
 */
package me.om.app.fragment;

import android.content.Context;

import java.util.List;

import me.beldavia.api.request.CategoryListRequest;
import me.beldavia.protobuf.CategoryListProto;

public final class WallpaperCategoryLoader extends CachedListLoader<CategoryItem> {

	private int categoryType = 0;

	public WallpaperCategoryLoader(final Context context, final int categoryType) {
		super(context);

		this.categoryType = categoryType;
	}

	@Override
	public final List<CategoryItem> loadItems() {
		final Context context = getContext();
		final CategoryListRequest request = new CategoryListRequest(context,
				"wallpaper/category_list");
		final CategoryListProto.CategoryList response = (CategoryListProto.CategoryList) request
				.fetch(new String[] { Integer.toString(categoryType) });

		// Written before the empty check, so a null result still updates the fragment's total.
		WallpaperCategoryListFragment.totalCount = request.getTotalCount();

		// A missing or empty response returns null; only a non-empty load resets the start page to
		// 1.
		if ((response == null) || (response.getCategoryCount() <= 0)) {
			return null;
		} else {
			WallpaperCategoryListFragment.initialPage = 1;
			return CategoryListFragment.toCategoryItems(response.getCategoryList());
		}
	}
}
