/*
 * Forwards each message to the fragment's onMessage. It holds the fragment weakly, so pending
 * delayed messages do not keep the fragment reachable; once the fragment is collected, messages
 * are dropped.
 */
package me.om.app.fragment;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

final class MessageHandler extends Handler {
    WeakReference<ImageActivityFragment> fragmentRef;
    public MessageHandler(ImageActivityFragment frag) {
        this.fragmentRef = new WeakReference<ImageActivityFragment>(frag);
    }

    @Override
    public final void handleMessage(Message msg) {
        if (this.fragmentRef.get() != null) {
            this.fragmentRef.get().onMessage(msg);
        }

    }
}
