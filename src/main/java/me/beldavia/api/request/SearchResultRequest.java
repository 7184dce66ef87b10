/*
 * Runs keyword searches and fetches search suggestions. buildRequest sends six positional filters
 * as query parameters, and parseResponse wraps the matching apps in an AppListPage. loadFromCache
 * always returns null, so this request never supplies a cached page through that hook.
 * getSuggestions is a separate static call that returns the suggested keywords as strings.
 */
package me.beldavia.api.request;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import me.beldavia.request.ApiRequest;
import me.beldavia.request.BaseRequest;
import me.beldavia.cache.CacheEntry;
import me.beldavia.json.JsonArray;
import me.beldavia.json.JsonObject;
import me.beldavia.model.AppListPage;
import me.beldavia.net.http.ApiResponse;

public final class SearchResultRequest extends BaseRequest {

    public SearchResultRequest(Context context, String cachePath) {
        super(context, cachePath);
    }

    @Override
    protected final Object loadFromCache(CacheEntry cache, String[] attributes) {
        return null;
    }

    @Override
    protected final ApiResponse buildRequest(String domain, String path, String... filters){
        // filters must hold six entries in this order: keyword, page, type, size, sort, pagesize;
        // fewer throw ArrayIndexOutOfBoundsException.
        ApiRequest request = newRequest("https://api4.store.example", domain);
        request.setPath(path);
        request.addParam("keyword", filters[0]);
        request.addParam("page", filters[1]);
        request.addParam("type", filters[2]);
        request.addParam("size", filters[3]);
        request.addParam("sort", filters[4]);
        request.addParam("pagesize", filters[5]);
        ApiResponse response = request.execute();
        return response;
    }

    @Override
    protected final Object parseResponse(ApiResponse response, String domain, String[] filters) {
        AppListPage appListPage = null;
        // There is no try block here: a null data object or a non-numeric filters[1] throws out to
        // the caller, while a null response gives null.
        if (response != null) {

            JsonObject json = (JsonObject) response.getData();
            appListPage = new AppListPage();

            /**
             * check result count, if 0 return an empty appListPage
             */
            int count = json.getInt("resultsCount");
            // A reply with resultsCount 0 yields a page whose fields keep their defaults; with a
            // count of 12 and filters[1] "2", pageIndex becomes 2 and 2 is also passed to
            // parseAppList.
            if (count > 0) {
                appListPage.pageIndex = Integer.valueOf(filters[1]);
                appListPage.appList = ProtoMapper.parseAppList(response, json, Integer.valueOf(filters[1]));
                appListPage.title = json.getString("suggestion");
            }
        }
        return appListPage;
    }

    public static List<String> getSuggestions(Context context, String keyword) {
        try {
            ApiRequest sug = ApiRequest.create(context, "https://api4.store.example");
            sug.addParam("keyword", keyword);
            sug = sug.setPath("search/suggestions");
            ApiResponse response = sug.execute();
            if (response != null) {
                JsonObject obj = (JsonObject) response.getData();
                List<String> result = new ArrayList<String>();

                JsonArray keywords = obj.getJsonArray("keywords");
                // A missing keywords array returns null, while an empty one returns an empty list.
                if (keywords != null) {
                    int size = keywords.length();
                    for (int i = 0; i < size; i++) {
                        result.add(keywords.getString(i));
                    }
                    return result;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
