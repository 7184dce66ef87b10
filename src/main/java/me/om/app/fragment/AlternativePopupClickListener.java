/*
 * Click listener set on the description text itself; like the icon listener, each click calls
 * toggleDescription on the owning fragment.
 */
package me.om.app.fragment;

import android.view.View;

final class AlternativePopupClickListener implements View.OnClickListener {
	
	final AlternativeAppsFragment fragment;
	
	AlternativePopupClickListener(AlternativeAppsFragment alternativeAppsFragment){
		this.fragment = alternativeAppsFragment;
	}

	@Override
	public final void onClick(View v) {
		fragment.toggleDescription();
	}
	
}
