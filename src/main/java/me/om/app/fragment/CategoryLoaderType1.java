/*
 * Fetches a category name list for CategoryFragmentType1, sending "1" and the category type as
 * request arguments. It converts the result into CategoryItem rows and updates the fragment's
 * static total and start page.
 */
package me.om.app.fragment;

import android.content.Context;

import java.util.List;

import me.beldavia.api.request.CategoryNameListRequest;
import me.beldavia.protobuf.CategoryListProto;

public final class CategoryLoaderType1 extends CachedListLoader<CategoryItem> {

	private int categoryType = 0;

	public CategoryLoaderType1(final Context context, final int categoryType) {
		super(context);

		this.categoryType = categoryType;
	}

	@Override
	public final List<CategoryItem> loadItems() {
		final CategoryNameListRequest request = CategoryNameListRequest
				.create(getContext());
		final CategoryListProto.CategoryList response = (CategoryListProto.CategoryList) request
				.fetch(new String[] { Integer.toString(1),
						Integer.toString(categoryType) });
		// Stored before the empty check, so the total is updated even when this load returns null.
		CategoryFragmentType1.totalCount = request.getTotalCount();
		// A null or empty response yields null rather than an empty list.
		if ((response == null) || (response.getCategoryCount() <= 0)) {
			return null;
		} else {
			// Only a non-empty load resets the fragment's start page to 1.
			CategoryFragmentType1.initialPage = 1;

			return CategoryListFragment.toCategoryItems(response.getCategoryList());
		}
	}
}
