package me.beldavia.cache;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Follows the network state for the cache: while a network is connected DiskCacheManager.maxSize
 * is positive and cached entries expire on time (CacheEntry.isExpired); with no network it is -1,
 * so cached entries never expire and keep being served.
 */
public final class NetworkStateReceiver extends BroadcastReceiver {

	private static NetworkStateReceiver receiver;

	public static void register(Context context) {
		Context appContext = context.getApplicationContext();
		update(appContext);
		if (receiver == null) {
			receiver = new NetworkStateReceiver();
			appContext.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		update(context);
	}

	private static void update(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
		DiskCacheManager.maxSize = info != null && info.isConnected() ? 1 : -1;
	}
}
