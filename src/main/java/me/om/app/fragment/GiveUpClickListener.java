/*
 * Handles the give-up button on the send-failed retry screen: it hides both overlays, logs the
 * give-up event and closes the host activity, so the image details are never sent.
 */
package me.om.app.fragment;

import android.view.View;

import me.beldavia.utility.AnalyticsLogger;

final class GiveUpClickListener implements View.OnClickListener
{
    final ImageUploadFragment owner;

    GiveUpClickListener(ImageUploadFragment imageUploadFragment)
    {
        super();
        
         owner = imageUploadFragment;
    }

    @Override
    public final void onClick(View viewbutton)
    {
    	    owner.loadingLayout.setVisibility(View.GONE);
			owner.retryLayout.setVisibility(View.GONE);
			AnalyticsLogger.trackEvent(owner.getActivity(), "shareImage/Upload", "sent failed","give up",1);
			owner.getActivity().finish();
    }
    
}
