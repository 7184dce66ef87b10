package me.om.app.fragment;

import android.view.View;

/**
 * Passes clicks on to the fragment.
 */
final class LoadScreenshotsClickListener implements
		android.view.View.OnClickListener {
	
	final AppDetailsFragment fragment;

	LoadScreenshotsClickListener(AppDetailsFragment fragment) 	{
		this.fragment = fragment;
	};

	@Override
	public final void onClick(View v) {
		this.fragment.loadScreenshotsManually();
	}
	
}
