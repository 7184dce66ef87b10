package com.beldavia.ads.aggregationads.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * Device checks of the ad adapters, the fire-and-forget click ping, and the count of how often
 * each advertised package was passed over (slotIdCache).
 */
public final class AppUtils {

	public static final Map<String, Integer> slotIdCache = new HashMap<String, Integer>();

	private AppUtils() {
	}

	public static boolean isNetworkConnected(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static boolean isPackageInstalled(Context context, String packageName) {
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public static boolean isPlayStoreInstalled(Context context) {
		return isPackageInstalled(context, "com.android.vending");
	}

	public static void pingInBackground(final String url) {
		if (url == null || url.length() == 0) {
			return;
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
					connection.getResponseCode();
					connection.disconnect();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
}
