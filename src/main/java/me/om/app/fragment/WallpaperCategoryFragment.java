/*
 * Shows one wallpaper category as two tabs, top and new, each a child fragment given the
 * category's id and name. onCreate reads both values from its arguments before calling the base
 * onCreate, and setupTabs adds the two tabs through openTab. onResume titles the action bar with
 * the category name and turns sliding off. Selecting a tab logs a page view under that tab's tag.
 */
package me.om.app.fragment;

import android.os.Bundle;

import me.om.app.base.BaseTabFragment;
import me.om.app.base.TabPagerAdapter;
import me.om.ax.R;
import me.beldavia.utility.AnalyticsLogger;

public class WallpaperCategoryFragment extends BaseTabFragment {
    private String categoryName = "";
    private int categoryId = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle args=getArguments();
        if (args!=null) {
            // Without a CATER entry the id stays -1. Bundle.getString returns null when
            // CATER_DETAIL is absent, and that null replaces the empty default.
            categoryId = args.getInt("CATER", -1);
            categoryName = args.getString("CATER_DETAIL");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public final int getListType() {
        return 0;
    }

    @Override
    public final void setupTabs() {
        setTabAdapter(new TabPagerAdapter(this, true));
        // 704 and 705 are the codes openTab switches on; a null name selects the default
        // string-resource titles.
        openTab(704, null);
        openTab(705, null);
        tabStrip.setShouldExpand(true);
    }

    @Override
    final protected String[] getTabArgs() {
        return new String[]{String.valueOf(categoryId)};
    }

    @Override
    public final String getSyncKey() {
        return null;
    }

    @Override
    public void onStart() {
        super.onStart();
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
    public void onResume() {
        super.onResume();
        getActionBar(categoryName);
        setSlidingEnabled(false);
    }

    @Override
    protected final boolean shouldExpandTabs() {
        return true;
    }

    // 704: top wallpapers tab, 705: new wallpapers tab
    @Override
    protected final void openTab(int tabCode, String tabName) {
        // An empty name is treated like null, so the tab falls back to its resource title.
        if (tabName != null && tabName.length() == 0) {
            tabName = null;
        }
        Bundle extra = new Bundle();
        switch (tabCode) {
            case 704:
                // The id goes through getTabArgs as a string and is parsed back to an int, so -1
                // arrives as -1.
                extra.putInt("DETAIL_CHILD_CATER_ID", Integer.valueOf(getTabArgs()[0]));
                extra.putString("GA_CATEGORY_NAME", categoryName);
                // The last argument is the tab's path string, for example
                // "wallpapers_categories/Abstract/Top" for a category named Abstract.
                tabAdapter.addTab(tabName == null ? getString(R.string.wallpaper_title_top) : tabName, CategoryTopFragment.class.getName(), extra,
                        "wallpapers_categories/" + categoryName + "/Top");
                break;
            case 705:
                extra.putInt("DETAIL_CHILD_CATER_ID", Integer.valueOf(getTabArgs()[0]));
                extra.putString("GA_CATEGORY_NAME", categoryName);
                tabAdapter.addTab(tabName == null ? getString(R.string.wallpaper_title_new) : tabName, CategoryNewFragment.class.getName(), extra,
                        "wallpapers_categories/" + categoryName + "/New");
                break;
            // Any other code adds no tab.
            default:
                break;
        }
    }

    @Override
    protected final void onTabSelected(int position, boolean isRecommend) {
        String tabTag = this.tabAdapter.getTabTag(position);
        // Logs the tag that the adapter holds for the selected position; isRecommend plays no
        // part.
        AnalyticsLogger.trackView(this.getActivity(), tabTag);
    }

}
