/*
 * Hosts the crack area as a pager of six fixed tabs: a categories list, a home list and four
 * CrackAppTabFragment lists split by type and order. setupPager creates the pager, sets its margin
 * drawable and then builds its tabs, which setupTabs puts into a TabPagerAdapter. onTabSelected
 * reports each tab's tag to AnalyticsLogger. selectCategoryTab lets other code jump straight to
 * the categories tab.
 */
package me.om.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import me.om.ax.R;
import me.om.app.base.BaseTabFragment;
import me.om.app.base.TabPagerAdapter;
import me.beldavia.utility.AnalyticsLogger;

/**
 * Tab host for the crack area. Tabs are added in setupTabs, and the order they are added in sets
 * each tab's pager position.
 */
public class CrackHomeFragment extends BaseTabFragment {

    @Override
    protected final View createContentView(LayoutInflater inflater, ViewGroup viewGroup) {
        // Inflated with viewGroup to get its layout params, but not attached to it.
        return (ViewGroup) inflater.inflate(R.layout.viewpager_layout_crack_app, viewGroup, false);
    }

    @Override
    protected final void setupPager() {
        this.initPager();
        this.viewPager.setPageMarginDrawable(R.drawable.page_margin);
        this.initTabs();
    }

    @Override
    protected final Boolean shouldShowTabs() {
        return true;
    }

    @Override
    public final int getDefaultPage() {
        // TAB_TOP is 1, which is the second tab added in setupTabs: the home list.
        return TAB_TOP;
    }

    private static final int TAB_HOME = 1;
    private static final int TAB_TOP = 1;

    @Override
    public final void setupTabs() {
        // Positions: 0 categories, 1 home, 2 hot games, 3 new games, 4 hot apps, 5 new apps. The
        // last argument of addTab is the tag that onTabSelected logs.
        setTabAdapter(new TabPagerAdapter(this));
        tabAdapter.disableHalfWidthFirstPage();
        String title = getString(R.string.crack_category);
        Bundle mArgs = new Bundle();
        if (title == null) {
            title = getString(R.string.crack_category);
        }
        tabAdapter.addTab(title, CrackCategoryGroupsFragment.class.getName(), mArgs, "crack_app/categories");

        mArgs = new Bundle();
        title = getString(R.string.crack_home);
        mArgs.putInt("TYPE_HOME", 1);
        if (title == null) {
            title = getString(R.string.crack_home);
        }
        tabAdapter.addTab(title, HomeListFragment.class.getName(), mArgs, "crack_app/mainpage");

        title = getString(R.string.crack_hot_game);
        mArgs = new Bundle();
        // crack_type "2" goes with the game tags and "1" with the app tags. crack_order is
        // topdownload for the hot tabs and topnew for the new ones.
        mArgs.putString("crack_type", "2");
        mArgs.putString("crack_order", "topdownload");
        if (title == null) {
            // When their own title is null, the four list tabs fall back to the top_new string
            // rather than retrying their own resource.
            title = getString(R.string.top_new);
        }
        tabAdapter.addTab(title, CrackAppTabFragment.class.getName(), mArgs, "crack_app/game/top");

        title = getString(R.string.crack_new_game);
        mArgs = new Bundle();
        mArgs.putString("crack_type", "2");
        mArgs.putString("crack_order", "topnew");
        if (title == null) {
            title = getString(R.string.top_new);
        }
        tabAdapter.addTab(title, CrackAppTabFragment.class.getName(), mArgs, "crack_app/game/new");

        title = getString(R.string.crack_hot_app);
        mArgs = new Bundle();
        mArgs.putString("crack_type", "1");
        mArgs.putString("crack_order", "topdownload");
        if (title == null) {
            title = getString(R.string.top_new);
        }
        tabAdapter.addTab(title, CrackAppTabFragment.class.getName(), mArgs, "crack_app/app/top");

        title = getString(R.string.crack_new_app);
        mArgs = new Bundle();
        mArgs.putString("crack_type", "1");
        mArgs.putString("crack_order", "topnew");
        if (title == null) {
            title = getString(R.string.top_new);
        }
        tabAdapter.addTab(title, CrackAppTabFragment.class.getName(), mArgs, "crack_app/app/new");

    }

    @Override
    public final String getSyncKey() {
        // No sync key is returned for this host.
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, after the base class's onResume.
        getActionBar(this.getString(R.string.crack));
        setSlidingEnabled(false);

    }

    /**
     * Left empty because setupTabs adds its tabs directly through tabAdapter.
     */
    @Override
    protected final void openTab(int tabId, String title) {

    }

    @Override
    protected final void onTabSelected(int position, boolean fromUserClick) {
        // Every selection logs a view under the tab's tag. Only user clicks also log a
        // crack_app_area event with value 1.
        String tag = tabAdapter.getTabTag(position);
        AnalyticsLogger.trackView(getActivity(), tag);
        if (fromUserClick) {
            AnalyticsLogger.trackEvent(getActivity(), "crack_app_area", tag, null, 1L);
        }
    }

    public final void selectCategoryTab() {
        // Moves the pager to position 0, the categories list added first in setupTabs.
        viewPager.setCurrentItem(0);
    }

}
