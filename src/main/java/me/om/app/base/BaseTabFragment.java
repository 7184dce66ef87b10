package me.om.app.base;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import me.om.ax.R;
import me.beldavia.customview.PagerSlidingTabStrip;

/**
 * A tab strip over a ViewPager whose pages come from a TabPagerAdapter. Subclasses set the
 * adapter and add their tabs in setupTabs (through openTab for numbered tabs). A subclass whose
 * tab list must be loaded first returns true from isAutoLoad: loadTabs starts the load, and once
 * it is in, setupTabs and refreshTabs are called. Page selections are reported to onTabSelected.
 */
public abstract class BaseTabFragment extends BaseFragment {

    public TabPagerAdapter tabAdapter;
    public PagerSlidingTabStrip tabStrip;
    public ViewPager viewPager;
    public ProgressBar mProgressBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = createContentView(inflater, container);
        tabStrip = (PagerSlidingTabStrip) v.findViewById(R.id.tabs);
        viewPager = (ViewPager) v.findViewById(R.id.viewPager);
        mProgressBar = (ProgressBar) v.findViewById(R.id.loading_progress);
        return v;
    }

    /** The fragment's view; it holds the tab strip (R.id.tabs) and the pager (R.id.viewPager). */
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.viewpager_layout, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (isAutoLoad()) {
            loadTabs();
        } else {
            setupTabs();
            refreshTabs();
        }
    }

    /** Sets the adapter the tabs are added to. */
    public final void setTabAdapter(TabPagerAdapter adapter) {
        tabAdapter = adapter;
    }

    /** Adds the tabs to tabAdapter (set by setTabAdapter first). */
    protected abstract void setupTabs();

    /** Starts loading the tab list when isAutoLoad is true; the load then calls setupTabs and refreshTabs. */
    protected void loadTabs() {
    }

    /** Adds the tab with the given number; a null title takes the tab's own title. */
    protected void openTab(int tabId, String title) {
    }

    /** The page shown first. */
    public int getDefaultPage() {
        return 0;
    }

    /** The key naming this tab screen, or null. */
    public abstract String getSyncKey();

    /** Called with the selected page and whether the user chose it. */
    protected void onTabSelected(int position, boolean fromUser) {
    }

    /** Called after setTabTitle has changed a tab's title. */
    protected void onTabTitle(int index, String title) {
    }

    /** Called with a load's result count and tag. */
    protected void onDataChanged(int count, String tag) {
    }

    /** Values handed to the tabs, or null. */
    protected String[] getTabArgs() {
        return null;
    }

    public int getListType() {
        return 0;
    }

    /** True when the tab list comes from a load (see loadTabs). */
    protected Boolean isAutoLoad() {
        return false;
    }

    /** The tab strip shows only when both hasTabs and shouldShowTabs are true. */
    protected boolean hasTabs() {
        return true;
    }

    protected Boolean shouldShowTabs() {
        return true;
    }

    /** True when the tabs share out the strip's width. */
    protected boolean shouldExpandTabs() {
        return false;
    }

    /** True when every page is kept alive instead of only the neighbours of the current one. */
    protected boolean keepAlive() {
        return false;
    }

    /** Puts the tabs added by setupTabs on the pager and the strip. */
    public final void refreshTabs() {
        if (tabAdapter == null || viewPager == null) {
            return;
        }
        setupPager();
    }

    /** Binds the pager, then the strip. */
    protected void setupPager() {
        initPager();
        initTabs();
    }

    /** Gives the pager the adapter and opens the default page. */
    protected final void initPager() {
        viewPager.setAdapter(tabAdapter);
        if (keepAlive() && tabAdapter.getCount() > 1) {
            viewPager.setOffscreenPageLimit(tabAdapter.getCount() - 1);
        }
        int page = getDefaultPage();
        if (page >= 0 && page < tabAdapter.getCount()) {
            viewPager.setCurrentItem(page, false);
        }
    }

    /** Binds the strip to the pager and reports the page shown. */
    protected final void initTabs() {
        if (tabStrip != null) {
            if (shouldExpandTabs()) {
                tabStrip.setShouldExpand(true);
            }
            tabStrip.setViewPager(viewPager);
            tabStrip.setOnPageChangeListener(new TabPageChangeListener(this));
            tabStrip.setVisibility(hasTabs() && shouldShowTabs() ? View.VISIBLE : View.GONE);
        } else {
            viewPager.setOnPageChangeListener(new TabPageChangeListener(this));
        }
        if (tabAdapter.getCount() > 0) {
            selectTab(viewPager.getCurrentItem(), false);
        }
    }

    /** Shows the page and reports it to onTabSelected. */
    public final void selectTab(int index, boolean fromUser) {
        if (viewPager != null && viewPager.getCurrentItem() != index) {
            viewPager.setCurrentItem(index);
        }
        onTabSelected(index, fromUser);
    }

    /** Changes the title of the tab at index. */
    public final void setTabTitle(int index, String title) {
        if (tabAdapter == null || index < 0 || index >= tabAdapter.tabTitles.size()) {
            return;
        }
        tabAdapter.tabTitles.set(index, title);
        if (tabStrip != null && viewPager != null && viewPager.getAdapter() != null) {
            tabStrip.populateTabStrip();
        }
        onTabTitle(index, title);
    }

    public final void setHomeAsUpEnabled(boolean enabled) {
        ActionBar actionBar = ((BaseActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(enabled);
        }
    }
}
