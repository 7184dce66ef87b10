/*
 * Fetches one page of a category's wallpapers for CategoryNewFragment and returns them as the
 * loader's item list.
 */
package me.om.app.fragment;

import android.content.Context;

import java.util.List;

import me.beldavia.api.request.WallpaperListRequest;
import me.beldavia.protobuf.WallpaperItemProto;
import me.beldavia.protobuf.WallpaperListProto;

public final class CategoryNewLoader extends CachedListLoader<WallpaperItemProto.WallpaperItem> {

    private int page = 0;

    public CategoryNewLoader(Context context, int page) {
        super(context);
        this.page = page;
    }

    @Override
    public List<WallpaperItemProto.WallpaperItem> loadItems() {
        WallpaperListRequest request = WallpaperListRequest.create(getContext());
        // Request arguments are page, the fixed list flag "1" and the category id; page 3 of
        // category 12 sends {"3", "1", "12"}.
        String[] params = new String[]{String.valueOf(page), "1", String.valueOf(CategoryNewFragment.categoryId)};
        WallpaperListProto.WallpaperList result = (WallpaperListProto.WallpaperList) request.fetch(params);
        CategoryNewFragment.totalCount = request.getTotalCount();

        // An empty or failed fetch returns null and leaves pageCount at its previous value,
        // although totalCount above has already been updated.
        if (result != null && result.getWallpagerCount() > 0) {
            CategoryNewFragment.pageCount = result.getPagesCount();
            return result.getWallpagerList();
        } else {
            return null;
        }
    }
}
