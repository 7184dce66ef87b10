/*
 * Pager adapter that creates each tab's fragment on demand from a class name and arguments. It
 * keeps four parallel lists indexed by position: TabInfo, uppercase title, width value and tag.
 * addTab appends to all four and clearTabs empties all four, each followed by
 * notifyDataSetChanged, so the lists always stay the same length. Page 0 can be shown at half
 * width, as set by a boolean resource unless that is disabled.
 */
package me.om.app.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.Locale;

import me.om.ax.R;
import me.beldavia.customview.PageIconProvider;

public final class TabPagerAdapter extends FragmentStatePagerAdapter implements PageIconProvider {
    /**
     * This constructor leaves fragmentManager null; only the two-argument constructor sets it.
     */
    public TabPagerAdapter(Fragment owner) {
        super(owner.getChildFragmentManager());
        this.context = owner.getActivity();
        halfWidthFirstPage = owner.getResources().getBoolean(R.bool.half_width_at_page0);
    }

    public TabPagerAdapter(Fragment owner, boolean disableHalfWidth) {
        super(owner.getChildFragmentManager());
        this.fragmentManager = owner.getChildFragmentManager();
        this.context = owner.getActivity();
        if (disableHalfWidth) {
            halfWidthFirstPage = false;
        } else {
            halfWidthFirstPage = owner.getResources().getBoolean(R.bool.half_width_at_page0);
        }
    }

    public final void addTab(String title, String className, Bundle arguments, String tab) {
        addTab(title, className, arguments, tab, 0);
    }

    public final void addTab(String title, String className, Bundle arguments, String tab, int width) {
        // The title is uppercased with English rules, so for example "Top apps" becomes "TOP APPS"
        // on any device locale. The TabInfo keeps the original text under _title.
        tabTitles.add(title.toUpperCase(Locale.ENGLISH));
        tabWidths.add(width);
        tabs.add(new TabInfo(title, className, arguments));
        tabTags.add(tab);
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return tabs.size();
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        return getTabTitle(position);
    }

    /**
     * Returns the width value given to addTab, which is 0 for tabs added with the four-argument
     * overload.
     */
    @Override
    public final int getPageIconRes(int index) {
        return tabWidths.get(index);
    }

    @Override
    public final Fragment getItem(int position) {
        TabInfo info = tabs.get(position);
        // Builds a new fragment on each call; saving and restoring page state is handled by
        // FragmentStatePagerAdapter.
        return Fragment.instantiate(context, info.className, info.args);
    }

    public final String getTabTag(int tabIndex) {
        return tabIndex >= 0 && tabIndex < tabTags.size() ? tabTags.get(tabIndex) : null;
    }

    @Override
    public final float getPageWidth(int position) {
        // When enabled, page 0 takes half the pager width; every other page uses the default width
        // of 1.0.
        return halfWidthFirstPage && position == 0 ? 0.5f : super.getPageWidth(position);
    }

    public final String getTabTitle(int index) {
        // An index past the end gives an empty title; for example, with 3 tabs, index 3 returns
        // "".
        return tabTitles != null && index <= tabTitles.size() - 1 ? tabTitles.get(index) : "";
    }

    /**
     * Removes every tab, so the tabs can be added again.
     */
    public final void clearTabs() {
        tabTitles.clear();
        tabWidths.clear();
        tabs.clear();
        tabTags.clear();
        notifyDataSetChanged();
    }

    public final void disableHalfWidthFirstPage() {
        halfWidthFirstPage = false;
    }

    FragmentManager fragmentManager;
    Context context;
    ArrayList<TabInfo> tabs = new ArrayList<TabInfo>();
    ArrayList<String> tabTitles = new ArrayList<String>();
    ArrayList<Integer> tabWidths = new ArrayList<Integer>();
    ArrayList<String> tabTags = new ArrayList<String>();
    boolean halfWidthFirstPage = true;
}
