package me.om.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import me.om.app.activity.CategoryDetailPagerActivity;
import me.om.app.activity.WallPaperPagerActivity;
import me.om.app.base.FragmentOptions;
import me.beldavia.ui.ItemClickListener;

/**
 * Opens CategoryDetailPagerActivity for the tapped category row, with its id under "CATER" and
 * its name under "CATER_DETAIL" (in the wallpaper section, WallpaperCategoryFragment with the
 * same arguments). Filler slots (null) do nothing.
 */
final class CategoryClickListener implements ItemClickListener {

    final CategoryListFragment fragment;

    CategoryClickListener(CategoryListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(View view, Object adapterItem) {
        CategoryItem item = (CategoryItem) adapterItem;
        if (item == null || fragment.getActivity() == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("CATER", item.type);
        bundle.putString("CATER_DETAIL", item.name);
        // In the wallpaper section a category opens its wallpapers (top / new) over the pager.
        if (fragment.getActivity() instanceof WallPaperPagerActivity) {
            ((WallPaperPagerActivity) fragment.getActivity()).showFragment(WallpaperCategoryFragment.class,
                    bundle, WallpaperCategoryFragment.class.getName(), true, FragmentOptions.PUSH);
            return;
        }
        Intent intent = new Intent(fragment.getActivity(), CategoryDetailPagerActivity.class);
        intent.putExtras(bundle);
        fragment.startActivity(intent);
    }
}
