/*
 * Posts, at most about once a day, a notification summarising the apps that SyncService reports as
 * not downloaded. After the fourth notification switch check, it compares now with the last shown
 * time kept under not_downloaded_notification_shwon_lasttime in the BELDAVIA preferences. It then
 * fetches the list and records the new time. The notification's title counts every app and its
 * text names up to five.
 */
package me.beldavia.message.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;

import java.util.Calendar;
import java.util.List;

import me.om.ax.CommonNotificationReceiver;
import me.om.ax.R;
import me.om.ax.service.SyncService;
import me.beldavia.message.MessageTask;
import me.beldavia.model.AppUpdateInfo;
import me.beldavia.utility.AnalyticsLogger;
import me.beldavia.utility.BeldaViaUtils;

/**
 * Shows the not downloaded apps notification.
 */
public final class NotDownloadedTask extends MessageTask {
	private Context context = null;

	public NotDownloadedTask(Context context) {
		this.context = context;
	}

	@Override
	public void execute() {
		// check if need to show notification
		String switchKey = BeldaViaUtils.getNotificationSwitches(context)[3];
		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(context);
		if (!sharedPreferences.getBoolean(switchKey, true)) {
			return;
		}
		
		// check if shown this notification today
		SharedPreferences sp = context.getSharedPreferences("BELDAVIA", 0);
		long previous_shown_notification_time = sp.getLong(
				"not_downloaded_notification_shwon_lasttime", 0L);
		long current_time = System.currentTimeMillis();
		Calendar calendarLast = Calendar.getInstance();
		calendarLast.setTimeInMillis(previous_shown_notification_time);
		Calendar calendarCurrent = Calendar.getInstance();
		
		// Shows again when never shown or when more than 86400000 ms (24 hours) have passed. It
		// also shows when the current year (Calendar field 1), month (2) or day of month (5) is
		// higher than the stored one. E.g. last shown at 23:00 and now 08:00 the next day is only
		// 9 hours later, but the day of month is higher, so it shows.
		if (previous_shown_notification_time == 0 || current_time
				- previous_shown_notification_time > 86400000L
				|| calendarCurrent.get(1) > calendarLast.get(1)
				|| calendarCurrent.get(2) > calendarLast.get(2)
				|| calendarCurrent.get(5) > calendarLast.get(5)) {
			// show notification
		} else {
			return;
		}


		if (this.context != null) {
			List<?> list = SyncService.getNotDownloadedApps(context);

			// The time is stored only after a non-empty list is found, so a null or empty list
			// leaves the next call free to check again.
			if (list != null && !list.isEmpty()) {
				// record the current show time
				sp = context.getSharedPreferences("BELDAVIA", 0);
				SharedPreferences.Editor editor = sp.edit();
				editor.putLong("not_downloaded_notification_shwon_lasttime", current_time);
				editor.commit();
				
				String notificationTitle = String.valueOf(list.size()) + " "
						+ context.getString(R.string.notification_not_downloaded_summary);
				String summary = "";
				StringBuilder sbInfo = new StringBuilder();
				// Items are cast to AppUpdateInfo and empty or null names are skipped. The title
				// still uses the full size, e.g. seven apps give a title starting with 7 but at
				// most five names.
				for (int i = 0; i < list.size() && i < 5; i++) {
					String appName = ((AppUpdateInfo) list.get(i)).appName;
					if (appName != null && appName.length() > 0) {
						sbInfo.append(appName + ", ");
					}
				}
				summary = sbInfo.toString();
				if (summary != null && summary.length() > 0) {
					// Strips the trailing separator: "A, B, " becomes "A, B"; with no names
					// appended the summary stays empty.
					summary = (String) summary.subSequence(0, summary.lastIndexOf(", "));
				}

				// get icon from resource
				Bitmap largeIconBitmap = BitmapFactory.decodeResource(context
						.getResources(), R.drawable.notification_download);
				
				NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
				builder.setContentTitle(notificationTitle);
				builder.setContentText(summary);
				builder.setSmallIcon(R.drawable.icon);
				builder.setLargeIcon(largeIconBitmap);
				builder.setAutoCancel(true);
				builder.setPriority(Integer.MAX_VALUE);

				// create and setup the PendingIntent to launch when clicked
				Intent i = new Intent("me.beldavia.android.NOT_DOWNLOADED_NOTIFICATION_OPEN");
				i.setClassName(context.getPackageName(), 
						CommonNotificationReceiver.class.getName());
				// Both PendingIntents use request code -111111 but different actions, so they stay
				// distinct. The notification is also posted under -111111, so a later one replaces
				// it.
				PendingIntent pIntent = PendingIntent.getBroadcast(context, -111111, i, 
						PendingIntent.FLAG_UPDATE_CURRENT);
				builder.setContentIntent(pIntent);

				i = new Intent("me.beldavia.android.NOT_DOWNLOADED_NOTIFICATION_CHECKIT");
				i.setClassName(context.getPackageName(), 
						CommonNotificationReceiver.class.getName());
				PendingIntent pIntentCheckit = PendingIntent.getBroadcast(context, -111111, i, 
						PendingIntent.FLAG_UPDATE_CURRENT);
				builder.addAction(R.drawable.notification_icon_install, context
						.getString(R.string.notification_check_it_action),
						pIntentCheckit);

				Notification notification = builder.build();
				if (notification != null) {
					NotificationManager mNotificationManager = (NotificationManager) context
							.getSystemService(Context.NOTIFICATION_SERVICE);
					if (mNotificationManager != null) {
						AnalyticsLogger.trackView(context, "Notification/notDownloaded");
						mNotificationManager.notify(-111111, notification);
					}
				}
			}
		}
	}
}
