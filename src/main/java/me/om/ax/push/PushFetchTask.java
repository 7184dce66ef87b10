package me.om.ax.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import me.beldavia.api.request.GenericRequest;
import me.beldavia.json.JsonObject;
import me.beldavia.net.http.ApiResponse;

final class PushFetchTask implements Runnable {

    final PushAlarmReceiver receiver;

    final Context context;

    PushFetchTask(PushAlarmReceiver receiver, Context context) {
        this.receiver = receiver;
        this.context = context;
    }

    public final void run() {
        ApiResponse response = (ApiResponse) new GenericRequest(context, "push/message")
                .fetch(new String[] {});
        if (response != null) {
            Object object = response.getMeta().get("Pi");
            if (object != null) {
                SharedPreferences mSharedPreferences = context
                        .getSharedPreferences("BELDAVIA", Context.MODE_PRIVATE);
                Long l = Long.valueOf(object.toString());
                long p = mSharedPreferences.getLong("push_interval", 0);
                if (l != p) {
                    Editor editor = mSharedPreferences.edit();
                    editor.putLong("push_interval", l);
                    editor.commit();
                    if (receiver.handler != null)
                        receiver.handler
                                .sendEmptyMessage(0);
                }
            }
            JsonObject error = (JsonObject) response.getData();
            if (error != null) {
                PushDispatcher.handlePush(context, error.toString());
            }
        }
    }
}
