package me.beldavia.customview;

import android.view.ViewTreeObserver;

/**
 * Runs once after the tabs of populateTabStrip are laid out: marks the pager's current page as
 * selected and scrolls the strip to its tab.
 */
final class TabLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	
	final PagerSlidingTabStrip strip;
	
	TabLayoutListener(PagerSlidingTabStrip strip) {
		this.strip = strip;
	}

	@Override
	public final void onGlobalLayout() {
		strip.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		strip.selectedPosition = strip.viewPager.getCurrentItem();
		PagerSlidingTabStrip.scrollToChild(strip, strip.selectedPosition, 0);
	}
	
}
