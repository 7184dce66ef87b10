/*
 * Holds one lazily created, process-wide a_2 instance and forwards calls to it. init passes the
 * context along, and request resolves the URL through StoreServer before handing it over with the
 * handler.
 */
package me.beldavia.request;

import android.content.Context;

import com.b.a.a.l;
import com.b.a.a.m;
import me.beldavia.net.http.StoreServer;

public final class ApiClient {

	private static com.b.a.a.a_2 client = null;
	
	private static com.b.a.a.a_2 getClient() {
		if (null == client) {
			client = new com.b.a.a.a_2();
		}
		return client;
	}
	
	public static l request(Context context, String url, m handler) {
		return getClient().a(context, StoreServer.resolve(url), handler);
	}
	
	public static void init(Context context) {
		getClient().a(context);
	}
}
