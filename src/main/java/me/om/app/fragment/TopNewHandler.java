/*
 * Passes messages to GlobalNewHomeFragment.applyListResult through a weak reference, so queued
 * messages do not keep a discarded fragment alive; after it is collected, they are dropped.
 */
package me.om.app.fragment;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

final class TopNewHandler extends Handler {

    private WeakReference<GlobalNewHomeFragment> fragmentRef;

    public TopNewHandler (GlobalNewHomeFragment fragment) {
        this.fragmentRef = new WeakReference<GlobalNewHomeFragment>(fragment);
    }

    @Override
    public final void handleMessage (Message msg) {
        GlobalNewHomeFragment fragment = fragmentRef.get();
        if(fragment != null){
        	fragment.applyListResult(msg);
        }
    }
}
