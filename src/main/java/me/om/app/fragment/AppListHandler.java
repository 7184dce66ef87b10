/*
 * Delivers loader results to an AppListFragment through a weak reference, so pending messages do
 * not keep the fragment alive; once the fragment is collected, messages are dropped.
 */
package me.om.app.fragment;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

final class AppListHandler extends Handler {
    private WeakReference<AppListFragment> fragmentRef;
    
    public AppListHandler(AppListFragment fragment) 
    {
    	fragmentRef = new WeakReference<AppListFragment> (fragment);
    }

    @Override
    public void handleMessage(Message message)
    {
    	AppListFragment fragment = fragmentRef.get();
    	if(fragment != null) 
    	{
        	fragment.handleResult(message);
    	}
    }
}
