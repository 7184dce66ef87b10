/*
 * Handles taps on the retry image shown after a failed or skipped image upload. With a network it
 * restarts the upload through retryUpload and logs the retry. Without one it shows a
 * connection-error toast and leaves the retry image in place.
 */
package me.om.app.fragment;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import me.om.ax.R;
import me.beldavia.utility.AnalyticsLogger;
import me.beldavia.utility.BeldaViaUtils;

final class RetryUploadClickListener implements View.OnClickListener
{
    final ImageUploadFragment owner;

    RetryUploadClickListener(ImageUploadFragment imageUploadFragment)
    {
        super();
        
         owner = imageUploadFragment;
    }

    @Override
    public final void onClick(View viewbutton)
    {
    if(BeldaViaUtils.isNetworkAvailable((Context) owner.getActivity()))
    {
    	 owner.retryUpload();
    	 AnalyticsLogger.trackEvent(owner.getActivity(), "shareImage/Upload", "image","retry",1);

    	
    }else
    {
        Toast.makeText(owner.getActivity(), R.string.network_conn_error, Toast.LENGTH_LONG).show();
    }
    }
    
}
