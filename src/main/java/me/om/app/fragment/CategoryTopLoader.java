/*
 * Fetches one page of a category's top wallpapers for CategoryTopFragment and returns that page's
 * items.
 */
package me.om.app.fragment;

import android.content.Context;

import java.util.List;

import me.beldavia.api.request.WallpaperListRequest;
import me.beldavia.protobuf.WallpaperItemProto;
import me.beldavia.protobuf.WallpaperListProto;

public final class CategoryTopLoader extends CachedListLoader<WallpaperItemProto.WallpaperItem> {

    private int page = 0;

    public CategoryTopLoader(Context context, int page) {
        super(context);
        this.page = page;
    }

    @Override
    public List<WallpaperItemProto.WallpaperItem> loadItems() {
        WallpaperListRequest request = WallpaperListRequest.create(getContext());
        // Same request shape as CategoryNewLoader but with list flag "0"; page 1 of category 5
        // sends {"1", "0", "5"}.
        String[] params = new String[]{String.valueOf(page), "0", String.valueOf(CategoryTopFragment.categoryId)};
        WallpaperListProto.WallpaperList result = (WallpaperListProto.WallpaperList) request.fetch(params);
        CategoryTopFragment.totalCount = request.getTotalCount();

        // Returns null rather than an empty list when nothing came back, and leaves pageCount
        // unchanged.
        if (result != null && result.getWallpagerCount() > 0) {
            CategoryTopFragment.pageCount = result.getPagesCount();
            return result.getWallpagerList();
        } else {
            return null;
        }
    }
}
