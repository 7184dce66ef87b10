/*
 * Fetches a page of top wallpapers from WallpaperHomeRequest, copies the totals into
 * TopWallpaperFragment's statics and logs paging events past the first page.
 */
package me.om.app.fragment;

import android.content.Context;

import java.util.List;

import me.beldavia.api.request.WallpaperHomeRequest;
import me.beldavia.protobuf.WallpaperItemProto;
import me.beldavia.protobuf.WallpaperListProto;
import me.beldavia.utility.AnalyticsLogger;

public final class TopWallpaperLoader extends CachedListLoader<WallpaperItemProto.WallpaperItem> {
    private int page = 0;

    public TopWallpaperLoader(Context context, int page) {
        super(context);
        this.page = page;
    }

    @Override
    public List<WallpaperItemProto.WallpaperItem> loadItems() {
        WallpaperHomeRequest request = WallpaperHomeRequest.create(getContext());
        // Arguments are page and list flag "0"; page 2 sends {"2", "0"}, which differs from
        // NewWallpaperLoader only in that flag.
        String[] params = new String[]{String.valueOf(page), "0"};
        WallpaperListProto.WallpaperList result = (WallpaperListProto.WallpaperList) request.fetch(params);
        TopWallpaperFragment.totalCount = request.getTotalCount();

        // track paging beyond the first page
        if (getContext() != null && page > 1) {
            // Fires from page 2 on, so page 5 logs the label "5"; pages 0 and 1, and a null
            // context, log nothing.
            AnalyticsLogger.trackEvent(getContext(),
                    "myapp_wallpapers",
                    "page",
                    String.valueOf(page),
                    1L);
        }

        // Returns null for a failed or empty page and leaves pageCount as it was.
        if (result != null && result.getWallpagerCount() > 0) {
            TopWallpaperFragment.pageCount = result.getPagesCount();
            return result.getWallpagerList();
        } else {
            return null;
        }
    }
}
