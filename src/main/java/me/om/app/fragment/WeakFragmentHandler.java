/*
 * Delivers messages to TopRatedHandlerFragment.handleResult through a weak reference, so a queued
 * message neither keeps the fragment alive nor reaches it after it is collected.
 */
package me.om.app.fragment;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

final class WeakFragmentHandler extends Handler {

    WeakReference<TopRatedHandlerFragment> fragmentRef;

    public WeakFragmentHandler(
            TopRatedHandlerFragment fragment) {
        this.fragmentRef = new WeakReference<TopRatedHandlerFragment>(fragment);
    }

    @Override
	public final void handleMessage(Message msg) {
        TopRatedHandlerFragment fragment = fragmentRef.get();
        if (fragment != null) {
            fragment.handleResult(msg);
        }
	}
}
