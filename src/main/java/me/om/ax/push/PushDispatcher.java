package me.om.ax.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.Html;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.d.a.b.f_2;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import me.om.ax.R;
import me.om.app.base.AppActions;
import me.beldavia.api.request.DownloadEventTracker;
import me.beldavia.protobuf.FeaturedProto;
import me.beldavia.utility.AnalyticsLogger;
import me.beldavia.utility.AppDownloader;
import me.beldavia.utility.FeaturedLinkOpener;

import org.json.JSONException;
import org.json.JSONObject;

public final class PushDispatcher {

    protected static AppActions cachedHelper;

    public static void handlePush(Context context, String json) {
        try {
            JSONObject ob = new JSONObject(json);

            PushMessage msg = new PushMessage();
            msg.pushId = ob.getInt("id");
            msg.pushType = ob.optInt("linkType");
            msg.title = ob.optString("link");
            msg.message = ob.optString("title");
            msg.url = ob.optString("body");
            msg.iconUrl = ob.optString("appName");
            msg.imageUrl = ob.optString("icon");
            msg.action = ob.optString("image");
            msg.timestamp = System.currentTimeMillis();
            msg.priority = 0;
            if(msg.pushType == 6) {
                PushDispatcher.dispatchMessage(context, msg, true, true);
                AnalyticsLogger.trackEvent(context, "web_install", "background",
                        "download_app", 1);
            }else if (msg.pushType == 101) {
                Intent mainIntent = new Intent(
                        Intent.ACTION_MAIN, null);
                mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                SharedPreferences mSharedPreferences = context
                        .getSharedPreferences("BELDAVIA", Context.MODE_PRIVATE);

                long lastShowUnistallTime = mSharedPreferences
                        .getLong("show_unstall_notication_time", 0);
                List<ResolveInfo> infos = context.getPackageManager()
                        .queryIntentActivities(mainIntent, 0);
                
                
                for (ResolveInfo resolveInfo : infos) {
                    String packageName = resolveInfo.activityInfo.packageName;
                    long current = System.currentTimeMillis();
                    if (current - lastShowUnistallTime > 86400 * 1000
                            && packageName != null
                            && packageName.equals(msg.title)) {

                        String name = resolveInfo.activityInfo
                                .loadLabel(context.getPackageManager())
                                .toString();
                        msg.iconUrl = name;
                        Editor edit = mSharedPreferences.edit();
                        edit.putLong("show_unstall_notication_time", System.currentTimeMillis());
                        edit.commit();
                        
                        NotificationCompat.Builder nCompat = new NotificationCompat.Builder(context);
                        nCompat.setSmallIcon(R.drawable.icon);
                        
                        //content
                        Intent intent = new Intent("me.beldavia.android.PUSH_NOTIFICATION_ACTION_CLICK");
                        intent.setClassName(context.getPackageName(), PushNotificationReceiver.class.getName());
                        intent.setData(Uri.parse("push://msg?id=" + msg.pushId + "&linkType=" + msg.pushType + "&link="
                                + Uri.encode(msg.title, "%")));
                        PendingIntent pi = PendingIntent.getBroadcast(context, 0, intent, 0);
                        nCompat.setContentIntent(pi);
                        Notification nf = nCompat.build();
                        nf.flags |= Notification.FLAG_SHOW_LIGHTS;
                        nf.flags |= Notification.FLAG_NO_CLEAR;
                        nf.flags |= Notification.FLAG_ONGOING_EVENT;
                        nf.defaults = Notification.DEFAULT_SOUND;
                        nf.icon = R.drawable.notification_uninstall_icon;
                        nf.when = System.currentTimeMillis();
                        
                        RemoteViews remoteViews = new RemoteViews(
                                context.getPackageName(),
                                R.layout.notification_uninstall_app);
                        
                        String s = "";
                        String strArray[] = msg.url.split("xxxxx");
                        if(strArray.length >= 2){
                            s = strArray[0] + "<font color=#cc0029>" + msg.iconUrl + "</font>" + strArray[1];
                        }else if(strArray.length > 0) {
                            s = strArray[0] + "<font color=#cc0029>" + msg.iconUrl + "</font>";
                        }else {
                            s = "<font color=#fa0000>" + msg.iconUrl + "</font>" ;
                        }
                        
                        nCompat.setContent(remoteViews);
                        nf.contentView = remoteViews;
                        remoteViews.setTextViewText(R.id.id_content, Html.fromHtml(s));
                        
                        final NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
                        
                        String iconUrl = msg.imageUrl;
                        if (!TextUtils.isEmpty(iconUrl)){
                            f_2.a().a(iconUrl, new PushIconCallback(remoteViews,
                                    notificationManager, nf));
                        }
                        AnalyticsLogger.trackView(context,
                                "Notification_uninstall");
                    }
                }
            } else if (!messageExists(context, msg.pushId)) {
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && !TextUtils.isEmpty(msg.action)){
                    Bitmap bitmap = f_2.a().a(msg.action);
                    if(bitmap != null){
                        storeMessage(context, msg);
                        Intent intent = new Intent("me.beldavia.android.PUSH_NOTIFICATION_ACTION_CLICK");
                        intent.setClassName(context.getPackageName(), PushNotificationReceiver.class.getName());
                        intent.setData(Uri.parse("push://msg?id=" + msg.pushId + "&linkType=" + msg.pushType + "&link="
                                + Uri.encode(msg.title, "%")));
                        PendingIntent contentIntent = PendingIntent.getBroadcast(context, 0, intent, 0);
                        
                        Notification.Builder builder = new Notification.Builder(context);
                        builder.setContentIntent(contentIntent)
                        .setSmallIcon(R.drawable.notif_push)
                        .setStyle(new Notification.BigPictureStyle().bigPicture(bitmap).setSummaryText(msg.url))
                        .setWhen(System.currentTimeMillis())
                        .setContentTitle(msg.message)
                        .setContentText(msg.url)
                        .setAutoCancel(true)
                        .setDefaults(Notification.DEFAULT_SOUND);
                        Notification n = builder.build();
                        n.flags |= Notification.FLAG_NO_CLEAR;
                        n.flags |= Notification.FLAG_SHOW_LIGHTS;
                        NotificationManager nm = (NotificationManager) context
                                .getSystemService(Context.NOTIFICATION_SERVICE);
                        nm.notify(msg.pushId, n);
                    }
                }else{
                    storeMessage(context, msg);
                    Notification n = new Notification();
                    n.flags |= Notification.FLAG_SHOW_LIGHTS;
                    n.flags |= Notification.FLAG_AUTO_CANCEL;
                    n.flags |= Notification.FLAG_NO_CLEAR;
                    n.defaults = Notification.DEFAULT_SOUND;
                    n.icon = R.drawable.notif_push;
                    n.when = System.currentTimeMillis();
                    Intent intent = new Intent("me.beldavia.android.PUSH_NOTIFICATION_ACTION_CLICK");
                    intent.setClassName(context.getPackageName(), PushNotificationReceiver.class.getName());
                    intent.setData(Uri.parse("push://msg?id=" + msg.pushId + "&linkType=" + msg.pushType + "&link="
                            + Uri.encode(msg.title, "%")));
                    PendingIntent pi = PendingIntent.getBroadcast(context, 0, intent, 0);
                    n.setLatestEventInfo(context, msg.message, msg.url, pi);
                    NotificationManager nm = (NotificationManager) context
                            .getSystemService(Context.NOTIFICATION_SERVICE);
                    nm.notify(msg.pushId, n);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    
    public static void dispatchMessage(Context context, PushMessage msg,
            boolean nofromCache, boolean isCount) {
        if (msg != null) {
            switch (msg.pushType) {
                case 0:
                    try {
                        DownloadAppTask task = new DownloadAppTask(msg.title, context);
                        task.executeInParallel();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                break;
    
                case 1:
                    AppDownloader.openMarketPage(context, msg.title);
                break;
    
                case 2: {
                    try {
                        String arr[] = msg.title.split("\\|");
                        int type = Integer.parseInt(arr[0]);
                        FeaturedProto.Featured feature = new FeaturedProto.Featured();
                        feature.setId(0);
                        feature.setLinkType(type);
                        String link = arr[1];
                        if(arr.length >= 3){
                            link += "|";
                            link += arr[2];
                        }
                        feature.setLink(arr.length > 1 ? link : "");
                        Bundle bundle = DownloadEventTracker
                                .createReActionBundle("pushNotification");
                        FeaturedLinkOpener.openFeaturedLink(context, feature,
                                bundle, nofromCache);
        
                        DownloadEventTracker.trackEvent(context, "click",
                                "push_notification", null, type + "+" + link, "pushNotification",
                                null);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                break;
    
                case 3:
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(msg.title));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                break;
    
                case 5:
                    try {
                        Intent intent = new Intent();
                        intent.setClass(context, PushWebViewActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("URL", msg.title);
                        context.startActivity(intent);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                break;
    
                case 6:
                    try {
                        DownloadAppTask task = new DownloadAppTask(msg.title, context);
                        task.executeInParallel();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                break;
                
                case 101:
                    if(cachedHelper == null) {
                        cachedHelper = AppActions.create(context);
                    }
                    cachedHelper.startUninstallIntentInBackground(msg.title);
                    AnalyticsLogger.trackEvent(context, "Notification",
                            "uninstall", "click", 1);
                break;
            }
            if (isCount) {
                ExecutorService executor = Executors.newSingleThreadExecutor();
                executor.execute(new PushCountTask(context, msg));
                executor.shutdown();
            }
        }
    }

    private static void storeMessage(Context context, PushMessage msg) {
        ContentValues values = new ContentValues();
        values.put("msgid", msg.pushId);
        values.put("type", msg.pushType);
        values.put("url", msg.title);
        values.put("title", msg.message);
        values.put("body", msg.url);
        values.put("timestamp", msg.timestamp);
        values.put("status", msg.priority);
        values.put("imgurl", msg.action);
        context.getContentResolver().insert(PushMessageProvider.getContentUri(), values);
    }

    private static boolean messageExists(Context context, int pushid) {
        Cursor c = null;
        try {
            String whereSql = "msgid=" + pushid;
            c = context.getContentResolver().query(PushMessageProvider.getContentUri(), null, whereSql, null, null);
            if (c != null && c.getCount()!=0)
                return true;
            else
                return false;
        } catch (Exception ex) {
            ex.printStackTrace();
            // a failed lookup counts as already stored, so no notification is shown
            return true;
        } finally {
            if (c != null) {
                c.close();
                c = null;
            }
        }
    }
}
