/*
 * Maps progress and max reports onto the ProgressWheel's 0 to 360 scale, revealing the wheel first
 * if it is gone.
 */
package me.om.app.fragment;

import android.view.View;

import me.beldavia.ui.ProgressWheel;

final class ImageLoadProgressListener implements com.d.a.b.f.b_2 {

	public ImageLoadProgressListener(WallpaperDetailPageFragment fragment, ProgressWheel progressWheel) {
		this.fragment = fragment;
		this.progressWheel = progressWheel;
	}

	final WallpaperDetailPageFragment fragment;

	private ProgressWheel progressWheel;

	@Override
	public final void a(int progress, int max) {
		if(progressWheel.getVisibility() == View.GONE){
			progressWheel.setVisibility(View.VISIBLE);
			// The reset keeps a stale value from an earlier load from showing.
			progressWheel.setProgress(0);
		}
		
		if(max != 0){
			// Widening to long keeps progress * 360 from overflowing int; e.g. 50 of 200 gives 90.
			// A max of 0 is skipped, avoiding division by zero.
			progressWheel.setProgress((int) ((long) progress * 360 / max));
		}
	}

}
