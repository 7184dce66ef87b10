/*
 * Lists the top wallpapers across all categories; TopWallpaperLoader writes the static totalCount
 * and pageCount that getTitleRes and getPageType hand to the base list.
 */
package me.om.app.fragment;

import android.app.Activity;
import android.support.v4.content.Loader;

import java.util.List;

import me.beldavia.protobuf.WallpaperItemProto;

public class TopWallpaperFragment extends WallpaperListFragment {

    public static int totalCount;
    static int pageCount;

    @Override
    protected int getPageType() {
        return pageCount;
    }


    @Override
    protected Loader<List<WallpaperItemProto.WallpaperItem>> createLoader(int page) {
        return new TopWallpaperLoader(getActivity(), page);
    }

    @Override
    protected int getTitleRes() {
        return totalCount;
    }

    @Override
    protected int getListType() {
        // No category filter, so -1.
        return -1;
    }

    @Override
    protected void onItemSelected(Activity activity, WallpaperItemProto.WallpaperItem item) {
        // Flag 0 matches the "0" that TopWallpaperLoader sends.
        WallpaperDetailFragment.recordView(activity, item.getId(), 0);
    }
}
