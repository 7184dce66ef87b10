/*
 * Handles a freshly installed package. After a notification switch check it reads the package's
 * PackageInfo and passes install details to AppDownloader.refreshInstalledVersion. It then shows
 * an installed notification, removes the downloaded APK file and reports the install, in that
 * order. When the package is this app itself, it also cancels notification -66666. The
 * notification, APK and report helpers each read the first AppsStatusProvider row whose
 * original_package matches. Only the server report leaves the calling thread, through
 * PackageReportRunnable.
 */
package me.beldavia.message.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.d.a.b.f_2;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import me.om.ax.CommonNotificationReceiver;
import me.om.ax.R;
import me.myapps.AppsStatusProvider;
import me.beldavia.android.download.DownloadProvider;
import me.beldavia.api.request.DownloadEventTracker;
import me.beldavia.message.MessageTask;
import me.beldavia.utility.AnalyticsLogger;
import me.beldavia.utility.AppDownloader;
import me.beldavia.utility.BeldaViaUtils;

public final class AppInstalledTask extends MessageTask {
    public static String INSTALLED_NOTIFICATION_ACTION = "me.beldavia.android.INSTALLED_NOTIFICATION";

    private Context context = null;
    private String packageName = null;

    /**
     * Stores the context and package name for a later execute(); a null packageName is accepted
     * here and rejected only at execute() time.
     */
    public AppInstalledTask(Context context, String packageName) {
        this.context = context;
        this.packageName = packageName;
    }

    @Override
    public void execute() {
        // check if need to show notification
        String switchKey = BeldaViaUtils.getNotificationSwitches(context)[2];
        // The switch is the third entry of BeldaViaUtils.getNotificationSwitches. Because this
        // check returns first, turning it off skips the version refresh, APK removal and install
        // report as well as the notification. A key never written counts as on through the default
        // true.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        if (!sharedPreferences.getBoolean(switchKey, true)) {
            return;
        }

        if (this.packageName == null) {
            Log.e("AppInstalledTask", "return for a null packageName");
            return;
        }
        // The catch below logs any exception and stops. If getPackageInfo throws
        // NameNotFoundException because the package is already gone, the notification, APK and
        // report steps are all skipped.
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            // FLAG_SYSTEM is one bit, so the masked value is either 0 or that bit; a cleared bit
            // marks a user app, stored as apptype 1, and system apps get 0.
            boolean isUserApp = (pInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) <= 0;
            ContentValues contentValues = new ContentValues();
            // Status 600 and a reset not_install_notification_tag of 0 are written together with
            // the install location and APK size taken from pInfo.
            contentValues.put("status", 600);
            contentValues.put("apptype", isUserApp ? 1 : 0);
            contentValues.put("location", BeldaViaUtils.getInstallState(context, pInfo));
            contentValues.put("package_size", BeldaViaUtils.getApkSize(pInfo));
            contentValues.put("not_install_notification_tag", 0);
            // The steps run in sequence inside one try, so an exception from any of them skips
            // every step after it.
            AppDownloader.refreshInstalledVersion(context, contentValues, packageName);
            showInstalledNotification(context, packageName);
            deleteApk(context, packageName);
            reportInstalled(context, packageName);
            // Matches only when the installed package is this app's own package.
            if (packageName.equals(context.getPackageName())) {
                NotificationManager notificationManager = (NotificationManager) context
                        .getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.cancel(-66666);
            }
        } catch (Exception e) {
            Log.e("AppInstalledTask", "install handling failed for " + packageName, e);
        }
    }

    /**
     * show the notification when the APP is installed
     */
    private void showInstalledNotification(Context context, String packageName) {
        Log.d("AppInstalledTask", "showInstalledNotification ... ");

        // With a null cursor or no matching row, appDownloadingId stays -1 and the whole branch
        // below is skipped, including the visibility update.
        Cursor cursor = context.getContentResolver().query(AppsStatusProvider.getContentUri(context),
                new String[] {"appdownloadingid", "appname",
                        "package"}, "original_package = ?",
                        new String[] {packageName}, null);
        int appDownloadingId = -1;
        String appName = null;
        String packageLine = null;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                appDownloadingId = cursor.getInt(0);
                appName = cursor.getString(1);
                packageLine = cursor.getString(2);
            }
            cursor.close();
        }
        // The download notification posted under this id is cancelled before its replacement is
        // built.
        if (appDownloadingId > 0) {
            try {
                NotificationManager notificationManager = (NotificationManager) context
                        .getSystemService(Context.NOTIFICATION_SERVICE);

                // cancel it to hide the download notification
                notificationManager.cancel(appDownloadingId);

                // A blank packageName skips only the notification; the DownloadProvider update
                // further down still runs because it sits outside this block.
                if (context != null && packageName != null
                        && packageName.trim().length() != 0) {
                    f_2 imageLoader = f_2.a();
                    imageLoader.g();
                    Bitmap bitmap = imageLoader.a(
                            ("pkg://" + packageName));

                    String contextText = context.getString(R.string.notification_installed_successfully);
                    NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                            .setContentTitle(appName)
                            .setContentText(contextText)
                            .setSmallIcon(R.drawable.icon)
                            .setLargeIcon(bitmap)
                            .setAutoCancel(true)
                            .setPriority(Integer.MAX_VALUE);

                    // begin "open" intent
                    Uri.Builder builderOpen = new Uri.Builder();
                    builderOpen.scheme("notification").authority(
                            "beldavia").appendQueryParameter(
                            "APP_PKG", packageName);
                    Intent openIntent = new Intent(
                            "me.beldavia.android.INSTALLED_NOTIFICATION_OPEN");
                    openIntent.setClassName(context.getPackageName(),
                            CommonNotificationReceiver.class.getName());
                    openIntent.setData(builderOpen.build());
                    // PendingIntents match on action, data and request code. The open, launch and
                    // share broadcasts therefore stay separate through their actions, and
                    // FLAG_UPDATE_CURRENT refreshes an earlier one for the same package.
                    PendingIntent pIntentOpen = PendingIntent.getBroadcast(context, -99999, openIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT);
                    builder.setContentIntent(pIntentOpen);

                    // begin "launch" intent
                    Uri.Builder builderLaunch = new Uri.Builder();
                    // APP_NOTIFICATION_ID is the bit-reversed download id, the same value the
                    // notification is posted under below; for a download id of 1, Integer.reverse
                    // gives -2147483648.
                    builderLaunch
                            .scheme("notification")
                            .authority("beldavia")
                            .appendQueryParameter("APP_NOTIFICATION_ID",
                                    String.valueOf(Integer.reverse(appDownloadingId)))
                            .appendQueryParameter("APP_PKG", packageName);
                    Intent launchIntent = new Intent(
                            "me.beldavia.android.INSTALLED_NOTIFICATION_LAUNCH");
                    launchIntent.setClassName(context.getPackageName(),
                            CommonNotificationReceiver.class.getName());
                    launchIntent.setData(builderLaunch.build());
                    PendingIntent pIntentLaunch = PendingIntent.getBroadcast(context, 0, launchIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT);
                    builder.addAction(R.drawable.notification_icon_launch, context
                            .getString(R.string.notification_launch_action), pIntentLaunch);

                    // begin "share" intent
                    Uri.Builder builderShare = new Uri.Builder();
                    // Share sends packageLine, read from the row's package column rather than the
                    // original_package value the row was matched by, and adds APP_NAME.
                    builderShare
                            .scheme("notification")
                            .authority("beldavia")
                            .appendQueryParameter("APP_NOTIFICATION_ID",
                                    String.valueOf(Integer.reverse(appDownloadingId)))
                            .appendQueryParameter("APP_PKG", packageLine)
                            .appendQueryParameter("APP_NAME", appName);
                    Intent shareIntent = new Intent(
                            "me.beldavia.android.INSTALLED_NOTIFICATION_SHARE");
                    shareIntent.setClassName(context.getPackageName(),
                            CommonNotificationReceiver.class.getName());
                    shareIntent.setData(builderShare.build());
                    PendingIntent pIntentShare = PendingIntent.getBroadcast(context, 0, shareIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT);
                    builder.addAction(R.drawable.notification_icon_share, context
                            .getString(R.string.notification_share_action), pIntentShare);

                    builder.setWhen(System.currentTimeMillis());
                    Notification notification = builder.build();
                    if (notification != null) {
                        NotificationManager mNotificationManager = (NotificationManager) context
                                .getSystemService(Context.NOTIFICATION_SERVICE);
                        if (mNotificationManager != null) {
                            AnalyticsLogger.trackView(context, "Notification/installCompleted");
                            mNotificationManager.notify(Integer.reverse(appDownloadingId), notification);
                        }
                    }
                }

                // Sets visibility 2 on the DownloadProvider row whose _id is the download id; this
                // runs whenever appDownloadingId is positive, even if no notification was posted.
                ContentValues updateValues = new ContentValues();
                updateValues.put("visibility", 2);
                context.getContentResolver().update(DownloadProvider.getContentUri(context), updateValues,
                        "_id='" + appDownloadingId + "'", null);
            } catch (Exception e) {
                // Failures inside the positive-id branch stop here, so execute() still goes on to
                // the APK and report steps.
                Log.e("AppInstalledTask", "showInstalledNotification failed for " + packageName, e);
            }
        }
    }

    /**
     * Deletes the downloaded APK, depending on the "delete_apk_after_installed" preference.
     */
    private void deleteApk(Context context, String packageName) {
        if (!PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean("delete_apk_after_installed", true)) {
            // A null cursor, no row, a null or empty path, or a missing file each end without
            // deleting anything.
            Cursor cursor = context.getContentResolver().query(AppsStatusProvider.getContentUri(context),
                    new String[] {"path"},
                    "original_package = ?", new String[] {packageName}, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    String path = cursor.getString(0);
                    if (path != null && !"".equals(path)) {
                        File file = new File(path);
                        if (file.exists()) {
                            file.delete();
                        }
                    }
                }
                cursor.close();
            }
        }
    }

    private void reportInstalled(Context context, String packageName) {
        // Same lookup as in showInstalledNotification, with the same first-row rule and defaults.
        Cursor cursor = context.getContentResolver().query(AppsStatusProvider.getContentUri(context),
                new String[] {"appdownloadingid", "appname",
                        "package"}, "original_package = ?",
                        new String[] {packageName}, null);
        int appDownloadingId = -1;
        String appName = null;
        String packageLine = null;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                appDownloadingId = cursor.getInt(0);
                appName = cursor.getString(1);
                packageLine = cursor.getString(2);
            }
            cursor.close();
        }
        // Needs both a positive download id and a non-empty appname; e.g. a row with id 12 but an
        // empty appname sends nothing.
        if (appDownloadingId > 0 && appName != null && appName.length() > 0) {
            String androidId = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            // PackageReportRunnable runs on a new cached thread pool with packageLine and the
            // device's ANDROID_ID. DownloadEventTracker.reportInstalled is then called directly,
            // without waiting for that thread.
            ExecutorService executor = Executors.newCachedThreadPool();
            executor.execute(new PackageReportRunnable(this, context, packageLine,
                    androidId));
            DownloadEventTracker.reportInstalled(context, packageLine);
        }
    }
}
