package me.om.app.fragment;

import android.view.View;

final class ExpandClickListener implements android.view.View.OnClickListener 
{
	final StatusListFragment owner;
	
	ExpandClickListener(StatusListFragment fragment)
	{
		owner = fragment;
	}
	
    @Override
    public final void onClick(View v) 
    {
        owner.retryGroup.setVisibility(View.GONE);
        owner.loadingView.setVisibility(View.VISIBLE);
        // Further taps do nothing until a listener is set on retryButton again, so repeated taps
        // cannot start extra reloads.
        owner.retryButton.setOnClickListener(null);
        
        owner.reload();
    }
}
