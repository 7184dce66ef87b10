/*
 * Pager adapter over a fixed list of prebuilt page views. Instantiating a position adds that view
 * to the pager and returns the view itself as the page key; destroying a position removes the view
 * again.
 */
package me.om.app.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

final class GuidePagerAdapter extends PagerAdapter
{

    final GuideActivity activity;
    private List pages;

    public GuidePagerAdapter(GuideActivity guideActivity, List list)
    {
        activity = guideActivity;
        pages = list;
    }

    @Override
    public final void destroyItem(View view, int i, Object obj)
    {
        ((ViewPager)view).removeView((View)pages.get(i));
    }

    @Override
    public final int getCount()
    {
        // The adapter holds the caller's list by reference, so the count follows that list's
        // current size.
        return pages.size();
    }

    @Override
    public final Object instantiateItem(View view, int i)
    {
        ((ViewPager)view).addView((View)pages.get(i));
        return pages.get(i);
    }

    /**
     * Because instantiateItem returns the view as its key, a page matches its object only when
     * both are the same instance.
     */
    @Override
    public final boolean isViewFromObject(View view, Object obj)
    {
        return view == obj;
    }
}
