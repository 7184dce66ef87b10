package me.beldavia.android.download;

import android.content.Context;
import android.os.Environment;
import android.preference.PreferenceManager;

import java.io.File;

/**
 * Storage helpers of the download engine: where downloads are written.
 */
public final class Helpers {

	public static boolean isExternalMediaMounted() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	public static boolean isDownloadDestinationInSD(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("download_destination_in_sd", true);
	}

	public static void setDownloadDestinationInSD(Context context, boolean inSD) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("download_destination_in_sd", inSD).commit();
	}

	/** The SD folder when it is chosen and mounted, else the application's files folder. */
	static File getDownloadDirectory(Context context) {
		if (isDownloadDestinationInSD(context) && isExternalMediaMounted()) {
			return new File(Environment.getExternalStorageDirectory(), "beldavia_download");
		}
		return context.getFilesDir();
	}
}
