/*
 * Turns a current/total count into an integer percentage on an optional progress bar, e.g. 512 of
 * 2048 gives 25, while a total of 0 gives 0.
 */
package me.om.app.fragment;

import android.widget.ProgressBar;

final class ImageDownloadProgressListener implements com.d.a.b.f.b_2 {
	final ShareImageBaseFragment fragment;
	final ProgressBar progressBar;

	ImageDownloadProgressListener(final ShareImageBaseFragment fragment, final ProgressBar progressBar) {
		this.fragment = fragment;
		this.progressBar = progressBar;
	}

	@Override
	public final void a(int current, int total) {
		int percentage = 0;
		if(total != 0) {
			percentage = (100 * current) / total;
		} 
		
		if(progressBar != null){
			progressBar.setProgress(percentage);
		}
	}
}
