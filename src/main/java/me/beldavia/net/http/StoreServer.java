package me.beldavia.net.http;

import java.net.URI;

/**
 * The one setting that points the code's requests at another server: when the system property
 * "store.server" holds a base URL (scheme://host[:port]), it takes the place of the scheme, host
 * and port of every URL the code names on an .example host. Unset, the URLs stand as written.
 */
public final class StoreServer {

	public static final String PROPERTY = "store.server";

	private StoreServer() {
	}

	public static String resolve(String url) {
		String server = System.getProperty(PROPERTY);
		if (null == server || 0 == server.trim().length() || null == url) {
			return url;
		}
		URI uri;
		try {
			uri = URI.create(url.trim());
		} catch (IllegalArgumentException e) {
			return url;
		}
		String host = uri.getHost();
		if (null == uri.getScheme() || null == host || !host.endsWith(".example")) {
			return url;
		}
		String base = server.trim();
		while (base.endsWith("/")) {
			base = base.substring(0, base.length() - 1);
		}
		String rest = uri.getRawPath() == null ? "" : uri.getRawPath();
		if (null != uri.getRawQuery()) {
			rest += "?" + uri.getRawQuery();
		}
		if (null != uri.getRawFragment()) {
			rest += "#" + uri.getRawFragment();
		}
		return base + rest;
	}
}
