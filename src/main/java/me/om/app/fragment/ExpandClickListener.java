package me.om.app.fragment;

import android.view.View;

final class ExpandClickListener implements android.view.View.OnClickListener 
{
	final RetryablePage owner;
	
	ExpandClickListener(RetryablePage fragment)
	{
		owner = fragment;
	}
	
    @Override
    public final void onClick(View v) 
    {
        owner.errorView.setVisibility(View.GONE);
        owner.loadingView.setVisibility(View.VISIBLE);
        // Further taps do nothing until a listener is set on retryView again, so repeated taps
        // cannot start extra reloads.
        owner.retryView.setOnClickListener(null);
        
        owner.reload();
    }
}
