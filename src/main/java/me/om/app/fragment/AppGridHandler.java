/*
 * Passes messages to GlobalGameGridFragment.handleAppList through a weak reference, so a queued
 * message does not keep a discarded fragment alive; once the fragment is collected, messages are
 * dropped.
 */
package me.om.app.fragment;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

final class AppGridHandler extends Handler {

    private WeakReference<GlobalGameGridFragment> fragmentRef;

    public AppGridHandler(GlobalGameGridFragment fragment) {
        this.fragmentRef = new WeakReference<GlobalGameGridFragment>(fragment);
    }

    @Override
    public final void handleMessage(Message msg) {
        GlobalGameGridFragment fragment = fragmentRef.get();
        if(fragment != null){
        	fragment.handleAppList(msg);
        }
    }
}
