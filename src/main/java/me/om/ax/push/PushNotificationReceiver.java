package me.om.ax.push;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class PushNotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action != null) {
            if (action.equals("me.beldavia.android.PUSH_NOTIFICATION_ACTION_CLICK")) {

                NotificationManager nm = (NotificationManager) context
                        .getSystemService(Context.NOTIFICATION_SERVICE);
                nm.cancel(1000);
                Uri uri = intent.getData();
                if (uri != null && uri.getScheme().equals("push")) {
                    int id = Integer.valueOf(uri.getQueryParameter("id"));
                    int linkType = Integer.valueOf(uri.getQueryParameter("linkType"));
                    String link = uri.getQueryParameter("link");
                    link = link != null ? Uri.decode(link) : null;
                    if (id != -1) {
                        Context actionContext = context.getApplicationContext();
                        ContentValues values = new ContentValues();

                        values.put("status", 1);
                        ContentResolver resolver = actionContext.getContentResolver();
                        resolver.update(PushMessageProvider.getContentUri(), values, "msgid = '" + id + "'", null);
                        PushMessage msg = new PushMessage();
                        msg.pushId = id;
                        msg.pushType = linkType;
                        msg.title = link;
                        PushDispatcher.dispatchMessage(context, msg, true, true);
                    }
                }
            }
        }
    }

}
