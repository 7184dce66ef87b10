/*
 * Loads recommended search keywords. buildRequest calls the recommend endpoint, optionally
 * filtered by type, and parseRecommend turns the reply into a SearchRecommend holding a hint and
 * one item per keyList entry. loadFromCache reads a stored SearchRecommend, and parseRecommend
 * writes its result back through saveToCache.
 */
package me.beldavia.api.request;

import android.content.Context;

import me.beldavia.request.ApiRequest;
import me.beldavia.request.BaseRequest;
import me.beldavia.cache.CacheEntry;
import me.beldavia.json.JsonArray;
import me.beldavia.json.JsonObject;
import me.beldavia.net.http.ApiResponse;
import me.beldavia.protobuf.SearchRecommendProto;

public final class SearchRecommendRequest extends BaseRequest {
	/**
	 * The private constructor leaves this as the only way in; it fixes the path string to
	 * search/recommend_keyword.
	 */
	public static SearchRecommendRequest create(Context context) {
        return new SearchRecommendRequest(context, "search/recommend_keyword");
    }

    private SearchRecommendRequest(Context context, String path) {
        super(context, path);
    }

    @Override
    protected final Object loadFromCache(CacheEntry cache, String[] attributes) {
        return cache.load(SearchRecommendProto.SearchRecommend.class);
    }

    @Override
    protected final ApiResponse buildRequest(String domain, String path, String... filters) {
        ApiRequest request = newRequest("https://api4.store.example", domain);
        // The type parameter is optional: with an empty filters array the request goes out without
        // it, and only filters[0] is ever read.
        return (filters.length > 0)? request.setPath(path).addParam("type", filters[0]).execute() : request.setPath(path).execute();
    }

    @Override
    protected final Object parseResponse(ApiResponse response, String domain, String[] filters) {
        return parseRecommend(response, domain, filters);
    }

    private static SearchRecommendProto.SearchRecommend parseRecommend(ApiResponse response, String domain, String... filters) {
        SearchRecommendProto.SearchRecommend recommend = null;
        try {
            JsonObject jsonbObject = (JsonObject) response.getData();
            if (jsonbObject != null) {
                recommend = new SearchRecommendProto.SearchRecommend();
                recommend.setHint(jsonbObject.getString("hint"));

                JsonArray keyList = jsonbObject.getJsonArray("keyList");
                // An absent or empty keyList still returns the object with its hint set, but it
                // skips saveToCache, so only replies with at least one keyword are cached.
                if (keyList != null && keyList.length() > 0) {
                    for (int i = 0; i < keyList.length(); i++) {
                        JsonObject item = keyList.getJsonObject(i);
                        SearchRecommendProto.SearchRecommend.SearchRecommendItem itemRecommend = new SearchRecommendProto.SearchRecommend.SearchRecommendItem();
                        itemRecommend.setKey(item.getString("key"));
                        itemRecommend.setIcon(item.getString("icon"));
                        itemRecommend.setLinkType(item.getInt("linkType"));
                        itemRecommend.setLink(item.getString("link"));
                        recommend.addItem(itemRecommend);
                    }

                    saveToCache(response, recommend, domain, filters);
                }
            }
        } catch (Exception e) {
            // Any failure, such as a missing key or a wrong value type, discards the partly built
            // object and returns null.
            e.printStackTrace();
            recommend = null;
        }

        return recommend;
    }
}
