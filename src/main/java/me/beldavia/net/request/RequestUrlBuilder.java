package me.beldavia.net.request;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

import me.beldavia.net.http.StoreServer;

/**
 * Builds a URL from a base URI and parameters (build), or the form text of the parameters alone
 * (toQueryString).
 */
public class RequestUrlBuilder {

	private final URI base;
	private final Map<String, Object> params = new LinkedHashMap<String, Object>();

	public RequestUrlBuilder(URI base) {
		this.base = base;
	}

	public RequestUrlBuilder addParam(String name, Object value) {
		params.put(name, value);
		return this;
	}

	public String toQueryString() {
		StringBuilder query = new StringBuilder();
		try {
			for (Map.Entry<String, Object> param : params.entrySet()) {
				if (query.length() > 0) {
					query.append('&');
				}
				query.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=');
				if (null != param.getValue()) {
					query.append(URLEncoder.encode(String.valueOf(param.getValue()), "UTF-8"));
				}
			}
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
		return query.toString();
	}

	public URI build() {
		String url = StoreServer.resolve(base.toString());
		String query = toQueryString();
		if (query.length() > 0) {
			url += (url.indexOf('?') < 0 ? "?" : "&") + query;
		}
		return URI.create(url);
	}
}
