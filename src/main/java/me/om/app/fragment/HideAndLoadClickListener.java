/*
 * Click handler for AppDetailsFragment that hides the given view, then replaces the fragment's
 * detailsLoadTask with a new DetailsLoadTask and starts it, so each click launches a fresh load.
 */
package me.om.app.fragment;

import android.view.View;

final class HideAndLoadClickListener implements View.OnClickListener {
	
	final AppDetailsFragment fragment;
	final View hideView;
	
	HideAndLoadClickListener(AppDetailsFragment fragment, View hideView){
		this.fragment = fragment;
		this.hideView = hideView;
	}
	

	@Override
	public final void onClick(View v) {
		hideView.setVisibility(View.GONE);
		fragment.detailsLoadTask = new DetailsLoadTask(fragment);
		fragment.detailsLoadTask.start();
	}
	
}
