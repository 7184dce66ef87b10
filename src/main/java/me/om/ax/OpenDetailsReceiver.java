/*
 * Reacts to notification broadcasts about finished downloads. For the DETAILS action it takes the
 * download id from the last path segment of the intent data and looks up that download's package
 * in AppsStatusProvider. It then opens the package's details, cancels the notification with the
 * same id, hides the row in DownloadProvider, collapses the status bar and logs an event. The
 * other actions only log analytics, and any exception is printed and swallowed.
 */
package me.om.ax;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import java.util.List;

import me.myapps.AppsStatusProvider;
import me.beldavia.android.download.DownloadProvider;
import me.beldavia.utility.AnalyticsLogger;
import me.beldavia.utility.BeldaViaUtils;

public class OpenDetailsReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		if (null != intent) {
			try {
				String action = intent.getAction();
				if ("android.intent.action.DETAILS".equals(action)) {

					// get download id
					Uri data = intent.getData();
					List<String> segments = data.getPathSegments();
					// The last segment must be an integer, e.g. a path ending in "/42" gives 42; a
					// non-numeric segment throws and is caught below.
					int downloadId = Integer.valueOf(segments.get(segments.size() - 1));
					
					// get package name
					Cursor c = context.getContentResolver().query(AppsStatusProvider.getContentUri(context), new String[] { "package" }, "appdownloadingid='" + downloadId + "'", null, null);
					// Stays empty when no row matches, and openAppDetails is still called with the
					// empty string.
					String pkg = "";
					if (c != null && c.moveToFirst()) {
						pkg = c.getString(0);
					}
					if (c != null) {
						c.close();
						c = null;
					}
					
					// open details
					BeldaViaUtils.openAppDetails(context, pkg);
					
					// close notification 
					NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
					nm.cancel(downloadId);			
					
					// hide from download list
					ContentValues values = new ContentValues();
					// Sets visibility to 2 on the DownloadProvider row whose _id equals the
					// download id.
					values.put("visibility", 2);
					context.getContentResolver().update(DownloadProvider.getContentUri(context), values, "_id='" + downloadId + "'", null);
					
					// collapse status bar
					BeldaViaUtils.collapseStatusBar(context);
					
					// log event
					AnalyticsLogger.trackEvent(context, "Notification", "downloadCompleted", "details", 0L);
		
				} else if (action.endsWith("me.beldavia.android.DOWNLOAD_COMPLETE_INSTALLED_NOTIFICATION")) {
					// Matched with endsWith, so any action ending in this suffix is counted,
					// whatever prefix precedes it.
					AnalyticsLogger.trackEvent(context, "Notification", "downloadCompleted", "install", 0L);
				} else if (action.endsWith("me.beldavia.android.DOWNLOAD_COMPLETE_INSTALLED_NOTIFICATION_ENTIREROW")) {
					AnalyticsLogger.trackEvent(context, "Notification", "downloadCompleted", "entireRow", 0L);
				} else if (action.endsWith("me.beldavia.android.DOWNLOAD_COMPLETE_NOTIFICATION_SHOW")) {
					AnalyticsLogger.trackView(context, "Notification/downloadCompleted");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
