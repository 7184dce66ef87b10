/*
 * Lists one category's newest wallpapers on top of WallpaperListFragment. onCreateView stores the
 * category id in a static field, and CategoryNewLoader reads that field when it builds its
 * request. The loader writes totalCount and pageCount back into statics, and getTitleRes and
 * getPageType return those values.
 */
package me.om.app.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import me.beldavia.protobuf.WallpaperItemProto;

public class CategoryNewFragment extends WallpaperListFragment {

    /**
     * Static and shared by every instance; CategoryNewLoader overwrites it after each fetch, even
     * when the fetch returns nothing.
     */
    public static int totalCount;
    static int pageCount;

    static int categoryId = -1;

    private String gaCategoryName = "";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            // A missing key gives -1; without arguments the static keeps whatever id an earlier
            // instance stored.
            categoryId = args.getInt("DETAIL_CHILD_CATER_ID", -1);
            gaCategoryName = args.getString("GA_CATEGORY_NAME");
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int getPageType() {
        return pageCount;
    }


    @Override
    protected Loader<List<WallpaperItemProto.WallpaperItem>> createLoader(int page) {
        return new CategoryNewLoader(getActivity(), page);
    }

    @Override
    protected int getTitleRes() {
        return totalCount;
    }

    @Override
    protected int getListType() {
        return categoryId;
    }

    @Override
    protected void onItemSelected(Activity activity, WallpaperItemProto.WallpaperItem item) {
        // The 1 matches the "1" list flag that CategoryNewLoader sends for this list.
        WallpaperDetailFragment.recordViewWithCategory(activity, item.getId(), 1, categoryId);
    }
}
