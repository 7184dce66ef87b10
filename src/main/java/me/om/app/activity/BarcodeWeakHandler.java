package me.om.app.activity;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Holds the activity weakly so queued messages do not keep it alive. Message contents are ignored.
 */
final class BarcodeWeakHandler extends Handler
{

    private WeakReference activityRef;

    public BarcodeWeakHandler(BarcodeRequestActivity barcoderequestactivity)
    {
        activityRef = new WeakReference(barcoderequestactivity);
    }

    @Override
    public final void handleMessage(Message message)
    {
        if (activityRef.get() != null)
            ((BarcodeRequestActivity)activityRef.get()).onRequestTimeout();
    }
}
