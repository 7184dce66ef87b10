package me.om.app.fragment;

import android.view.View;

/**
 * Passes clicks on to the fragment.
 */
final class ActionClickListener2 implements
		android.view.View.OnClickListener {
	
	final AppDetailsFragment fragment;

	ActionClickListener2(AppDetailsFragment fragment) 	{
		this.fragment = fragment;
	};

	@Override
	public final void onClick(View v) {
		this.fragment.loadScreenshotsManually();
	}
	
}
