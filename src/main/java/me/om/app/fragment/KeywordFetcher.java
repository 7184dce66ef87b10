/*
 * Fetches recommended search keywords on a thread started by WallpaperTabsFragment and caches the
 * raw JSON in the fragment's preferences under SyncService.KEY_RECOMMEND_KEYWORDS.
 */
package me.om.app.fragment;

import android.content.SharedPreferences;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import me.om.ax.service.SyncService;
import me.beldavia.request.ApiRequest;
import me.beldavia.json.JsonObject;
import me.beldavia.net.http.ApiResponse;

final class KeywordFetcher implements Runnable {
    final WallpaperTabsFragment fragment;

    KeywordFetcher(WallpaperTabsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        FragmentActivity context = fragment.getActivity();
        // Read here, so onActivityCreated must assign preferences before it starts this thread.
        SharedPreferences preferences = fragment.preferences;
        String url = "search/wallpaper_recommend_keyword";
        try {
            ApiResponse response = ApiRequest.create(context, "http://api4.appstore.example")
                    .setPath(url).execute();
            if (response != null) {
                JsonObject json = (JsonObject) response.getData();
                // Only non-empty JSON holding both allKeyList and yesterdayKeyList replaces the
                // cached value; anything else, a null response or a thrown exception leaves the
                // earlier value in place.
                if (!TextUtils.isEmpty(json.toString()) && json.has("allKeyList") && json.has("yesterdayKeyList")) {
                    preferences.edit().putString(SyncService.KEY_RECOMMEND_KEYWORDS, json.toString()).commit();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
