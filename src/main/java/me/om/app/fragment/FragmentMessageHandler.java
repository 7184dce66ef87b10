/*
 * Passes each message to the fragment's handleResult on the looper of the thread that built the
 * handler. It holds the fragment only through a weak reference, and it drops messages that arrive
 * after the fragment has been collected.
 */
package me.om.app.fragment;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Class for processing messages sent from VoteReviewSubmitThread
 * 
 */
final class FragmentMessageHandler extends Handler {

    WeakReference<BaseReviewListFragment> fragmentRef;

    public FragmentMessageHandler(final BaseReviewListFragment fragment) {
        super();
        fragmentRef = new WeakReference<BaseReviewListFragment>(fragment);
    }

    @Override
    public void handleMessage(final Message msg) {

        BaseReviewListFragment fragment = fragmentRef.get();
        if (fragment != null) {
            fragment.handleResult(msg);
        }
    }

}
