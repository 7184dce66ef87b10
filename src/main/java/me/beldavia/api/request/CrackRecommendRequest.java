/*
 * Asks the server for recommended apps by posting the device's installed-app list, then parses the
 * reply into an AppList. The factory fixes the endpoint. buildRequest reads the installed apps
 * through the stored context and posts them with uid, mode, auto and their count. The parser maps
 * each appList entry, including star counts and identifier flags, into an AppListItem. It caches
 * the list only when at least one entry was present, and returns null on any exception.
 */
package me.beldavia.api.request;

import android.content.Context;

import me.beldavia.request.ApiRequest;
import me.beldavia.request.BaseRequest;
import me.beldavia.cache.CacheEntry;
import me.beldavia.net.http.ApiCookieStore;
import me.beldavia.net.http.ApiResponse;
import me.beldavia.net.http.ApiRetryPolicy;
import me.beldavia.protobuf.AppListItemProto;
import me.beldavia.protobuf.AppListProto;
import me.beldavia.utility.BeldaViaUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CrackRecommendRequest extends BaseRequest {

    /**
     * Kept because buildRequest needs a Context to read the installed apps when it builds the
     * body.
     */
    Context context;

    @Override
    protected final Object loadFromCache(CacheEntry caches, String[] cacheKeys) {
        return caches.load(AppListProto.AppList.class);
    }

    @Override
    protected final Object parseResponse(ApiResponse response, String key,
            String[] cacheKeys) {
        return parseAppList(response, key, cacheKeys);
    }

    /**
     * The constructor is private, so this factory is the only way to create the request, and it
     * always targets "apps/crack_recommend".
     */
    public static CrackRecommendRequest forCrackRecommend(Context context) {
        return new CrackRecommendRequest(context, "apps/crack_recommend");
    }

    private CrackRecommendRequest(Context context, String endPoint) {
        super(context, endPoint);
        this.context = context;
    }

    @Override
    protected final ApiResponse buildRequest(String cacheKey, String endPoint,
            String... params) {
        ApiRequest req = newRequest("http://api4.appmarket.example", cacheKey);
        // A new cookie store and retry policy are created on every build, so none is shared
        // between requests made here.
        req.setCookieStore(new ApiCookieStore());
        req.setRetryPolicy(new ApiRetryPolicy());

        // params must hold at least three entries in the order uid, mode, auto; fewer throws here.
        String uid = params[0];
        String mode = params[1];
        String auto = params[2];
        JSONArray arr = BeldaViaUtils.getInstalledAppsJson(context);
        // laSum is the number of entries in the array sent as appList, so 42 installed entries are
        // sent as "42".
        int laSum = arr.length();
        return req.setPath(endPoint).addBodyParam("uid", uid).addBodyParam("mode", mode)
                .addBodyParam("auto", auto).addBodyParam("laSum", String.valueOf(laSum))
                .addBodyParam("appList", arr).post();
    }

    private static AppListProto.AppList parseAppList(ApiResponse response, String key,
            String... cacheKeys) {
        AppListProto.AppList list = null;
        try {
            // This parser reads org.json's JSONObject, not the project's JsonObject; a body of any
            // other type fails the cast and leads to a null return.
            JSONObject json = (JSONObject) response.getData();
            if (json != null) {
                list = new AppListProto.AppList();
                JSONArray appList = json.optJSONArray("appList");
                // A missing or empty appList gives back an empty AppList that is not cached.
                if (appList != null && appList.length() > 0) {
                    for (int i = 0; i < appList.length(); i++) {
                        AppListItemProto.AppListItem appItem = new AppListItemProto.AppListItem();
                        JSONObject jsonObject = appList.optJSONObject(i);
                        // Entries that are not objects are skipped, so the result can hold fewer
                        // items than the array.
                        if (jsonObject == null) {
                            continue;
                        }

                        // optString and optInt return "" and 0 for missing keys, so absent fields
                        // leave empty values instead of throwing.
                        appItem.setName(jsonObject.optString("appName"));
                        appItem.setInterName(jsonObject.optString("interName"));
                        // The id is filled from interName as well, so both fields carry the same
                        // value.
                        appItem.setId(jsonObject.optString("interName"));
                        appItem.setVersion(jsonObject.optString("newVersionName"));
                        appItem.setDownloadURL(jsonObject.optString("downloadURL"));
                        appItem.setApkSize(jsonObject.optString("apkSize"));
                        appItem.setIconURL(jsonObject.optString("iconURL"));
                        appItem.setSignature(jsonObject.optString("signature"));
                        appItem.setFileType(jsonObject.optString("fileType"));

                        appItem.setPacket(jsonObject.optInt("packet"));
                        appItem.setCrackInfo(jsonObject.optString("crackInfo"));
                        appItem.setAppType(jsonObject.optInt("appType"));
                        appItem.setPkgName(jsonObject.optString("pkgName"));
                        // JSONObject是解析json中{}内的信息
                        // JSONArray主要用于解析多个相同{}对象，[]内都是{}{}
                        JSONObject starObject = jsonObject.optJSONObject("stars");

                        // Star counts are keyed "1" to "5"; when stars is absent none of the five
                        // setters runs.
                        if (starObject != null) {
                            appItem.setStar1(starObject.optInt("1"));
                            appItem.setStar2(starObject.optInt("2"));
                            appItem.setStar3(starObject.optInt("3"));
                            appItem.setStar4(starObject.optInt("4"));
                            appItem.setStar5(starObject.optInt("5"));
                        }

                        // Each well-formed object in identifierFlag adds one flag carrying its
                        // icon and info; non-object entries are skipped.
                        JSONArray identifierFlagArray = jsonObject.optJSONArray("identifierFlag");
                        if (identifierFlagArray != null) {
                            int realLength = identifierFlagArray.length();
                            for (int j = 0; j < realLength; j++) {
                                JSONObject tagObj = identifierFlagArray.optJSONObject(j);
                                if (tagObj == null) {
                                    continue;
                                }
                                AppListItemProto.AppListItem.IdentifierFlag identifierFlag = new AppListItemProto.AppListItem.IdentifierFlag();
                                identifierFlag.setIcon(tagObj.optString("icon"));
                                identifierFlag.setInfo(tagObj.optString("info"));
                                appItem.addIdentifierFlag(identifierFlag);

                            }
                        }
                        list.addApp(appItem);
                    }
                    // The cache is written once, after the whole loop, so a failure on any entry
                    // means nothing is saved.
                    saveToCache(response, list, key, cacheKeys);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception discards the items gathered so far.
            list = null;
        }
        return list;
    }
}
