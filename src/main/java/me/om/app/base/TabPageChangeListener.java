/*
 * Keeps a BaseTabFragment's tab selection in step with the pager. Each newly selected page index
 * is passed to selectTab with true, and scroll callbacks are ignored.
 */
package me.om.app.base;

import android.support.v4.view.ViewPager;

final class TabPageChangeListener implements ViewPager.OnPageChangeListener {

  final BaseTabFragment fragment;

  TabPageChangeListener(BaseTabFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onPageSelected(int index) {
    fragment.selectTab(index, true);
  }

  @Override
  public final void onPageScrolled(int position, float offset, int offsetPixels) {}

  @Override
  public final void onPageScrollStateChanged(int state) {}
}
