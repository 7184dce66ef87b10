/*
 * Lists one category's top wallpapers the same way as CategoryNewFragment, but paired with
 * CategoryTopLoader. The category id from the arguments goes into a static field that the loader
 * reads at fetch time. The loader's totalCount and pageCount come back through getTitleRes and
 * getPageType.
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

public class CategoryTopFragment extends WallpaperListFragment {
    /**
     * Set by CategoryTopLoader after every fetch; because it is static, all instances see the last
     * value written.
     */
    public static int totalCount;
    static int pageCount;

    // id of the category whose wallpapers are listed
    static int categoryId = -1;
    private String gaCategoryName = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            // Defaults to -1 when the key is absent.
            categoryId = getArguments().getInt("DETAIL_CHILD_CATER_ID", -1);
            gaCategoryName = getArguments().getString("GA_CATEGORY_NAME");
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int getPageType() {
        return pageCount;
    }


    @Override
    protected Loader<List<WallpaperItemProto.WallpaperItem>> createLoader(int page) {
        return new CategoryTopLoader(getActivity(), page);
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
        // Passes 0, matching the "0" list flag that CategoryTopLoader sends.
        WallpaperDetailFragment.recordViewWithCategory(activity, item.getId(), 0, categoryId);
    }
}
