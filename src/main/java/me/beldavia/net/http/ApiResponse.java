package me.beldavia.net.http;

import java.util.Collections;
import java.util.Map;

/**
 * The answer to one request: the HTTP status (0 when no answer came), the body as the response
 * parser read it (null when it could not be read), and the response headers (getMeta).
 * The headers also carry the cache data: "Last-Modified" (or else "Date") is the data version
 * stored with a cached copy, "Cache-Control: max-age" its lifetime.
 */
public class ApiResponse {

	private final int statusCode;
	private final Object data;
	private final Map<String, String> meta;

	public ApiResponse(int statusCode, Object data, Map<String, String> meta) {
		this.statusCode = statusCode;
		this.data = data;
		this.meta = null == meta ? Collections.<String, String>emptyMap() : meta;
	}

	public int getStatusCode() {
		return statusCode;
	}

	/** The parsed body: a JsonObject or JsonArray for the JSON parsers, or null. */
	public Object getData() {
		return data;
	}

	public Map<String, String> getMeta() {
		return meta;
	}

	private String header(String name) {
		for (Map.Entry<String, String> entry : meta.entrySet()) {
			if (null != entry.getKey() && entry.getKey().equalsIgnoreCase(name)) {
				return entry.getValue();
			}
		}
		return null;
	}

	/** The version of the data, stored with its cached copy. */
	public String getCacheTime() {
		String version = header("Last-Modified");
		return null != version ? version : header("Date");
	}

	/** How long (ms) a cached copy of this answer stays fresh; 0 lets the cache choose. */
	public long getCacheExpiry() {
		String control = header("Cache-Control");
		if (null != control) {
			for (String part : control.split(",")) {
				part = part.trim();
				if (part.startsWith("max-age=")) {
					try {
						return Long.parseLong(part.substring(8).trim()) * 1000L;
					} catch (NumberFormatException e) {
						return 0L;
					}
				}
			}
		}
		return 0L;
	}
}
