/*
 * Handles the retry button on the send-failed screen. If the image upload never produced
 * uploadInfo, it only disables the send item. Otherwise, with a network, it shows the loading
 * overlay and calls sendImage again; without one it shows a connection-error toast.
 */
package me.om.app.fragment;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import me.om.ax.R;
import me.beldavia.utility.AnalyticsLogger;
import me.beldavia.utility.BeldaViaUtils;

final class SendRetryClickListener implements View.OnClickListener
{
    final ImageUploadFragment owner;

    SendRetryClickListener(ImageUploadFragment imageUploadFragment)
    {
        super();
         owner = imageUploadFragment;
    }

    @Override
    public final void onClick(View viewbutton)
    {
    if (owner.uploadInfo== null){
    	owner.sendMenuItem.setEnabled(false);
    	} 
    else{
    	if(BeldaViaUtils.isNetworkAvailable((Context) owner.getActivity()))
    	{
    		owner.loadingLayout.setVisibility(View.VISIBLE);
			owner.retryLayout.setVisibility(View.GONE);
    	 owner.sendImage();
    	 AnalyticsLogger.trackEvent(owner.getActivity(), "shareImage/Upload", "sent failed","retry",1);

    	
    	}else
    	{
        Toast.makeText(owner.getActivity(), R.string.network_conn_error, Toast.LENGTH_LONG).show();
    	}
    }
    
    }
    
}
