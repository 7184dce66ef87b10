/*
 * Keeps the AppsStatusProvider records in step with package install and removal broadcasts. The
 * package name is cut from the intent data after its first colon, and for an added package that
 * some row lists as original_package, an app_installed event is logged. A replacing install only
 * refreshes the status to 600, and a removal drops the app record and its tracking entry. A fresh
 * install refreshes status, system/user type, install location and size, may delete the stored
 * file path, reports the install on a background thread when the row has a download id and name,
 * and cancels notification -66666 when the package is this app. All exceptions are swallowed.
 */
package me.om.ax;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;

import com.beldavia.android.trackping.b.TrackingManager;

import event.tracker.client.AnalyticsTracker;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import me.myapps.AppsStatusProvider;
import me.beldavia.utility.AppDownloader;
import me.beldavia.utility.BeldaViaUtils;

public class UninstallReceiver extends BroadcastReceiver {
	public static String installedAction = "me.beldavia.android.lite.INSTALLED_NOTIFICATION";

	@Override
	public void onReceive(Context context, Intent intent) {
		if (null != intent && ("android.intent.action.PACKAGE_ADDED".equalsIgnoreCase(intent.getAction()) || "android.intent.action.PACKAGE_REMOVED".equalsIgnoreCase(intent.getAction()))) {
			try {
				// For example, "package:com.example.app" gives "com.example.app"; with no colon,
				// indexOf returns -1 and the whole string is kept.
				String physicalPackageName = intent.getDataString().substring(intent.getDataString().indexOf(":") + 1);

				if ("android.intent.action.PACKAGE_ADDED".equals(intent.getAction())) {
					Cursor c = context.getContentResolver().query(AppsStatusProvider.getContentUri(context), new String[] { "package" },
							"original_package ='" + physicalPackageName + "'", null, null);

					String pkg = "";

					if (null != c) {
						if (c.moveToFirst()) {
							pkg = c.getString(0);
						}
						c.close();
						c = null;
					}

					// Logged only when a row maps the physical package name to a store package;
					// unknown packages log nothing.
					if (!TextUtils.isEmpty(pkg)) {
						Map<String, String> values = new HashMap<String, String>();
						values.put("pkg", pkg);
						AnalyticsTracker.getInstance(context).getLogger().logEvent("app_installed", values);
					}
				}
				
				// Checked before the removal branch, so a PACKAGE_REMOVED carrying EXTRA_REPLACING
				// (the old half of an update) is treated as a refresh and the record is kept.
				if (intent.getAction().equals("android.intent.action.PACKAGE_REPLACED") || intent.getBooleanExtra("android.intent.extra.REPLACING", false)) {
					ContentValues refreshvalue = new ContentValues();
					refreshvalue.put("status", 600);
					AppDownloader.refreshInstalledVersion(context, refreshvalue, physicalPackageName);
				} else if ("android.intent.action.PACKAGE_REMOVED".equalsIgnoreCase(intent.getAction())) {
					AppDownloader.removeAppRecord(context, physicalPackageName);

					TrackingManager.getInstance().removeRegression(physicalPackageName);

				} else {
					PackageInfo pkgInfo = context.getPackageManager().getPackageInfo(physicalPackageName, 0);
					// 0 for packages flagged FLAG_SYSTEM, 1 for all others.
					int appType = (pkgInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) > 0 ? 0 : 1;
					int pkgStateFlag = BeldaViaUtils.getInstallState(context, pkgInfo);
					
					ContentValues refreshvalue = new ContentValues();
					refreshvalue.put("status", 600);
					refreshvalue.put("apptype", appType);
					refreshvalue.put("location", pkgStateFlag);
					refreshvalue.put("package_size", BeldaViaUtils.getApkSize(pkgInfo));
					
					AppDownloader.refreshInstalledVersion(context, refreshvalue, physicalPackageName);
					// Clean up install file if needed
					boolean deleteApkAfterInstalled = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("delete_apk_after_installed", true);
					if(!deleteApkAfterInstalled) {
						Cursor cursor = context.getContentResolver().query(AppsStatusProvider.getContentUri(context), new String[] { "path" }, "original_package ='" + physicalPackageName + "'", null, null);
						String path = null;
						if (cursor != null) {
							if(cursor.moveToFirst()) {
								path = cursor.getString(0);
							}
							cursor.close();
							if(path != null && !"".equals(path)) {
								File f = new File(path);
								if(f.exists()) {
									f.delete();
								}
							}
						}
					}
					
					Cursor c = context.getContentResolver().query(AppsStatusProvider.getContentUri(context), new String[] { "appdownloadingid", "appname", "package" }, "original_package ='" + physicalPackageName + "'", null, null);
					// Stays -1 when no row matches, so the report below needs a row with a
					// positive download id and a non-empty name.
					int appDownloadingId = -1;
					String appName = null;
					String pkg = null;
					if (null != c) {
						if (c.moveToFirst()) {
							appDownloadingId = c.getInt(0);
							appName = c.getString(1);
							pkg = c.getString(2);
						}
						c.close();
						c = null;
					}
					if (appDownloadingId > 0 && !TextUtils.isEmpty(appName)) {
						String androidId = Settings.Secure.getString(context.getContentResolver(), "android_id");

						// Each report creates a new cached thread pool and runs
						// UninstallReportTask there, which keeps the call off the receiver's
						// thread.
						Executors.newCachedThreadPool().execute(new UninstallReportTask(this, context, pkg, androidId));
					}

					// cancel our own notification when this app itself was installed
					if (physicalPackageName.equals(context.getPackageName())) {
						NotificationManager mNM = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
						mNM.cancel(-66666);
					}
				}

			} catch (Exception e) {

			}
		}
	}
}
