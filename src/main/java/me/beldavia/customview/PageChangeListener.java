/*
 * Keeps a PagerSlidingTabStrip in step with its ViewPager. While scrolling, it stores position and
 * offset on the strip, scrolls the tab row and redraws. An idle state snaps the strip to the
 * current tab, and a selection marks one tab view as selected. Each event is also passed on to the
 * strip's own pageChangeListener when one is set.
 */
package me.beldavia.customview;

import android.support.v4.view.ViewPager;

final class PageChangeListener implements ViewPager.OnPageChangeListener {
	
	final PagerSlidingTabStrip strip;
	
	PageChangeListener(PagerSlidingTabStrip strip) {
		this.strip = strip;
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		strip.selectedPosition = position;
		strip.positionOffset = positionOffset;

		// Pixel offset into the current tab: for example, an offset of 0.5 across a 200-pixel-wide
		// tab gives 100.
		int offset = (int) (positionOffset * strip.tabsContainer.getChildAt(position).getWidth());
		PagerSlidingTabStrip.scrollToChild(strip, position, offset);
		
		strip.invalidate();

		if (strip.pageChangeListener != null) {
			strip.pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
		if (state == ViewPager.SCROLL_STATE_IDLE) {
			// Once settled, offset 0 lines the strip up exactly on the page the pager stopped at.
			PagerSlidingTabStrip.scrollToChild(strip, strip.viewPager.getCurrentItem(), 0);
		}

		if (strip.pageChangeListener != null) {
			strip.pageChangeListener.onPageScrollStateChanged(state);
		}
	}

	@Override
	public final void onPageSelected(int position) {
		// Unlike the other two callbacks, the outer listener is told of a selection before the
		// tabs' selected states change.
		if (strip.pageChangeListener != null) {
			strip.pageChangeListener.onPageSelected(position);
		}
		
		if(strip.tabsContainer!=null && strip.tabsContainer.getChildCount()>0){
			// Exactly the tab at position becomes selected; a position past the last tab leaves
			// every tab unselected.
			for(int i=0;i<strip.tabsContainer.getChildCount();i++){
				if(position==i){
					strip.tabsContainer.getChildAt(i).setSelected(true);
				}else{
					strip.tabsContainer.getChildAt(i).setSelected(false);
				}
			}
		}
	}
	
}
