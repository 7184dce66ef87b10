/*
 * Relays messages to the fragment: each message, whatever its code, makes the fragment refresh its
 * buttons. The weak reference lets the fragment be collected while messages are still queued, and
 * those messages are then ignored.
 */
package me.om.app.fragment;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

final class PersonalAppsHandler extends Handler {
	
	public PersonalAppsHandler(PersonalAppsFragment fragment) {
		ownerRef = new WeakReference<PersonalAppsFragment>(fragment);
	}
	
    @Override
    final public void handleMessage(Message message) {

        PersonalAppsFragment owner = ownerRef.get();
        if(owner != null)
        	owner.refreshSelection();
    }
    
    private WeakReference<PersonalAppsFragment> ownerRef;
}
