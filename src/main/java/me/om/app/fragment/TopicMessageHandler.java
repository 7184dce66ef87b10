/*
 * Forwards every message to the fragment's onTopicLoaded while holding the fragment only weakly,
 * so a pending message doesn't keep it alive; messages that arrive after it is collected are
 * dropped.
 */
package me.om.app.fragment;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

final class TopicMessageHandler extends Handler
{
    private WeakReference<me.om.app.fragment.TopicDetailFragment> fragmentRef;

    public TopicMessageHandler(me.om.app.fragment.TopicDetailFragment topicFragment)
    {
        fragmentRef = new WeakReference<me.om.app.fragment.TopicDetailFragment>(topicFragment);
    }

    @Override
    public final void handleMessage(Message msg)
    {
       if(fragmentRef.get()!=null) {
    	   fragmentRef.get().onTopicLoaded(msg);
       }
    }
}
