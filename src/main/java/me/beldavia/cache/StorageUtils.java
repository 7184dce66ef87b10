package me.beldavia.cache;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import java.io.File;

public final class StorageUtils {

	private StorageUtils() {
	}

	/**
	 * A named folder in the external cache directory when external storage is mounted, else in
	 * the internal one; null when neither is available. The folder is not created here.
	 */
	public static File getCacheDir(Context context, String name) {
		File base = null;
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			base = context.getExternalCacheDir();
		}
		if (base == null) {
			base = context.getCacheDir();
		}
		return base != null ? new File(base, name) : null;
	}

	/**
	 * File.getUsableSpace exists from API 9 on.
	 */
	public static boolean hasFileUsableSpace() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD;
	}
}
