/*
 * Background task that posts a notification telling the user a newer build is available. Tapping
 * it opens MainActivity with INTENT_SHOW_UPDATE_DIALOG set. It posts only when more than a day has
 * passed since the stored last-shown time, the upgrade info has a URL, the installed version code
 * is below upgrade.count, and AUTO_SHOW_UPDATE_COUNT is above zero. The last-shown time is kept in
 * the BELDAVIA preferences and saved only after the notification code completes without an
 * exception.
 */
package me.beldavia.message.notification;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.text.TextUtils;
import android.util.Log;

import me.om.ax.R;
import me.om.app.activity.MainActivity;
import me.beldavia.message.MessageTask;
import me.beldavia.model.SearchRequest;
import me.beldavia.utility.AnalyticsLogger;
import me.beldavia.utility.ConfigManager;
import me.beldavia.utility.BeldaViaUtils;

public final class UpdateNotifier extends MessageTask {

    private Context context;

    public UpdateNotifier (Context context) {

        this.context = context;
    }

    @Override
    public final void execute() {

        Context ctx = context;
        SharedPreferences sharedPrefs = ctx.getSharedPreferences("BELDAVIA", Context.MODE_PRIVATE);
        // A default of 0 lets the first run pass the time check.
        long normalTs = sharedPrefs.getLong("CLIENT_UPDATES_NOTIF_LASTTIME", 0);
        long currentTs = System.currentTimeMillis();

        // check the time, show at most once a day
        if ((currentTs - normalTs) <= 24 * 60 * 60 * 1000) {
            // 24 * 60 * 60 * 1000 is 86,400,000 ms, so the task returns unless strictly more than
            // one day has passed.
            return;
        }

        ConfigManager configmgr = ConfigManager.getInstance(ctx);
        SearchRequest upgrade = configmgr.getUpgradeInfo();
        if (upgrade == null || TextUtils.isEmpty(upgrade.url)) {
            return;
        }

        // check version, show only if needed
        if (BeldaViaUtils.getVersionCode(ctx) >= upgrade.count) {
            return;
        }

        // A missing key counts as 3, and zero or below stops the notification.
        if (sharedPrefs.getInt("AUTO_SHOW_UPDATE_COUNT", 3) <= 0) {
            return;
        }

        try {
            NotificationManager notifManager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
            // Removes any earlier notification with the same id before posting the new one.
            notifManager.cancel(-444444);
            String title = ctx.getString(R.string.notification_self_update_summary);
            String text = ctx.getString(R.string.notification_self_update_descr);

            NotificationCompat.Builder builder = new NotificationCompat.Builder(ctx);

            builder.setContentText(text);
            builder.setContentTitle(title);
            builder.setSmallIcon(R.drawable.icon);
            builder.setAutoCancel(true);
            builder.setPriority(Integer.MAX_VALUE);

            if (TaskStackBuilder.create(ctx) != null) {

                Intent clickIntent = new Intent(ctx, MainActivity.class);
                clickIntent.putExtra("INTENT_SHOW_UPDATE_DIALOG", true);
                clickIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                // Request code 0 and flags 0 are used for the click PendingIntent.
                PendingIntent resultPendingIntent = PendingIntent.getActivity(ctx, 0, clickIntent, 0);
                builder.setContentIntent(resultPendingIntent);

                final NotificationManager mNotificationManager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
                AnalyticsLogger.trackView(ctx, "Notification/1mobileUpgrade");
                AnalyticsLogger.trackView(ctx, "1mobile_update_notification");
                mNotificationManager.notify(-444444, builder.build());
            }

            // The timestamp is stored whether or not the block above posted anything.
            sharedPrefs.edit()
                    .putLong("CLIENT_UPDATES_NOTIF_LASTTIME", System.currentTimeMillis())
                    .commit();

        } catch (Exception e) {
            // On failure the timestamp is not saved, so the next run tries again.
            Log.e("UpdateNotifier", "Failed to show update notification", e);
        }
    }
}
