package me.beldavia.utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * The distribution channel the build was made for, read from the manifest meta-data "CHANNEL"
 * (null when the build names none). A channel of an app id is an app the user wanted when the
 * store was downloaded for it: that id is pending until the guide clears it.
 */
public final class ChannelHelper {

	private ChannelHelper() {
	}

	public static String getChannel(Context context) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			if (info.metaData != null) {
				Object channel = info.metaData.get("CHANNEL");
				return channel == null ? null : String.valueOf(channel);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static String getPendingAppId(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("BELDAVIA", Context.MODE_PRIVATE);
		if (prefs.getBoolean("PENDING_APP_ID_CLEARED", false)) {
			return null;
		}
		return getChannel(context);
	}

	public static void clearPendingAppId(Context context) {
		context.getSharedPreferences("BELDAVIA", Context.MODE_PRIVATE).edit()
				.putBoolean("PENDING_APP_ID_CLEARED", true).commit();
	}

	public static String getVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * The device's GUID as BeldaViaUtils.getGuidAndTime stored it; empty before it has.
	 */
	public static String getDeviceInfo(Context context) {
		return context.getSharedPreferences("BELDAVIA", Context.MODE_PRIVATE).getString("GUID", "");
	}
}
