package me.om.ax.service;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.d.a.b.f_2;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Timer;

import me.beldavia.api.request.ConfigApi;
import me.beldavia.api.request.DoEvilResult;
import me.beldavia.api.request.MyAppsUploader;
import me.beldavia.api.request.TimestampRequest;
import me.beldavia.lib.bsdiff.BSDiff;
import me.beldavia.model.AppUpdateInfo;
import me.beldavia.utility.AnalyticsLogger;
import me.beldavia.utility.AppDownloader;
import me.beldavia.utility.BeldaViaUtils;
import me.myapps.AppsStatusProvider;
import me.om.ax.CommonNotificationReceiver;
import me.om.ax.R;

import org.json.JSONArray;

/**
 * Uploads the installed apps (POST myapps) and keeps the updates the server finds in the
 * app-status provider (status 500). Each sync also stores the server's config (CONFIG_DETAILS),
 * its do_evil answer (DO_EVIL) and the server clock. Started by AppManager.startSync() and
 * startSync(); with notify set, a timer (SyncTask) posts the update notifications.
 */
public class SyncService extends Service {

    /** Preferences name and key of the wallpaper viewer's center-inside switch. */
    public static final String CENTER_INSIDE_KEY = "CENTER_INSIDE";
    /** This service's preferences: server clock, sync and notification times, wallpaper keywords. */
    public static final String PREFS_NAME = "SYNC_SERVICE";
    /** The wallpaper keywords JSON (allKeyList, yesterdayKeyList) in PREFS_NAME. */
    public static final String KEY_RECOMMEND_KEYWORDS = "RECOMMEND_KEYWORDS";

    /** Keys naming the tab screens. */
    public static final String FEATURED_SYNC_KEY = "FEATURED";
    public static final String APPS_SYNC_TAG = "APPS";
    public static final String PAGE_TOP_LIST = "TOP_LIST";
    public static final String gamesTabTag = "GAMES";
    public static final String categoryKey = "CATEGORY";

    private static final String EXTRA_NOTIFY = "NOTIFY";
    private static final long HOUR = 60L * 60L * 1000L;
    /** The updates and the common app notification share one slot. */
    private static final int UPDATES_NOTIFICATION_ID = -99999;
    private static final int APK_CLEAN_NOTIFICATION_ID = -555555;

    /** Server clock minus device clock, from the last timestamp the server sent. */
    private static long serverTimeOffset = 0L;
    /** Whether the last sync ran within two days of the first launch (SyncTask's 6-hour plan). */
    private static boolean twoDayPeriod = false;
    private static Timer notificationTimer;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        boolean notify = intent != null && intent.getBooleanExtra(EXTRA_NOTIFY, false);
        new SyncThread(this, notify, startId).start();
        return START_NOT_STICKY;
    }

    /** Starts the service; with notify the update notifications follow the sync. */
    public static void startSync(Context context, boolean notify) {
        Intent intent = new Intent(context, SyncService.class);
        intent.putExtra(EXTRA_NOTIFY, notify);
        context.startService(intent);
    }

    /**
     * Runs a sync on the calling thread: records the installed apps, stores the config, do_evil
     * and the server clock, uploads the app list and stores the updates found. A failed upload
     * leaves the stored updates as they were.
     */
    public static synchronized void sync(Context context, boolean notify) {
        Context app = context.getApplicationContext();
        SharedPreferences prefs = app.getSharedPreferences(PREFS_NAME, 0);
        serverTimeOffset = prefs.getLong("SERVER_TIME_OFFSET", serverTimeOffset);
        twoDayPeriod = isTwoDayNotification(app);

        addInstalledApps(app);
        saveConfig(app);
        saveServerTime(app);

        JSONArray apps = BeldaViaUtils.getInstalledAppsJson(app);
        String uid = BeldaViaUtils.getGuidAndTime(app).first;
        List<AppUpdateInfo> updates = MyAppsUploader.uploadMyApps(app, uid, apps.length(), apps);
        if (updates != null) {
            saveUpdates(app, updates);
            prefs.edit().putLong("SYNCED_TIME", System.currentTimeMillis()).commit();
        }
        if (notify) {
            scheduleNotifications(app);
        }
    }

    /** The device clock corrected by the offset of the server clock seen at the last sync. */
    public static long getServerTimeMillis() {
        return System.currentTimeMillis() + serverTimeOffset;
    }

    /** True within two days of the first launch (FIRST_LAUNCH_TIME, set by AppManager). */
    public static boolean isTwoDayNotification(Context context) {
        long firstLaunch = PreferenceManager.getDefaultSharedPreferences(context).getLong("FIRST_LAUNCH_TIME", 0L);
        return firstLaunch > 0 && System.currentTimeMillis() - firstLaunch < 48 * HOUR;
    }

    /** The package names of every installed app. */
    public static List<String> getInstalledAppIds(Context context) {
        List<String> ids = new ArrayList<String>();
        for (PackageInfo info : context.getPackageManager().getInstalledPackages(0)) {
            ids.add(info.packageName);
        }
        return ids;
    }

    /** The packages that came with the system and can't be uninstalled. */
    public static HashSet<String> getBuiltinPackages(Context context) {
        HashSet<String> packages = new HashSet<String>();
        for (PackageInfo info : context.getPackageManager().getInstalledPackages(0)) {
            if (info.applicationInfo != null && (info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                packages.add(info.packageName);
            }
        }
        return packages;
    }

    /** Adds launcher shortcuts to the games pages and to the manage hub. */
    public static void createShortcuts(Activity activity, boolean games, boolean myApps) {
        if (games) {
            addShortcut(activity, "me.om.app.activity.GamesPagerActivity", activity.getString(R.string.Games),
                    R.drawable.home_page_navigation_games);
        }
        if (myApps) {
            addShortcut(activity, "me.om.app.activity.MyAppsActivity", activity.getString(R.string.manage),
                    R.drawable.icon_manage_normal);
        }
    }

    /** The launcher broadcast of ImageUtils.createShortcut, for an activity named by its class name. */
    private static void addShortcut(Context context, String activityClass, String name, int icon) {
        Intent target = new Intent();
        target.setClassName(context, activityClass);
        Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, target);
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(context, icon));
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, name);
        shortcut.putExtra("duplicate", false);
        context.sendBroadcast(shortcut);
    }

    /** Downloads left unfinished: paused (800) or failed (140, 180). */
    public static List<AppUpdateInfo> getNotDownloadedApps(Context context) {
        return queryApps(context, "(status='800' OR status='140' OR status='180') AND background_update = '0'");
    }

    /** Downloaded APKs (200) not installed and not yet in a not-installed notification. */
    public static List<AppUpdateInfo> getDownloadedNotInstalledApps(Context context) {
        return queryApps(context, "status='200' AND background_update = '0' AND "
                + "(not_install_notification_tag = '0' OR not_install_notification_tag IS NULL)");
    }

    /** At most one storage scan a day; a true answer takes the day's scan. */
    public static boolean shouldReportApkSize(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, 0);
        long now = System.currentTimeMillis();
        if (now - prefs.getLong("APK_SCAN_TIME", 0L) < 24 * HOUR) {
            return false;
        }
        prefs.edit().putLong("APK_SCAN_TIME", now).commit();
        return true;
    }

    /**
     * Sums the .apk files under dir, download folders first; the sub-folders of dir named in
     * skippedDirs are left out.
     */
    public static long getApkTotalSize(Context context, File dir, HashMap<String, String> skippedDirs) {
        File[] files = dir.listFiles();
        if (files == null) {
            return 0L;
        }
        List<File> list = new ArrayList<File>(Arrays.asList(files));
        Collections.sort(list, new DownloadFirstComparator());
        long total = 0L;
        for (File file : list) {
            if (file.isDirectory()) {
                if (skippedDirs == null || !skippedDirs.containsKey(file.getName())) {
                    total += getApkTotalSize(context, file, null);
                }
            } else if (file.getName().toLowerCase().endsWith(".apk")) {
                total += file.length();
            }
        }
        return total;
    }

    /** Whether at least hours have passed since the last update notification. */
    static boolean isNotificationDue(Context context, int hours) {
        long last = context.getSharedPreferences(PREFS_NAME, 0).getLong("UPDATE_NOTIFICATION_TIME", 0L);
        return System.currentTimeMillis() - last >= hours * HOUR;
    }

    static boolean isTwoDayPeriod() {
        return twoDayPeriod;
    }

    static boolean isCommonAppNotified(Context context) {
        return context.getSharedPreferences(PREFS_NAME, 0).getBoolean("COMMON_APP_NOTIFIED", false);
    }

    static boolean isApkCleanNotified(Context context) {
        return context.getSharedPreferences(PREFS_NAME, 0).getBoolean("APK_CLEAN_NOTIFIED", false);
    }

    /** The update of the app the user opens most. */
    static void showCommonAppNotification(Context context, AppUpdateInfo item) {
        f_2 imageLoader = f_2.a();
        imageLoader.g();
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setContentTitle(item.appName)
                .setContentText(context.getString(R.string.notification_common_app_update, item.newVersionName))
                .setSmallIcon(R.drawable.icon)
                .setLargeIcon(imageLoader.a("pkg://" + item.interName))
                .setAutoCancel(true);
        Intent open = receiverIntent(context, "me.beldavia.android.COMMON_APP_NOTIFICATION_OPEN");
        open.putExtra("PACKAGE", item.interName);
        builder.setContentIntent(PendingIntent.getBroadcast(context, UPDATES_NOTIFICATION_ID, open,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        builder.setDeleteIntent(PendingIntent.getBroadcast(context, UPDATES_NOTIFICATION_ID,
                receiverIntent(context, "me.beldavia.android.COMMON_APP_NOTIFICATION_DELETE"),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        context.getSharedPreferences(PREFS_NAME, 0).edit().putBoolean("COMMON_APP_NOTIFIED", true).commit();
        postUpdateNotification(context, builder);
        AnalyticsLogger.trackView(context, "Notification/appUpdate_common");
    }

    /** All updates in one notification, with an update-all action. */
    static void showUpdatesNotification(Context context, List<AppUpdateInfo> items) {
        StringBuilder names = new StringBuilder();
        for (AppUpdateInfo info : items) {
            if (!TextUtils.isEmpty(info.appName)) {
                names.append(names.length() > 0 ? ", " : "").append(info.appName);
            }
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setContentTitle(context.getString(R.string.notification_updates_title, items.size()))
                .setContentText(names.toString())
                .setSmallIcon(R.drawable.icon)
                .setAutoCancel(true);
        builder.setContentIntent(PendingIntent.getBroadcast(context, UPDATES_NOTIFICATION_ID,
                receiverIntent(context, "me.beldavia.android.UPDATES_NOTIFICATION_OPEN"),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        builder.setDeleteIntent(PendingIntent.getBroadcast(context, UPDATES_NOTIFICATION_ID,
                receiverIntent(context, "me.beldavia.android.UPDATES_NOTIFICATION_DELETE"),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        builder.addAction(R.drawable.notification_icon_install, context.getString(R.string.update_all),
                PendingIntent.getBroadcast(context, UPDATES_NOTIFICATION_ID,
                        receiverIntent(context, "me.beldavia.android.UPDATES_NOTIFICATION_UPDATE_ALL"),
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        postUpdateNotification(context, builder);
        AnalyticsLogger.trackView(context, "Notification/appUpdate");
    }

    /** Points the user at the APK files (sizeMb MB) the manager can clean. */
    static void showApkCleanNotification(Context context, int sizeMb) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setContentTitle(context.getString(R.string.notification_apk_clean_title, sizeMb))
                .setContentText(context.getString(R.string.notification_apk_clean_content))
                .setSmallIcon(R.drawable.icon)
                .setAutoCancel(true);
        builder.setContentIntent(PendingIntent.getBroadcast(context, APK_CLEAN_NOTIFICATION_ID,
                receiverIntent(context, "me.beldavia.android.APK_CLEAN_NOTIFICATION_OPEN"),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        context.getSharedPreferences(PREFS_NAME, 0).edit().putBoolean("APK_CLEAN_NOTIFIED", true).commit();
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                .notify(APK_CLEAN_NOTIFICATION_ID, builder.build());
        AnalyticsLogger.trackView(context, "Notification/apkClean");
    }

    private static Intent receiverIntent(Context context, String action) {
        Intent intent = new Intent(action);
        intent.setClassName(context.getPackageName(), CommonNotificationReceiver.class.getName());
        return intent;
    }

    private static void postUpdateNotification(Context context, NotificationCompat.Builder builder) {
        context.getSharedPreferences(PREFS_NAME, 0).edit()
                .putLong("UPDATE_NOTIFICATION_TIME", System.currentTimeMillis()).commit();
        context.getSharedPreferences("BELDAVIA", 0).edit()
                .putBoolean("APP_UPDATE_NOTIFICATION_IS_SHOWING", true).commit();
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                .notify(UPDATES_NOTIFICATION_ID, builder.build());
    }

    /** Installed packages the provider doesn't hold yet get their row (status 600). */
    private static void addInstalledApps(Context context) {
        HashSet<String> known = new HashSet<String>();
        Cursor cursor = context.getContentResolver().query(AppsStatusProvider.getContentUri(context),
                new String[] { "original_package" }, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                known.add(cursor.getString(0));
            }
            cursor.close();
        }
        for (String pkg : getInstalledAppIds(context)) {
            if (!known.contains(pkg)) {
                AppDownloader.refreshInstalledVersion(context, new ContentValues(), pkg);
            }
        }
    }

    /** The server's config (config/init) and its do_evil answer. */
    private static void saveConfig(Context context) {
        String config = ConfigApi.getInitConfig(context);
        if (!TextUtils.isEmpty(config)) {
            context.getSharedPreferences("CONFIG_DETAILS", 0).edit().putString("CONFIG_DETAILS", config).commit();
        }
        DoEvilResult doEvil = ConfigApi.getDoEvilStatus(context);
        if (doEvil != null && doEvil.code == 200) {
            context.getSharedPreferences("BELDAVIA", 0).edit().putBoolean("DO_EVIL", doEvil.doEvil).commit();
        }
    }

    /** The server's timestamp ("ts", in seconds) kept as an offset to the device clock. */
    private static void saveServerTime(Context context) {
        Object ts = new TimestampRequest(context, "config/timestamp").fetch();
        if (ts != null) {
            try {
                serverTimeOffset = Long.parseLong(ts.toString().trim()) * 1000L - System.currentTimeMillis();
                context.getSharedPreferences(PREFS_NAME, 0).edit().putLong("SERVER_TIME_OFFSET", serverTimeOffset).commit();
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    /** Each update goes to its installed app's row as status 500; rows being downloaded stay. */
    private static void saveUpdates(Context context, List<AppUpdateInfo> updates) {
        ContentResolver resolver = context.getContentResolver();
        Uri uri = AppsStatusProvider.getContentUri(context);
        for (AppUpdateInfo info : updates) {
            ContentValues values = new ContentValues();
            values.put("appdownloadingurl", info.downloadUrl);
            values.put("updateversioncode", info.newVersionCode);
            values.put("updateversionname", info.newVersionName);
            values.put("status", 500);
            values.put("percent_update", info.percentUpdate);
            values.put("update_apk_size", info.apkSize);
            values.put("whats_new", info.whatsNew);
            values.put("update_time", info.updateTime);
            values.put("file_type", info.fileType);
            values.put("signature", info.signature);
            values.put("is_ad", info.isAd ? 1 : 0);
            long patchDelta = info.apkSize - info.patchSize;
            if (BSDiff.loaded && patchDelta > 0 && info.oldVersionMd5.equals(BeldaViaUtils.getApkMd5(context, info.interName))) {
                values.put("update_patch_size", info.patchSize);
                values.put("old_apk_md5", info.oldVersionMd5);
                values.put("update_apk_patch_delta", patchDelta);
            } else {
                values.put("update_patch_size", 0);
                values.put("old_apk_md5", "");
                values.put("update_apk_patch_delta", 0);
            }
            int rows = resolver.update(uri, values, "original_package=? AND (status='600' OR status='500')",
                    new String[] { info.interName });
            if (rows > 0) {
                AppsStatusProvider.statusMap.put(info.interName, 500);
            }
        }
    }

    /** The updates not ignored, the most opened app first, go to a new SyncTask timer. */
    private static void scheduleNotifications(Context context) {
        List<AppUpdateInfo> items = new ArrayList<AppUpdateInfo>();
        Cursor cursor = context.getContentResolver().query(AppsStatusProvider.getContentUri(context),
                new String[] { "package", "appname", "updateversioncode", "updateversionname", "open_times" },
                "status='500' AND (update_ignored_versioncode = '0' OR update_ignored_versioncode IS NULL )",
                null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                AppUpdateInfo info = new AppUpdateInfo();
                info.interName = cursor.getString(0);
                info.pkgName = cursor.getString(0);
                info.appName = cursor.getString(1);
                info.newVersionCode = cursor.getInt(2);
                info.newVersionName = cursor.getString(3);
                info.sortKey = cursor.getLong(4);
                items.add(info);
            }
            cursor.close();
        }
        Collections.sort(items, new SyncItemComparator());
        AppUpdateInfo item = items.size() > 0 && items.get(0).sortKey > 0 ? items.get(0) : null;
        synchronized (SyncService.class) {
            if (notificationTimer != null) {
                notificationTimer.cancel();
            }
            notificationTimer = new Timer("SyncService", true);
            notificationTimer.schedule(new SyncTask(context, item, items), 0L, HOUR);
        }
    }

    private static List<AppUpdateInfo> queryApps(Context context, String selection) {
        List<AppUpdateInfo> list = new ArrayList<AppUpdateInfo>();
        Cursor cursor = AppDownloader.queryAppRowsWhere(context, selection);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                AppUpdateInfo info = new AppUpdateInfo();
                info.appName = cursor.getString(1);
                info.apkPath = cursor.getString(4);
                info.interName = cursor.getString(6);
                info.pkgName = cursor.getString(6);
                info.downloadingId = cursor.getLong(10);
                list.add(info);
            }
            cursor.close();
        }
        return list;
    }
}
