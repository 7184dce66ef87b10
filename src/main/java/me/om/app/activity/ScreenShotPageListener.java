/*
 * Keeps the screenshot page indicator in step with the pager. Each selected page makes pageControl
 * rebuild its indicators for that position, and scroll callbacks are ignored.
 */
package me.om.app.activity;

import android.support.v4.view.ViewPager;

final class ScreenShotPageListener implements ViewPager.OnPageChangeListener {
	final ScreenShotActivity activity;

	ScreenShotPageListener(ScreenShotActivity act) {
		activity = act;
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
	}

    @Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

    @Override
	public final void onPageSelected(int position) {
		activity.pageControl.rebuildIndicators(position);
	}
}
