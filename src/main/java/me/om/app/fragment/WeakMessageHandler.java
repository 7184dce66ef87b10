/*
 * Holds its fragment only weakly, so queued messages do not keep the fragment alive. Each message
 * goes to onTopicInfoReceived only while the fragment still exists.
 */
package me.om.app.fragment;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

final class WeakMessageHandler extends Handler {
    WeakReference<TopicDetailsIconFragment> fragmentRef;

    public WeakMessageHandler(TopicDetailsIconFragment fragment) {
        fragmentRef = new WeakReference(fragment);
    }

    @Override
    public final void handleMessage(Message message) {
        if (fragmentRef.get() != null) {
            fragmentRef.get().onTopicInfoReceived(message);
        }
    }
}
