/*
 * Uploads the stored record of a just-installed package and, when the server returns update info
 * for it, notifies the user and stores that info in AppsStatusProvider. It runs only on Wi-Fi and
 * when the sixth notification switch is on. It builds a JSON array from the package's row, sends
 * it with the BELDAVIA GUID through MyAppsUploader.uploadMyApps and takes the first returned
 * AppUpdateInfo. It then posts the notification and writes the update fields with status 500. The
 * in-memory AppsStatusProvider.statusMap chooses between update and insert and then records the
 * new status.
 */
package me.beldavia.message.notification;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.d.a.b.f_2;

import java.util.List;

import me.om.ax.CommonNotificationReceiver;
import me.om.ax.R;
import me.myapps.AppsStatusProvider;
import me.beldavia.api.request.MyAppsUploader;
import me.beldavia.lib.bsdiff.BSDiff;
import me.beldavia.message.MessageTask;
import me.beldavia.model.AppUpdateInfo;
import me.beldavia.utility.AnalyticsLogger;
import me.beldavia.utility.AppDownloader;
import me.beldavia.utility.BeldaViaUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class OldVersionInstalledTask extends MessageTask {
    public static String INSTALLED_NOTIFICATION_ACTION = "me.beldavia.android.INSTALLED_NOTIFICATION";

    private Context context = null;
    private String packageName = null;

    public OldVersionInstalledTask(Context context, String packageName) {
        this.context = context;
        this.packageName = packageName;
    }

    @Override
    public void execute() {
        if (!BeldaViaUtils.isWifi(context)) {
            return;
        }
        String switchKey = BeldaViaUtils.getNotificationSwitches(context)[5];
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        if (!sharedPreferences.getBoolean(switchKey, true)) {
            return;
        }


        if (this.packageName == null) {
            Log.e("OldVersionInstalledTask", "return for a null packageName");
            return;
        }

        JSONArray arrJson = buildInstallJson();
        SharedPreferences sharedPrefs = context.getSharedPreferences("BELDAVIA", 0);
        String uuid = sharedPrefs.getString("GUID", "0");
        // The upload result is awaited here, and the upload happens even when buildInstallJson
        // returned an empty array.
        List<AppUpdateInfo> list = MyAppsUploader.uploadMyApps(context, uuid, 1, arrJson);

        if (list != null && list.size() > 0) {
            AppUpdateInfo info = list.get(0);
            if (info != null) {
                String appName = info.appName;
                // The notification is posted before the provider write, so it appears even if that
                // write fails.
                showInstalledNotification(context, appName, packageName);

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

                // Patch fields are kept only when BSDiff is loaded, the patch is smaller than the
                // full APK and the server's old-version MD5 matches the local APK of interName.
                // E.g. apkSize 20,000,000 and patchSize 5,000,000 give a delta of 15,000,000.
                // Otherwise all three fields are zeroed or emptied.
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


                // statusMap keyed by packageName decides the branch, while the update's where
                // clause matches the package column against info.interName; the map entry for
                // interName is then set to 500 either way.
                if (AppsStatusProvider.statusMap.containsKey(packageName)) {
                    context.getContentResolver().update(AppsStatusProvider.getContentUri(context), values, "package = ?",
                            new String[] {info.interName});
                } else {
                    context.getContentResolver().insert(AppsStatusProvider.getContentUri(context), values);
                }

                AppsStatusProvider.statusMap.put(info.interName, 500);
            }
        }


    }

    /**
     * Returns at most one object, built from the first row whose package equals packageName, with
     * status 0 for a stored status of 700 and 1 otherwise. No row gives an empty array, and the
     * cursor is closed on every path.
     */
    private JSONArray buildInstallJson() {
        JSONArray arrJson = new JSONArray();
        String where = "package='" + packageName + "'";
        Cursor cursor = AppDownloader.queryAppRowsWhere(context, where);
        if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
            String interName = cursor.getString(6);
            int interVersion = cursor.getInt(11);
            long lastChangeTime = cursor.getLong(17);
            int appStatus = cursor.getInt(7);

            JSONObject installedPkg = new JSONObject();
            try {
                installedPkg.put("interName", interName);
                installedPkg.put("interVersion", interVersion);
                installedPkg.put("status", appStatus == 700 ? 0 : 1);
                installedPkg.put("lastChangeTime", lastChangeTime);
                arrJson.put(installedPkg);
            } catch (JSONException e1) {
                e1.printStackTrace();
            } finally {
                cursor.close();
            }
        } else if (cursor != null) {
            cursor.close();
            return arrJson;
        }

        return arrJson;
    }

    /**
     * show the notification when the APP is installed
     */
    private void showInstalledNotification(Context context, String appName, String packageName) {

        if (context == null || packageName == null || packageName.trim().length() == 0) {
            return;
        }
        f_2 imageLoader = f_2.a();
        imageLoader.g();
        Bitmap bitmap = imageLoader.a(
                ("pkg://" + packageName));

        String contextText = context.getString(R.string.old_version_install_notification_content);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setContentTitle(appName)
                .setContentText(contextText)
                .setSmallIcon(R.drawable.icon)
                .setLargeIcon(bitmap)
                .setAutoCancel(true)
                .setPriority(Integer.MAX_VALUE);

        Intent i = new Intent("me.beldavia.android.OLD_VERSION_INSTALLED_NOTIFICATION_OPEN");
        i.setClassName(context.getPackageName(),
                CommonNotificationReceiver.class.getName());
        Bundle bundle = new Bundle();
        bundle.putString("PACKAGE", packageName);
        bundle.putInt("TYPE", 0);
        i.putExtras(bundle);
        // The package travels as an extra under the fixed request code -111112. Extras do not make
        // PendingIntents distinct, so FLAG_UPDATE_CURRENT overwrites an earlier one's extras.
        // Together with the fixed notification id -111112, only the latest package's notification
        // stays.
        PendingIntent pIntent = PendingIntent.getBroadcast(context, -111112, i,
                PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pIntent);

        SharedPreferences sp = context.getSharedPreferences("BELDAVIA", 0);
        SharedPreferences.Editor editor = sp.edit();
        // The showing flag is committed before the notification is posted and is not cleared
        // anywhere in this class.
        editor.putBoolean("OLD_VERSION_INSTALLED_NOTIFICATION_IS_SHOWING", true);
        editor.commit();

        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(-111112, builder.build());
        AnalyticsLogger.trackView(context, "Notification/appUpdate_new_install");
    }
}
