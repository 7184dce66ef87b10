/*
 * Pager adapter over a list of fragments that are already created, each with a title, filled
 * through addPage. The page at position i, and its title, come from the i-th addPage call. addPage
 * does not call notifyDataSetChanged, so a pager that already has this adapter is not told about
 * pages added later.
 */
package me.om.app.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public final class TabFragmentAdapter extends FragmentPagerAdapter {
    public TabFragmentAdapter(BaseViewPagerFragment fragment, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.owner = fragment;
    }

    @Override
    public final CharSequence getPageTitle(int index) {
        return pages.get(index).title;
    }

    @Override
    public final Fragment getItem(int index) {
        return pages.get(index).fragment;
    }

    @Override
    public final int getCount() {
        return pages.size();
    }

    public final void addPage(Fragment fragment, String title) {
        pages.add(new TabEntry(this, fragment, title));
    }

    List<TabEntry> pages = new ArrayList<TabEntry>();
    final BaseViewPagerFragment owner;
}
