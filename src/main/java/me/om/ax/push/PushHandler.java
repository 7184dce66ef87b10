package me.om.ax.push;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

final class PushHandler extends Handler {
    private WeakReference<PushAlarmReceiver> receiverRef;
    private Context context;

    public PushHandler(PushAlarmReceiver receiver, Context context) {
        this.context = context;
        receiverRef = new WeakReference<PushAlarmReceiver>(receiver);
    }

    public final void handleMessage(Message msg) {
        switch (msg.what) {
        case 0:
            if (receiverRef.get() != null) {
                PushAlarmReceiver updater = receiverRef.get();
                PushAlarmReceiver.scheduleAlarm(context);
            }
            break;
        }
    }
}
