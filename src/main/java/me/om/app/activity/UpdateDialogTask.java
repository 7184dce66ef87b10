/*
 * Decides in the background whether to offer a self-update, then acts on the main thread.
 * doInBackground stores the upgrade info, the preferences and any downloaded update file in fields
 * that onPostExecute reads afterwards, so both must run in that order on one instance. When the
 * upgrade is flagged checked and its file exists, the file is opened and the activity finishes.
 * Otherwise the update dialog is shown while the auto-show count stays above zero.
 */
package me.om.app.activity;

import android.content.SharedPreferences;
import android.text.TextUtils;

import java.io.File;

import me.beldavia.model.SearchRequest;
import me.beldavia.utility.BackgroundTask;
import me.beldavia.utility.ConfigManager;
import me.beldavia.utility.BeldaViaUtils;

final class UpdateDialogTask extends BackgroundTask {

	final MainActivity activity;
	SearchRequest updateInfo;
	SharedPreferences prefs;
	File updateFile;
	
    UpdateDialogTask(MainActivity m) {
    	super();
    	activity = m;
    }

	
    @Override
	protected final Object doInBackground(Object... params) {
		prefs = activity.getSharedPreferences("BELDAVIA", 0);
        long lastUpdateTime = prefs.getLong("CLIENT_UPDATES_DIALOG_LASTTIME", 0L);
        // Limits the check to once per 24 hours (86,400,000 ms). The timestamp is written only
        // after every check below passes, so a run that returns early does not restart the wait.
        if (System.currentTimeMillis() - lastUpdateTime < 24 * 3600 * 1000L) {
            return false;
        }

        ConfigManager cfg = ConfigManager.getInstance(activity.getApplicationContext());
        updateInfo = cfg.getUpgradeInfo();
        if (updateInfo == null || TextUtils.isEmpty(updateInfo.url)) {
            return false;
        }

        int versionCode = BeldaViaUtils.getVersionCode(activity.getApplicationContext());
        if (versionCode >= updateInfo.count) {
            return false;
        }

        int lastFileId = prefs.getInt("SELF_UPDATE_DOWNLOAD_ID", 0);
        String path = BeldaViaUtils.getDownloadPath(activity, lastFileId);
        // updateFile stays null when no path is known, and onPostExecute then treats the file as
        // missing.
        if (!TextUtils.isEmpty(path)) {
            updateFile = new File(path);
        }

        prefs.edit().putLong("CLIENT_UPDATES_DIALOG_LASTTIME", System.currentTimeMillis()).commit();
        return true;
    
	}

	@Override
	protected final void onPostExecute(Object result) {
        boolean show = (Boolean) result;
        if (show) {
            boolean exist = false;
            if (updateFile != null) {
                exist = updateFile.exists();
            }
            if (updateInfo.checked && exist) {
                BeldaViaUtils.openFile(activity, updateFile);
                activity.finish();
            } else {
                // Defaults to 3 when no count has been stored.
                int count = prefs.getInt("AUTO_SHOW_UPDATE_COUNT", 3);
                if (count > 0) {
                    activity.showUpdateDialog(updateInfo, prefs, true);
                }
            }
        }
	}
}
