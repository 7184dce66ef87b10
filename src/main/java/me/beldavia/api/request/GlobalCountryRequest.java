/*
 * Fetches a country list from a fixed host as a JSON array and turns it into a GlobalCountryList
 * proto. create() fixes the request tag to "global/countries", buildRequest sends it,
 * parseCountries maps each array element to one GlobalCountry and saves the result to the cache,
 * and loadFromCache reads that same proto type back.
 */
package me.beldavia.api.request;

import android.content.Context;

import me.beldavia.request.ApiRequest;
import me.beldavia.request.BaseRequest;
import me.beldavia.request.JsonArrayResponseHandler;
import me.beldavia.cache.CacheEntry;
import me.beldavia.json.JsonArray;
import me.beldavia.json.JsonObject;
import me.beldavia.net.http.ApiResponse;
import me.beldavia.protobuf.GlobalCountryListProto;

public final class GlobalCountryRequest extends BaseRequest {
    private static String baseUrl = "http://gm.api.store.example:30000";

    @Override
    protected final Object loadFromCache(CacheEntry cache, String[] params) {
        return cache.load(GlobalCountryListProto.GlobalCountryList.class);
    }

    @Override
    protected final Object parseResponse(ApiResponse response, String tag, String[] params) {
        return parseCountries(response, tag, params);
    }

    public static GlobalCountryRequest create(Context context) {
        return new GlobalCountryRequest(context, "global/countries");
    }

    private GlobalCountryRequest(Context context, String tag) {
        super(context, tag);
    }

    @Override
    protected final ApiResponse buildRequest(String path, String tag, String... params) {
        ApiRequest request = newRequest(baseUrl, path);
        // This handler makes the response data a JsonArray, which parseCountries casts to; any
        // other data type throws there and yields null.
        request.setResponseParser(new JsonArrayResponseHandler());
        // The tag passed in is used as the request path, so create() always requests
        // "global/countries" with type=1.
        return request.setPath(tag).addParam("type", "1").execute();
    }

    private static GlobalCountryListProto.GlobalCountryList parseCountries(ApiResponse response, String path, String... params) {
        try {
            JsonArray jsonArray = (JsonArray) response.getData();
            // Null data returns null without writing to the cache.
            if (jsonArray != null) {
                GlobalCountryListProto.GlobalCountryList globalCountryList = new GlobalCountryListProto.GlobalCountryList();
                for (int i = 0; i < jsonArray.length(); i ++) {
                    GlobalCountryListProto.GlobalCountryList.GlobalCountry globalCountry = new GlobalCountryListProto.GlobalCountryList.GlobalCountry();
                    JsonObject country = jsonArray.getJsonObject(i);
                    globalCountry.setCountryName(country.getString("countryName"));
                    // The id comes from the first topTabList entry only; an empty or missing list
                    // throws, so the whole result is null and nothing is cached.
                    globalCountry.setId(country.getJsonArray("topTabList").getJsonObject(0).getString("id"));
                    globalCountryList.addGlobalCountry(globalCountry);
                }
                // The cache is written only after every element parsed successfully.
                saveToCache(response, globalCountryList, path, params);
                return globalCountryList;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
