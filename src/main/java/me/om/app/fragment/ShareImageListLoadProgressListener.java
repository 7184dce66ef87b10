package me.om.app.fragment;

import android.widget.ProgressBar;

/**
 * Converts the load progress into a whole percentage for the bar.
 */
final class ShareImageListLoadProgressListener implements com.d.a.b.f.b_2 {
	final ShareImageBaseFragment fragment;
	final ProgressBar progressBar;

	ShareImageListLoadProgressListener(final ShareImageBaseFragment fragment, final ProgressBar progressBar) {
		this.fragment = fragment;
		this.progressBar = progressBar;
	}

	@Override
	public final void a(int current, int total) {
		int percentage = 0;
		if(total != 0) {
			// Integer math: 512 of 2048 gives 25. A total of 0 gives 0 instead of dividing.
			percentage = (100 * current) / total;
		}

		if(progressBar != null) {
			progressBar.setProgress(percentage);
		}
	}

}
