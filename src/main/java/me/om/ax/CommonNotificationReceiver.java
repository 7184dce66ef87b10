/*
 * Handles the button and dismiss broadcasts from the app's notifications, matching each action
 * string case-insensitively. Each branch records an AnalyticsLogger event and cancels its
 * notification where it has one. It then opens a screen, the APK installer, a launched app or a
 * share sheet, and clears a showing flag in a private shared preferences file. The helpers add
 * FLAG_ACTIVITY_NEW_TASK to every intent because a receiver's Context is not an Activity. They
 * also swallow start failures so one bad target cannot crash the receiver.
 */
package me.om.ax;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import me.om.app.activity.MyAppsApkManagerActivity;
import me.om.app.activity.MyAppsDownloadActivity;
import me.om.app.activity.MyAppsUpdateActivity;
import me.myapps.AppsStatusProvider;
import me.om.ax.service.SyncService;
import me.beldavia.utility.AnalyticsLogger;
import me.beldavia.utility.AppDownloader;
import me.beldavia.utility.BeldaViaUtils;

public class CommonNotificationReceiver extends BroadcastReceiver {
	
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// A null or empty action is ignored. The notification manager is fetched once and may be
		// null, so every cancel is guarded.
		if (action != null && action.length() != 0) {
			NotificationManager mNotificationMgr = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);
			// Dismissing only clears the showing flag; no activity starts and no event is logged.
			if (action.equalsIgnoreCase("me.beldavia.android.UPDATES_NOTIFICATION_DELETE")) {
				clearAppUpdateFlag(context);
			} else if (action.equalsIgnoreCase("me.beldavia.android.UPDATES_NOTIFICATION_OPEN")) {
				AnalyticsLogger.trackEvent(context, "Notification", "appUpdate", "appupdate", 1L);
				startActivityWithExtras(context, MyAppsUpdateActivity.class.getName(), null);
				clearAppUpdateFlag(context);
				// The extra 2Day event is logged only when SyncService.isTwoDayNotification
				// returns true.
				if (SyncService.isTwoDayNotification(context)) {
					AnalyticsLogger.trackEvent(context, "Notification", "2Day", "appUpdate", 1L);
				}
			} else if (action.equalsIgnoreCase("me.beldavia.android.UPDATES_NOTIFICATION_UPDATE_ALL")) {
				AnalyticsLogger.trackEvent(context, "Notification", "appUpdate", "updateAll", 1L);
				if (mNotificationMgr != null) {
					// -99999 is the id this branch cancels. The flag is cleared only together with
					// that cancel, when the manager exists.
					mNotificationMgr.cancel(-99999);
					clearAppUpdateFlag(context);
				}
				// Selects rows with status '500' whose update_ignored_versioncode is '0' or NULL,
				// ordered by apptype and then percent_update, both descending, so downloads start
				// in that order.
				Cursor cursor = context.getContentResolver().query(
                        AppsStatusProvider.getContentUri(context), AppDownloader.appColumns,
                        "status='500' AND (update_ignored_versioncode = '0' OR update_ignored_versioncode IS NULL )", null, "apptype DESC, percent_update DESC");
                // Rows are read from the first to past the last, so a null or empty cursor starts
                // no download.
                if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                    while (!cursor.isAfterLast()) {
                        // The numeric indices are positions in AppDownloader.appColumns;
                        // reordering that array changes which values reach startDownload.
                        AppDownloader.startDownload(context, cursor.getString(1), cursor.getString(6),
                                cursor.getString(12), cursor.getString(8), cursor.getString(16), cursor.getInt(15),
                                cursor.getString(13), 1, false, 0, false, cursor.getString(29), cursor.getString(30));
                        cursor.moveToNext();
                    }
                }
                // Closed outside the loop's guard so an empty cursor is released too.
                if (cursor != null) {
                	cursor.close();
                }
               BeldaViaUtils.collapseStatusBar(context);
               // The status bar collapse and the toast happen even when no row matched.
               Toast.makeText(context, R.string.notification_update_all_toast, Toast.LENGTH_SHORT).show();
			} else if (action.equalsIgnoreCase("me.beldavia.android.NOT_INSTALL_NOTIFICATION_DELETE")) {
				clearNotInstalledFlag(context);
			} else if (action.equalsIgnoreCase("me.beldavia.android.NOT_INSTALL_NOTIFICATION_OPEN")) {
				clearNotInstalledFlag(context);
				AnalyticsLogger.trackEvent(context, "Notification", "notInstalled", "entireRow", 1L);
				startActivityWithExtras(context, MyAppsDownloadActivity.class.getName(), null);
			} else if (action.equalsIgnoreCase("me.beldavia.android.NOT_INSTALL_NOTIFICATION_INSTALL")) {
				AnalyticsLogger.trackEvent(context, "Notification", "notInstalled", "checkIt", 1L);
				if (mNotificationMgr != null) {
					// -333333 is the not-installed notification id, and its flag is cleared only
					// together with the cancel.
					mNotificationMgr.cancel(-333333);
					clearNotInstalledFlag(context);
				}
				// Unlike the cancel above, the activity starts even when the notification manager
				// is null.
				startActivityWithExtras(context, MyAppsDownloadActivity.class.getName(), null);
			} else if (action.equalsIgnoreCase("me.beldavia.android.SELF_UPDATE_NOTIFICATION_OPEN")) {
				AnalyticsLogger.trackEvent(context, "Notification", "1mobileUpgrade", "entireRow", 1L);
				// FILE_URI is passed to installApk, which does nothing for a null or empty value.
				String fileUri = intent.getStringExtra("FILE_URI");
                installApk(context, fileUri);
			} else if (action.equalsIgnoreCase("me.beldavia.android.SELF_UPDATE_NOTIFICATION_UPGRADE")) {
				AnalyticsLogger.trackEvent(context, "Notification", "1mobileUpgrade", "upgrade", 1L);
				if (mNotificationMgr != null) {
					// -444444 is the self-update notification id; no showing flag is cleared here.
					mNotificationMgr.cancel(-444444);
				}
				String fileUri1 = intent.getStringExtra("FILE_URI");
                installApk(context, fileUri1);
                BeldaViaUtils.collapseStatusBar(context);
			} else if (action.equalsIgnoreCase("me.beldavia.android.INSTALLED_NOTIFICATION_OPEN")) {
				AnalyticsLogger.trackEvent(context, "Notification", "installCompleted", "entireRow", 1L);
				try {
                    // The package comes from the APP_PKG query parameter of the intent's data URI.
                    // When that package has no launch intent, the failing call is caught and
                    // nothing opens.
                    Uri notiUriOpen = intent.getData();
                    if (notiUriOpen != null) {
                        String pkg = notiUriOpen.getQueryParameter("APP_PKG");
                        Intent openIntent = context.getPackageManager().getLaunchIntentForPackage(pkg);
                        openIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(openIntent);
                    }
                } catch (Exception e) {
                }
			} else if (action.equalsIgnoreCase("me.beldavia.android.INSTALLED_NOTIFICATION_LAUNCH")) {
				AnalyticsLogger.trackEvent(context, "Notification", "installCompleted", "launch", 1L);
				// The notification id comes from the APP_NOTIFICATION_ID extra, or -1 if it is
				// absent.
				int notid = intent.getIntExtra("APP_NOTIFICATION_ID", -1);
				if (mNotificationMgr != null) {
                    mNotificationMgr.cancel(notid);
                }
                Uri notiUriLaunch = intent.getData();
                if (notiUriLaunch != null) {
                    String pkg = notiUriLaunch.getQueryParameter("APP_PKG");
                    // A missing or empty APP_PKG skips the launch, but the notification has
                    // already been cancelled above.
                    if (pkg != null && pkg.length() > 0) {
                        try {
                            Intent openIntent = context.getPackageManager().getLaunchIntentForPackage(pkg);
                            openIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(openIntent);
                            BeldaViaUtils.collapseStatusBar(context);
                        } catch (Exception ignore) {
                        }
                    }
                }
			} else if (action.equalsIgnoreCase("me.beldavia.android.INSTALLED_NOTIFICATION_SHARE")) {
				AnalyticsLogger.trackEvent(context, "Notification", "installCompleted", "share", 1L);
				// The id is read and cancelled the same way as in the launch branch.
				int notid = intent.getIntExtra("APP_NOTIFICATION_ID", -1);
				if (mNotificationMgr != null) {
                    mNotificationMgr.cancel(notid);
                }
                Uri notiUriShare = intent.getData();
                if (notiUriShare != null) {
                    String pkg = notiUriShare.getQueryParameter("APP_PKG");
                    String appName = notiUriShare.getQueryParameter("APP_NAME");
                    // Both APP_NAME and APP_PKG must be non-empty before createShareIntent is
                    // called; any failure to start the share is swallowed.
                    if (appName != null && pkg != null && appName.length() > 0 && pkg.length() > 0) {
                        try {
                            Intent shareIntent = BeldaViaUtils.createShareIntent(context, appName, pkg);
                            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(shareIntent);
                            BeldaViaUtils.collapseStatusBar(context);
                        } catch (Exception ignore) {
                        }
                    }
                }
			} else if (action.equalsIgnoreCase("me.beldavia.android.NOT_DOWNLOADED_NOTIFICATION_OPEN")) {
				AnalyticsLogger.trackEvent(context, "Notification", "notDownloaded", "entireRow", 1L);
				startActivityWithExtras(context, MyAppsDownloadActivity.class.getName(), null);
			} else if (action.equalsIgnoreCase("me.beldavia.android.NOT_DOWNLOADED_NOTIFICATION_CHECKIT")) {
				AnalyticsLogger.trackEvent(context, "Notification", "notDownloaded", "checkIt", 1L);
				if (mNotificationMgr != null) {
					// -111111 is the not-downloaded notification id; no showing flag is cleared
					// for it.
					mNotificationMgr.cancel(-111111);
				}
				startActivityWithExtras(context, MyAppsDownloadActivity.class.getName(), null);				
			} else if (action.equalsIgnoreCase("android.intent.action.DOWNLOAD_ERROR")) {
				// This branch only logs an analytics event and a debug line; it cancels nothing
				// and clears no flag.
				AnalyticsLogger.trackEvent(context, "my_apps_downloading", "click_button", "report", 1L);
				Log.d("CommonNotificationReceiver", "================== Download Error Broadcast =================");
			} else if (action.equalsIgnoreCase("me.beldavia.android.OLD_VERSION_INSTALLED_NOTIFICATION_OPEN")) {
				String pkgName = intent.getStringExtra("PACKAGE");
				// MyAppsUpdateActivity receives the PACKAGE extra unchanged, possibly null,
				// together with a TYPE value.
				Bundle b = new Bundle();
				b.putString("PACKAGE", pkgName);
				b.putInt("TYPE", 0);// 0新安装
				startActivityWithExtras(context, MyAppsUpdateActivity.class.getName(), b);
				clearOldVersionFlag(context);
				AnalyticsLogger.trackEvent(context, "Notification", "appUpdate", "new_install", 1L);
			} else if (action.equalsIgnoreCase("me.beldavia.android.OLD_VERSION_INSTALLED_NOTIFICATION_DELETE")) {
				clearOldVersionFlag(context);
			} else if (action.equalsIgnoreCase("me.beldavia.android.COMMON_APP_NOTIFICATION_OPEN")) {
				String pkgName2 = intent.getStringExtra("PACKAGE");
				Bundle b2 = new Bundle();
				b2.putString("PACKAGE", pkgName2);
				b2.putInt("TYPE", 1);// 常规app
				startActivityWithExtras(context, MyAppsUpdateActivity.class.getName(), b2);
				// Clears the same app-update showing flag that the main update notification uses.
				clearAppUpdateFlag(context);
				AnalyticsLogger.trackEvent(context, "Notification", "appUpdate", "common", 1L);
				if (SyncService.isTwoDayNotification(context)) {
					AnalyticsLogger.trackEvent(context, "Notification", "2Day", "appUpdate_common", 1L);
				}
			} else if (action.equalsIgnoreCase("me.beldavia.android.COMMON_APP_NOTIFICATION_DELETE")) {
				clearAppUpdateFlag(context);
			} else if (action.equalsIgnoreCase("me.beldavia.android.COMMON_APP_BACKGROUND_UPDATE_NOTIFICATION_OPEN")) {
				String pkgName3 = intent.getStringExtra("PACKAGE");
				Bundle b3 = new Bundle();
				b3.putString("PACKAGE", pkgName3);
				b3.putInt("TYPE", 1);// 常规app
				startActivityWithExtras(context, MyAppsUpdateActivity.class.getName(), b3);
				clearAppUpdateFlag(context);
				// Same flow as the common-app branch; only the analytics label differs.
				AnalyticsLogger.trackEvent(context, "Notification", "appUpdate", "common_no_data_usage", 1L);
				if (SyncService.isTwoDayNotification(context)) {
					AnalyticsLogger.trackEvent(context, "Notification", "2Day", "appUpdate_common", 1L);
				}
			} else if (action.equalsIgnoreCase("me.beldavia.android.APK_CLEAN_NOTIFICATION_OPEN")) {
				// Opens the APK manager screen without cancelling a notification or clearing a
				// flag.
				startActivityWithExtras(context, MyAppsApkManagerActivity.class.getName(), null);
				AnalyticsLogger.trackEvent(context, "Notification", "2Day", "apkManger", 1L);
			}
		}
	}
	
	private static void clearOldVersionFlag(Context context) {
		// Each clear helper writes false to one key in the same private preferences file. commit()
		// writes synchronously, so the change is stored before onReceive returns.
		SharedPreferences settings = context.getSharedPreferences("BELDAVIA", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("OLD_VERSION_INSTALLED_NOTIFICATION_IS_SHOWING", false);
		editor.commit();
	}

	private static void clearAppUpdateFlag(Context context) {
		SharedPreferences settings = context.getSharedPreferences("BELDAVIA", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("APP_UPDATE_NOTIFICATION_IS_SHOWING", false);
		editor.commit();
	}
	
	private static void clearNotInstalledFlag(Context context) {
		SharedPreferences settings = context.getSharedPreferences("BELDAVIA", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("APP_NOT_INSTALLED_NOTIFICATION_IS_SHOWING", false);
		editor.commit();
	}

	/**
	 * Starts an explicit component in this package by class name; FLAG_ACTIVITY_NEW_TASK is
	 * required because the Context is not an Activity. On success the status bar is collapsed. Any
	 * failure, such as an ActivityNotFoundException, is swallowed.
	 */
	private static void startActivityWithExtras(Context context, String className, Bundle extras) {
        try {
            Intent i = new Intent();
            i.setClassName(context, className);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (extras != null) {
            	i.putExtras(extras);
            }
            context.startActivity(i);
            BeldaViaUtils.collapseStatusBar(context);
        } catch (Exception ignore) {
        }
    }
	
	/**
	 * Sends the parsed URI to whichever app handles ACTION_VIEW for the APK MIME type. Null or
	 * empty strings and any start failure are ignored.
	 */
	private static void installApk(Context context, String fileUri) {
        try {
            if (fileUri != null && fileUri.length() > 0) {
                Uri uri = Uri.parse(fileUri);
                Intent i = new Intent("android.intent.action.VIEW");
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.setDataAndType(uri, "application/vnd.android.package-archive");
                context.startActivity(i);
            }
        } catch (Exception ignore) {
        }
    }

}
