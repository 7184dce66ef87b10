/*
 * Reports the outcome of a patch-based update to the store API and, when patching failed, falls
 * back to a full download. run first sends the package, the old and new version codes and a 0/1
 * success flag to the log/smart_update path; a failure there is printed and does not stop the
 * fallback. On failure it reads the package's row from AppsStatusProvider, cancels the
 * notification for its download id and resets the progress and patch columns with status 500. It
 * then restarts the download through AppDownloader with the stored URL, icon, version and
 * signature, plus the user's mobile-network setting.
 */
package me.om.ax;

import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.preference.PreferenceManager;

import me.myapps.AppsStatusProvider;
import me.beldavia.request.ApiRequest;
import me.beldavia.utility.AppDownloader;

final class SmartUpdateTask implements Runnable{
	final BsdiffPatchingReceiver receiver;
    final Context context;
	final String packageName;
	final int oldVersionCode;
	final int newVersionCode;
	final boolean success;
	
	SmartUpdateTask(BsdiffPatchingReceiver receiver, Context context, String packageName, int oldVersionCode, int newVersionCode, boolean success) {
		this.receiver = receiver;
		this.context = context;
		this.packageName = packageName;
		this.oldVersionCode = oldVersionCode;
		this.newVersionCode = newVersionCode;
		this.success = success;
	}
	
	@Override
	public final void run() {
	
		Context context = this.context;
		String packageName = this.packageName;
		int oldVersionCode = this.oldVersionCode;
		int newVersionCode = this.newVersionCode;
		boolean success = this.success;
		
		try {
			ApiRequest r = ApiRequest.create(context, "http://api.store.example");
			r.setPath("log/smart_update");
			r.addParam("pkg", packageName);
			r.addParam("oldVersionCode", oldVersionCode);
			r.addParam("newVersionCode", newVersionCode);
			r.addParam("success", success ? 1 : 0);
			r.execute();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Restart the download when patching failed
		if (!success) {
			final String[] projection = new String[] {"_id", "appname", "appdownloadingurl", "icon", "updateversionname", "updateversioncode", "signature", "appdownloadingid" };
			try {
				Cursor c = context.getContentResolver().query(AppsStatusProvider.getContentUri(context), projection, "package='" + packageName + "'", null, null);
				
				if (c != null) {
					// Only the first matching row is used; with no row for the package, nothing is
					// reset or downloaded, and the cursor is still closed.
					if (c.getCount() > 0 && c.moveToFirst()) {

						@SuppressWarnings("unused")
						long id = c.getLong(0);
						String appNameString = c.getString(1);
						String url = c.getString(2);
						String icon = c.getString(3);
						String updateVersionName = c.getString(4);
						int updateVersionCode = c.getInt(5);
						String signatureStr = c.getString(6);
						int appDownloadingId = c.getInt(7);
						SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
						// Defaults to true, so mobile data is allowed unless the user turned the
						// setting off.
						boolean isCanUseMobileNet = sp.getBoolean("download_setting_mobile_network_allow", true);
						// cancel the download notification
						NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
						notificationManager.cancel(appDownloadingId);
						
						// Update status in db
						ContentValues values = new ContentValues();
						// Zeroes the byte counters and clears the patch size, old md5 and delta
						// columns before the restart, so the row no longer carries values from the
						// failed patch.
						values.put("status", 500);
						values.put("current_bytes", 0);
						values.put("total_bytes", 0);
						values.put("update_patch_size", 0);
						values.put("old_apk_md5", "");
						values.put("update_apk_patch_delta", 0);
						
						context.getContentResolver().update(AppsStatusProvider.getContentUri(context), values, "package='" + packageName + "'", null);
						
						AppDownloader.startDownload(context, appNameString, packageName, url, icon, updateVersionName, updateVersionCode, signatureStr, 1, isCanUseMobileNet, 0, false, packageName, null);
					}
					c.close();
					c = null;
				}
			} catch (Exception e) {
				// Query, update or download errors are printed and the task ends; nothing retries
				// it.
				e.printStackTrace();
			}
	
		}


	}

}
