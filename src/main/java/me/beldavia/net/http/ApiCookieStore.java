package me.beldavia.net.http;

import java.io.IOException;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.HttpURLConnection;
import java.net.URI;
import java.util.List;
import java.util.Map;

/** Cookies a request receives, sent back on its later attempts. */
public class ApiCookieStore {

	private final CookieManager manager = new CookieManager(null, CookiePolicy.ACCEPT_ALL);

	public ApiCookieStore() {
	}

	void addTo(HttpURLConnection connection) throws IOException {
		URI uri = URI.create(connection.getURL().toString());
		Map<String, List<String>> headers = manager.get(uri, connection.getRequestProperties());
		for (Map.Entry<String, List<String>> header : headers.entrySet()) {
			for (String value : header.getValue()) {
				connection.addRequestProperty(header.getKey(), value);
			}
		}
	}

	void readFrom(HttpURLConnection connection) throws IOException {
		manager.put(URI.create(connection.getURL().toString()), connection.getHeaderFields());
	}
}
