package me.om.ax.push;

import android.content.Context;

import me.beldavia.request.ApiRequest;

final class PushCountTask implements Runnable {

    final Context context;
    final PushMessage message;
    PushCountTask(Context context, PushMessage message) {
        this.context = context;
        this.message = message;
    }
    
    public final void run() {
        Context c = context;
        int messageId = message.pushId;
        String mBaseUrl = "http://api.backend.example";
        try {
            ApiRequest.create(c, mBaseUrl).setPath("push/counts")
                    .addParam("id", String.valueOf(messageId)).execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
}
