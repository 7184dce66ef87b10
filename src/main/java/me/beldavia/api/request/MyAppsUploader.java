/*
 * Uploads the caller's installed-app list to the "myapps" endpoint and turns the reply into update
 * entries. A 200 status records the upload time in shared preferences. Each returned appList
 * element becomes an AppUpdateInfo, and its display name is read from AppsStatusProvider by
 * package. The method returns null on a request failure, a missing body or appList, or a failure
 * on any single element.
 */
package me.beldavia.api.request;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import me.myapps.AppsStatusProvider;
import me.beldavia.request.ApiRequest;
import me.beldavia.model.AppUpdateInfo;
import me.beldavia.net.http.ApiCookieStore;
import me.beldavia.net.http.ApiResponse;
import me.beldavia.net.http.ApiRetryPolicy;

import org.json.JSONArray;
import org.json.JSONObject;

public final class MyAppsUploader {

    /**
     * laSum is sent as given and is not checked against the length of appinfo.
     */
    public static List<AppUpdateInfo> uploadMyApps(Context context, String uid, int laSum,
            JSONArray appinfo) {
        ApiResponse response = null;

        try {
            ApiRequest req = ApiRequest.create(context, "http://api4.appmarket.example");
            req.setCookieStore(new ApiCookieStore());
            req.setRetryPolicy(new ApiRetryPolicy());
            req.addBodyParam("uid", uid);
            req.addBodyParam("appList", appinfo);
            // mode and auto are fixed at "1" and "false" for this upload.
            req.addBodyParam("mode", "1");
            req.addBodyParam("laSum", String.valueOf(laSum));
            req.addBodyParam("auto", "false");
            response = req.setPath("myapps").post();
            if (response != null) {
                // The timestamp is written only on 200, but the body below is parsed for any
                // status.
                if (response.getStatusCode() == 200) {
                    SharedPreferences.Editor editor =
                            context.getSharedPreferences("BELDAVIA", 0).edit();
                    editor.putLong("MY_APPS_UPLOAD_LASTTIME", System.currentTimeMillis());
                    // commit writes synchronously and returns only after the preferences are
                    // stored.
                    editor.commit();
                }
                JSONObject result = (JSONObject) response.getData();
                if (result != null) {
                    JSONArray list = result.optJSONArray("appList");
                    if (list == null)
                        return null;
                    List<AppUpdateInfo> appUpdateInfoList = new ArrayList<AppUpdateInfo>();
                    Cursor cursor = null;
                    for (int i = 0, N = list.length(); i < N; i++) {
                        try {
                            AppUpdateInfo appUpdateInfo = new AppUpdateInfo();
                            // getJSONObject throws for a non-object element, and the catch below
                            // turns that into a null result for the whole call.
                            JSONObject json = list.getJSONObject(i);
                            appUpdateInfo.interName = json.optString("interName");
                            appUpdateInfo.newVersionCode = json.optInt("newInterVersion");
                            appUpdateInfo.newVersionName = json.optString("newVersionName");
                            appUpdateInfo.downloadUrl = json.optString("downloadURL");
                            appUpdateInfo.updateTimes = json.optInt("updateTimes");
                            appUpdateInfo.patchSize = json.optLong("patchSize");
                            appUpdateInfo.apkSize = json.optLong("apkSize");
                            appUpdateInfo.oldVersionMd5 = json.optString("oldVersionMd5");
                            appUpdateInfo.updateTime = json.optString("updateTime");
                            appUpdateInfo.whatsNew = json.optString("whatsNew");
                            appUpdateInfo.fileType = json.optString("fileType");
                            appUpdateInfo.signature = json.optString("signature");
                            appUpdateInfo.pkgName = json.optString("pkgName");
                            // adFlag above 0 sets isAd; a missing flag or 0 leaves it false.
                            appUpdateInfo.isAd = json.optInt("adFlag") > 0;

                            ContentResolver cr = context.getContentResolver();
                            // Looks up the local appname column for the row whose package equals
                            // the element's interName.
                            cursor = cr.query(AppsStatusProvider.getContentUri(context), new String[] {
                                "appname"
                            }, "package =?", new String[] {
                                appUpdateInfo.interName
                            }, null);

                            if (cursor != null) {
                                if (cursor.moveToFirst()) {
                                    // Only the first matching row is read; with no match, appName
                                    // keeps its default.
                                    appUpdateInfo.appName = cursor.getString(0);
                                }
                                cursor.close();
                            }

                            appUpdateInfoList.add(appUpdateInfo);
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (cursor != null) {
                                cursor.close();
                            }
                            // A single bad element discards every entry already built and returns
                            // null.
                            return null;
                        } finally {
                            if (cursor != null) {
                                cursor.close();
                            }
                        }
                    }
                    return appUpdateInfoList;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
