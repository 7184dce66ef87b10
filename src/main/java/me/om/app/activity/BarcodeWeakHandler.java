/*
 * Handler that calls onRequestTimeout on the barcode activity for any message it receives. It
 * holds the activity only through a weak reference, so queued messages do not keep a closed
 * activity in memory.
 */
package me.om.app.activity;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

final class BarcodeWeakHandler extends Handler
{

    private WeakReference activityRef;

    public BarcodeWeakHandler(BarcodeRequestActivity barcodeRequestActivity)
    {
        activityRef = new WeakReference(barcodeRequestActivity);
    }

    @Override
    public final void handleMessage(Message message)
    {
        if (activityRef.get() != null)
            ((BarcodeRequestActivity)activityRef.get()).onRequestTimeout();
    }
}
