/*
 * Two-tab screen for one category, with "hot" and "new" tabs. Each shows CategoryAppListFragment
 * with the category id and an order of "top" or "new". It inflates its own pager layout, and
 * setupPager sets up the pager, its page margin and then the tabs. Its overrides of openTab and
 * onTabSelected are empty, so the tabs come only from setupTabs.
 */
package me.om.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import me.om.ax.R;
import me.om.app.base.BaseTabFragment;
import me.om.app.base.TabPagerAdapter;

public class CrackCategoryFragment extends BaseTabFragment {

    private String categoryName;
    /**
     * getDefaultPage returns this value in place of a requested page 1.
     */
    private int  newPageIndex = 1000;
    @Override
    protected final void openTab(int tabId, String tabTitle) {
    }

    @Override
    protected final void onTabSelected(int position, boolean scrollDir) {
    }

    @Override
    public final String getSyncKey() {
        return null;
    }
    
    @Override
    protected final View createContentView(LayoutInflater inflater, ViewGroup container) {
        return (ViewGroup) inflater.inflate(R.layout.viewpager_layout_crack_app, container, false);
    }

    @Override
    protected final void setupPager() {
        // Order matters: base pager setup first, then the margin drawable on viewPager, then the
        // tabs.
        initPager();

        viewPager.setPageMarginDrawable(R.drawable.page_margin);

        initTabs();
    }
    
    @Override
    protected final Boolean shouldShowTabs() {
        return true;
    }
    @Override
    public final int getDefaultPage() {
        // With no arguments or no "DEFAULT_PAGE" the result is 0; a value of 1 becomes
        // newPageIndex (1000); any other value is returned unchanged.
        int index = 0;
        Bundle args = this.getArguments();
        if (args != null) {
            index = args.getInt("DEFAULT_PAGE", 0);
            if(index == 1){
                index = newPageIndex;
            }
        }
        return index;
    }

    @Override
    public final void setupTabs() {
        setTabAdapter(new TabPagerAdapter(this));
        tabAdapter.clearTabs();
        int cateId=0;
        
        Bundle args = this.getArguments();
        // Without arguments, the category id stays 0 and categoryName stays null, which onResume
        // then passes to the action bar.
        if (args == null) {
            args = new Bundle();
        } else{
            cateId = args.getInt("CATER");
            this.categoryName = args.getString("CATER_DETAIL");
        }
        Bundle newArgs = new Bundle();
        String tabName = getString(R.string.crack_hot);
        newArgs.putString( "crack_category_id", Integer.toString(cateId));
        newArgs.putString( "crack_category_order", "top" );
        // The tab's display name also serves as its tag.
        tabAdapter.addTab(tabName != null ? tabName : getString(R.string.crack_hot), CategoryAppListFragment.class.getName(), newArgs, tabName);
        
        // A new bundle per tab keeps the "new" order from overwriting the "top" order of the first
        // tab.
        newArgs = new Bundle();
        newArgs.putString( "crack_category_id", Integer.toString(cateId));
        tabName = getString(R.string.crack_new);
        newArgs.putString( "crack_category_order", "new" );
        tabAdapter.addTab(tabName != null ? tabName : getString(R.string.crack_new), CategoryAppListFragment.class.getName(), newArgs, tabName);
    
        // Tabs stretch to fill the width of the strip.
        tabStrip.setShouldExpand(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplied on every resume, with up navigation turned off.
        getActionBar(this.categoryName);
        setHomeAsUpEnabled(false);
        
    }
    
    @Override
    public void onStop() {
        super.onStop();
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
