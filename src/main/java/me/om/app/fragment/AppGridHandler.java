package me.om.app.fragment;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Holds the fragment weakly so queued messages don't keep it alive. Messages arriving after
 * collection are dropped.
 */
final class AppGridHandler extends Handler {

    private WeakReference<AppGridFragment3> fragmentRef;

    public AppGridHandler(AppGridFragment3 fragment) {
        this.fragmentRef = new WeakReference<AppGridFragment3>(fragment);
    }

    @Override
    public final void handleMessage(Message msg) {
        AppGridFragment3 fragment = fragmentRef.get();
        if(fragment != null){
        	fragment.handleAppList(msg);
        }
    }
}
