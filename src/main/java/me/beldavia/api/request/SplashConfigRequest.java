/*
 * Loads the splash screen settings through BaseRequest from "config/splash". The request takes no
 * parameters. The parser copies seven top-level body fields into a SplashConfig and caches it,
 * returning null on any exception.
 */
package me.beldavia.api.request;

import android.content.Context;

import me.beldavia.request.ApiRequest;
import me.beldavia.request.BaseRequest;
import me.beldavia.cache.CacheEntry;
import me.beldavia.json.JsonObject;
import me.beldavia.net.http.ApiResponse;
import me.beldavia.protobuf.SplashConfigProto;

public final class SplashConfigRequest extends BaseRequest {

    @Override
    protected final Object loadFromCache(CacheEntry caches, String[] cacheKeys) {
        return caches.load(SplashConfigProto.SplashConfig.class);
    }

    @Override
    protected final Object parseResponse(ApiResponse response, String key,
            String[] cacheKeys) {
        return parseSplashConfig(response, key, cacheKeys);
    }

    public static SplashConfigRequest forSplash(Context context) {
        // The constructor is private, so this factory always targets "config/splash".
        return new SplashConfigRequest(context, "config/splash");
    }

    private SplashConfigRequest(Context context, String endPoint) {
        super(context, endPoint);
    }

    @Override
    protected final ApiResponse buildRequest(String cacheKey, String endPoint,
            String... params) {
        ApiRequest req = newRequest("http://api4.appmarket.example", cacheKey);
        // Any params passed in are ignored; the request is a plain GET on the endpoint.
        return req.setPath(endPoint).get();
    }

    private static SplashConfigProto.SplashConfig parseSplashConfig(ApiResponse response,
            String key, String... cacheKeys) {
        SplashConfigProto.SplashConfig splash = null;
        try {
            JsonObject json = (JsonObject) response.getData();
            if (json != null) {
                splash = new SplashConfigProto.SplashConfig();
                splash.setImage(json.getString("image"));
                // time and imageSize are read as strings, while linkType and delay are read as
                // ints.
                splash.setTime(json.getString("time"));
                splash.setTitle(json.getString("title"));
                splash.setLinkType(json.getInt("linkType"));
                splash.setLink(json.getString("link"));
                splash.setDelay(json.getInt("delay"));
                splash.setImageSize(json.getString("imageSize"));
                // The cache is written only after all seven fields are read, so a failure on any
                // field skips the save and returns null.
                saveToCache(response, splash, key, cacheKeys);
            }
        } catch (Exception e) {
            e.printStackTrace();
            splash = null;
        }
        return splash;
    }
}
