/*
 * Tab click handler that moves the pager to this tab. If this tab is already the strip's selected
 * position, it also calls the strip's tabListener onRetry.
 */
package me.beldavia.customview;

import android.view.View;

final class TabClickListener implements View.OnClickListener {
	
	final PagerSlidingTabStrip strip;
	final int position;

	TabClickListener(PagerSlidingTabStrip strip, int position) {
		this.strip = strip;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		strip.viewPager.setCurrentItem(position);
		
		if (position == strip.selectedPosition 
				&& strip.tabListener != null) {
			strip.tabListener.onRetry();
		}
	}
	
}
