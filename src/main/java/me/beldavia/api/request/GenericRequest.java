/*
 * Fetches a path on the given domain with no extra parameters and returns the raw ApiResponse
 * unparsed. loadFromCache returns null for every entry, so no cached value is ever read back.
 */
package me.beldavia.api.request;

import android.content.Context;

import me.beldavia.request.BaseRequest;
import me.beldavia.cache.CacheEntry;
import me.beldavia.net.http.ApiResponse;

public final class GenericRequest extends BaseRequest {

    private Context context;

    public GenericRequest(Context context, String domain) {
        super(context, domain);
        this.context = context;
    }

    @Override
    protected final ApiResponse buildRequest(String domain, String path, String... args) {
        return newRequest(domain)
                        .setPath(path)
                        .execute();
    }

    @Override
    protected final Object loadFromCache(CacheEntry cacheEntry, String[] args) {
        return null;
    }

    @Override
    protected final Object parseResponse(ApiResponse apiResponse, String path, String[] args) {
        return apiResponse;
    }
}
