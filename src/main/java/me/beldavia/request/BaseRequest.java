package me.beldavia.request;

import android.content.Context;

import java.io.File;
import java.io.IOException;

import me.beldavia.cache.CacheEntry;
import me.beldavia.cache.CacheHelper;
import me.beldavia.cache.DiskLruCache;
import me.beldavia.cache.StorageUtils;
import me.beldavia.net.http.ApiResponse;

/**
 * A request for one kind of server data, cached on disk as a protobuf message.
 * fetch(args) returns the cached message while it is fresh (loadFromCache); otherwise it sends
 * the request (buildRequest), and a response that passes isValidResponse is parsed
 * (parseResponse), which is where subclasses save the message (saveToCache). The result, or null
 * when nothing could be loaded, is returned.
 */
public abstract class BaseRequest {

	/** The host of the requests that name none (newRequest with one argument). */
	protected static final String DEFAULT_HOST = "http://api4.store.example";

	/** Put between the host and the path of every request: the API root, the host's own root. */
	protected static final String API_PREFIX = "";

	protected final Context context;
	protected final String path;

	private ResponseCallback callback;
	private volatile boolean cancelled;
	private int status;

	public BaseRequest(Context context, String path) {
		this.context = context;
		this.path = path;
	}

	/** Sends the request for path with the subclass's arguments. */
	protected abstract ApiResponse buildRequest(String prefix, String path, String... args);

	/** Reads a valid response into the result (and caches it). */
	protected abstract Object parseResponse(ApiResponse response, String path, String[] args);

	/** Reads the result back from a fresh cache entry; null sends the request. */
	protected abstract Object loadFromCache(CacheEntry entry, String[] args);

	/** The cache entry of these arguments, or null when none is stored. */
	protected CacheEntry createCache(String... args) {
		return CacheHelper.getEntry(path, args);
	}

	/** A response is parsed when it is a success with a body. */
	protected boolean isValidResponse(ApiResponse response) {
		int code = response.getStatusCode();
		return code >= 200 && code < 300 && null != response.getData();
	}

	protected ApiRequest newRequest(String host, String prefix) {
		return ApiRequest.create(context, host + (null == prefix ? "" : prefix));
	}

	protected ApiRequest newRequest(String prefix) {
		return newRequest(DEFAULT_HOST, prefix);
	}

	/** Stores message under path and args, with the response's data version and lifetime. */
	public static void saveToCache(ApiResponse response, com.google.a.a.e message, String path,
			String... args) {
		CacheHelper.saveMessage(response.getCacheTime(), response.getCacheExpiry(), message, path, args);
	}

	public void setCallback(ResponseCallback callback) {
		this.callback = callback;
	}

	public void cancel() {
		cancelled = true;
	}

	/** The cached result while it is fresh, else the server's. */
	public Object fetch(String... args) {
		if (null == args) {
			args = new String[0];
		}
		CacheEntry entry = createCache(args);
		if (null != entry && !entry.isExpired()) {
			Object cached = loadFromCache(entry, args);
			if (null != cached) {
				status = 200;
				return cached;
			}
		}
		return fetchFromServer(args);
	}

	/**
	 * showCached: a fresh cached result is returned as fetch(args) does; a stale one goes to the
	 * callback at once, then the server is asked and its result returned. Otherwise as fetch(args).
	 */
	public Object fetch(boolean showCached, String... args) {
		if (!showCached) {
			return fetch(args);
		}
		if (null == args) {
			args = new String[0];
		}
		CacheEntry entry = createCache(args);
		if (null != entry) {
			Object cached = loadFromCache(entry, args);
			if (null != cached && !entry.isExpired()) {
				status = 200;
				return cached;
			}
			if (null != cached && null != callback && !cancelled) {
				callback.onResult(cached);
			}
		}
		return fetchFromServer(args);
	}

	private Object fetchFromServer(String[] args) {
		if (cancelled) {
			return null;
		}
		ApiResponse answer = buildRequest(API_PREFIX, path, args);
		status = null != answer ? answer.getStatusCode() : 0;
		if (null != answer && isValidResponse(answer)) {
			return parseResponse(answer, path, args);
		}
		return null;
	}

	/** Drops the cached result of these arguments. */
	public void clearCache(String... args) {
		CacheEntry entry = createCache(null == args ? new String[0] : args);
		File dir = StorageUtils.getCacheDir(context.getApplicationContext(), "data");
		if (null != entry && null != dir) {
			try {
				DiskLruCache.open(dir).remove(entry.getKey());
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * The status of the last request to the server: its HTTP code, 200 for a fresh cached answer,
	 * 0 when none came (the lists turn it into their error text).
	 */
	public int getTotalCount() {
		return status;
	}
}
