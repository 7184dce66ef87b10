/*
 * Click listener set on the description icon; each click toggles the fragment's description
 * between expanded and collapsed.
 */
package me.om.app.fragment;

import android.view.View;

final class AlternativeDescriptionClickListener implements View.OnClickListener {
	
	final AlternativeAppsFragment fragment;
	
	AlternativeDescriptionClickListener(AlternativeAppsFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		fragment.toggleDescription();
	}
	
}
