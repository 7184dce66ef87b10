/*
 * Issues a request carrying one "id" parameter taken from params[0]. Both the cache loader and the
 * response parser return null, so no result object is ever produced here.
 */
package me.beldavia.api.request;

import android.content.Context;

import me.beldavia.request.BaseRequest;
import me.beldavia.cache.CacheEntry;
import me.beldavia.net.http.ApiResponse;

public final class NullResultLoader extends BaseRequest {
	
	public NullResultLoader(Context context, String taskId) {
		super(context, taskId);
	}

	@Override
	protected final ApiResponse buildRequest(String path, String api, String... params) {
		// params must hold at least one element, or reading params[0] throws before execute runs.
		return newRequest("http://api4.example", path).setPath(api).addParam("id", params[0]).execute();
	}
	
	@Override
	protected final Object loadFromCache(CacheEntry entry, String[] params) {
		return null;
	}
	
	@Override
	protected final Object parseResponse(ApiResponse res, String path, String[] params) {
		return null;
	}

	
}
