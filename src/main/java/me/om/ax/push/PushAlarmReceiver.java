package me.om.ax.push;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.PowerManager;

public class PushAlarmReceiver extends BroadcastReceiver {
    PushHandler handler;

    @Override
    public void onReceive(final Context context, Intent intent) {
        SharedPreferences mSharedPreferences = context
                .getSharedPreferences("BELDAVIA", Context.MODE_PRIVATE);
        boolean isSetAlarm = mSharedPreferences.getBoolean("is_set_alarm",
                false);
        if (isSetAlarm) {
            Editor editor = mSharedPreferences.edit();
            editor.putBoolean("is_set_alarm", false);
            editor.commit();
        } else {
            handler = new PushHandler(this, context);
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "");
            wl.acquire();
            Thread t = new Thread(new PushFetchTask(this, context));
            t.start();
            wl.release();
        }
    }

    public static void scheduleAlarm(Context context) {
        SharedPreferences mSharedPreferences = context
                .getSharedPreferences("BELDAVIA", Context.MODE_PRIVATE);
        Editor editor = mSharedPreferences.edit();
        editor.putBoolean("is_set_alarm", true);
        editor.commit();

        AlarmManager alarmManager = (AlarmManager) context
                .getSystemService(Context.ALARM_SERVICE);
        Intent i = new Intent(context, PushAlarmReceiver.class);
        PendingIntent pi = PendingIntent.getBroadcast(context, 0, i, 0);
        long period = mSharedPreferences.getLong("push_interval", 5 * 60);
        if (period < 5 * 60)
            period = 5 * 60;
        if (period > 24 * 60 * 60)
            period = 24 * 60 * 60;
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
                System.currentTimeMillis(), period * 1000,
                pi);
    }
}
