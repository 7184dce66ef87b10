package me.om.app.fragment;

import android.view.View;

import me.om.ax.R;

/**
 * The current visibility of the popup layout decides whether it is shown or hidden. The button
 * icon is swapped to match.
 */
final class TipsPopupClickListener implements View.OnClickListener {
	
	final AppDetailsFragment fragment;
	
	TipsPopupClickListener(AppDetailsFragment fragment){
		this.fragment = fragment;
	}
	

	@Override
	public final void onClick(View arg0) {
		boolean expanded = fragment.popupLayout.getVisibility() == View.VISIBLE;
		if(expanded){
			fragment.popupLayout.setVisibility(View.GONE);
			fragment.popupButton.setImageResource(R.drawable.more_show);
		}
		else{
			fragment.popupLayout.setVisibility(View.VISIBLE);
			fragment.popupButton.setImageResource(R.drawable.more_hide);	   				
		}
	}
	
}
