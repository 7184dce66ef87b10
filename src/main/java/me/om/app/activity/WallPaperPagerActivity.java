package me.om.app.activity;

import android.os.Bundle;

import me.om.app.base.FragmentOptions;
import me.om.app.fragment.WallpaperTabsFragment;

/**
 * Container for the wallpaper section (WallpaperTabsFragment: categories, top, new), with the intent's extras (DEFAULT_PAGE, re-action extras) as its arguments.
 */
public class WallPaperPagerActivity extends ContainerActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showFragment(WallpaperTabsFragment.class, getIntent().getExtras(), WallpaperTabsFragment.class.getName(), false, FragmentOptions.DEFAULT);
    }
}
