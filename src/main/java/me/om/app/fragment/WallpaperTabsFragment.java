/*
 * Hosts the wallpaper section as three tabs (categories, top and new), which setupTabs adds
 * through openTab. Once the activity exists, the fragment loads the sync preferences and starts a
 * KeywordFetcher thread that refreshes the cached recommended keywords in them. onTabSelected
 * sends analytics for the chosen tab, and onResume sets the action bar title and turns sliding
 * off.
 */
package me.om.app.fragment;

import android.content.SharedPreferences;
import android.os.Bundle;

import me.om.ax.R;
import me.om.app.base.BaseTabFragment;
import me.om.app.base.TabPagerAdapter;
import me.om.ax.service.SyncService;
import me.beldavia.utility.AnalyticsLogger;

public class WallpaperTabsFragment extends BaseTabFragment {
    /**
     * Package-visible because KeywordFetcher reads it; it is assigned before that thread starts.
     */
    SharedPreferences preferences;

    @Override
    public int getDefaultPage() {
        // Page 1 is the second tab that setupTabs adds, the top list.
        int page = 1;

        if (getArguments() != null) {
            // DEFAULT_PAGE overrides the starting tab; a value of 2 opens the new list.
            page = getArguments().getInt("DEFAULT_PAGE", 1);
        }
        return page;
    }

    @Override
    public void setupTabs() {
        setTabAdapter(new TabPagerAdapter(this));
        // Tab order sets positions 0 categories, 1 top, 2 new, which getDefaultPage and
        // onTabSelected rely on.
        openTab(702, null);
        openTab(701, null);
        openTab(703, null);

        tabStrip.setShouldExpand(true);
        tabStrip.setTabPaddingLeftRight(2);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (getActivity() != null) {
            if (preferences == null) {
                // Loaded only once per instance; a later onActivityCreated reuses it but still
                // starts a new keyword fetch.
                preferences = getActivity().getSharedPreferences(SyncService.PREFS_NAME, 0);
            }
            Thread thread = new Thread(new KeywordFetcher(this));
            thread.start();
        }
    }

    @Override
    public String getSyncKey() {
        return null;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        getActionBar(getString(R.string.wallpapers));
        setSlidingEnabled(false);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onTabSelected(int position, boolean triggeredByUser) {
        // The tag is the fourth addTab argument, such as "top", and serves as the analytics label.
        final String tag = tabAdapter.getTabTag(position);

        if (triggeredByUser) {
            AnalyticsLogger.trackEvent(getActivity(), "myapp_wallpapers", "click_button", tag, 1L);
        }
        // Position 0, the categories tab, only gets the click event above, and only when the user
        // chose it; positions 1 and 2 also record a view on every selection.
        switch (position) {
            case 1:
                AnalyticsLogger.trackView(getActivity(), "wallpapers_mainpage_top");
                break;
            case 2:
                AnalyticsLogger.trackView(getActivity(), "wallpapers_mainpage_new");
                break;
        }
    }

    @Override
    protected void openTab(int type, String title) {
        // An empty title counts as absent, so the default string resource is used; an unknown type
        // adds no tab.
        if (title != null && title.length() == 0) {
            title = null;
        }

        switch (type) {
            case 702:
                tabAdapter.addTab(title == null ? getString(R.string.pager_title_category) : title, WallpaperCategoryListFragment.class.getName(), null, "categories");
                break;
            case 701:
                tabAdapter.addTab(title == null ? getString(R.string.wallpaper_title_top) : title, TopWallpaperFragment.class.getName(), null, "top");
                break;
            case 703:
                tabAdapter.addTab(title == null ? getString(R.string.wallpaper_title_new) : title, NewWallpaperFragment.class.getName(), null, "new");
                break;
        }
    }

}
