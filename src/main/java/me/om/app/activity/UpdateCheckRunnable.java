/*
 * Installs an already downloaded self-update when the config holds a newer one. The upgrade info
 * needs a non-empty url and a count above the installed version code, for example installed 10 and
 * count 12. The download id stored under SELF_UPDATE_DOWNLOAD_ID then gives the file path, and a
 * non-empty path is installed.
 */
package me.om.app.activity;

import android.content.Context;
import android.content.SharedPreferences;

import me.beldavia.model.SearchRequest;
import me.beldavia.utility.ConfigManager;
import me.beldavia.utility.BeldaViaUtils;

final class UpdateCheckRunnable implements Runnable {
	final Context context;
	final MainActivity activity;

	UpdateCheckRunnable(MainActivity act, Context ctx) {
		activity = act;
		context = ctx;
	}

	@Override
	public final void run() {

		ConfigManager cfg = ConfigManager.getInstance(context);
		SearchRequest updateInfo = cfg.getUpgradeInfo();
		if (updateInfo != null && updateInfo.url != null && updateInfo.url.length() != 0
				&& BeldaViaUtils.getVersionCode(context) < updateInfo.count) {
			SharedPreferences prefs = context.getSharedPreferences("BELDAVIA", 0);
			int lastFileId = prefs.getInt("SELF_UPDATE_DOWNLOAD_ID", 0);
			String path = BeldaViaUtils.getDownloadPath(activity, lastFileId);
			if (path != null && path.length() > 0) {
				BeldaViaUtils.installApk(path);
			}
		}

	}
}
