/*
 * Forwards each message to the vote detail fragment through a weak reference, so a queued message
 * does not keep the fragment alive and is dropped once the fragment has been collected.
 */
package me.om.app.fragment;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

final class FragmentHandler extends Handler {
    WeakReference<VoteDetailFragment> fragmentRef;

    public FragmentHandler(VoteDetailFragment voteDetailFragment) {
        fragmentRef = new WeakReference(voteDetailFragment);
    }

    @Override
    public final void handleMessage(Message message) {
        if(fragmentRef.get() != null)
            fragmentRef.get().handleMessage(message);
    }
}
