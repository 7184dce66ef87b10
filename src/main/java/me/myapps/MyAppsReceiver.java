/*
 * Handles app download events: the receiver hands each non-null intent to a background thread, and
 * the static helpers called from there react to notification clicks, failed downloads, finished
 * downloads and patch downloads. Most helpers find their row in the AppsStatusProvider table by
 * the appdownloadingid column. They write a new status number to that row and, in most paths, to
 * AppsStatusProvider.statusMap keyed by package. Completion flows first store status 210, then
 * check the file, then set a final status and report it through AnalyticsTracker events and
 * broadcasts. Valid APKs go to installDownloadedApk, which tries a root pm install when
 * AUTO_INSTALL is on and otherwise can open the system installer.
 */
package me.myapps;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import analytics.client.core.AnalyticsTracker;

import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;
import java.util.Map;

import me.beldavia.api.request.DownloadEventTracker;
import me.beldavia.json.JsonException;
import me.beldavia.json.JsonObject;
import me.beldavia.lib.bsdiff.PatchApplier;
import me.beldavia.message.notification.UpdateDownloader;
import me.beldavia.utility.AppDownloader;
import me.beldavia.utility.BeldaViaUtils;

import a.a.a.a.b_2;
import a.a.a.c.a_2;

import org.apache.http.util.EncodingUtils;

public class MyAppsReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		// A null intent is dropped; otherwise the receiver, intent and context go to
		// DownloadEventThread so onReceive returns at once.
		if (intent != null)
			new DownloadEventThread(this, intent, context).start();
	}

	/**
	 * Opens either the multi-download screen or the single-app screen for the download whose ID
	 * ends the intent's data URI, and cancels the notification when the row or its package is
	 * missing.
	 */
	static void handleNotificationClick(Context context, Intent intent) {
		long ID = ContentUris.parseId(intent.getData());
		// A second path segment ending in "true" marks a grouped notification, which always opens
		// the list screen without querying the table.
		if (intent.getData().getPathSegments().get(1).endsWith("true")) {
			openMultipleNotification(context);
			return;
		}
		Cursor cursor = null;
		try {
			cursor = context.getContentResolver().query(
					AppsStatusProvider.getContentUri(context),
					new String[] { "path", "package", "icon" },
					"appdownloadingid ='" + ID + "'",
					null, null);
			if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
				String pkg = cursor.getString(1);
				String icon = cursor.getString(2);
				// A row with neither package nor icon opens the list screen rather than the
				// single-app screen.
				if (TextUtils.isEmpty(pkg) && TextUtils.isEmpty(icon)) {
					openMultipleNotification(context);
				} else {
					// When the stored icon value equals UpdateDownloader.downloadReferrer, the
					// list screen opens, and because there is no else the single-app screen below
					// still opens if the row has a package.
					if (!TextUtils.isEmpty(UpdateDownloader.downloadReferrer)
							&& UpdateDownloader.downloadReferrer.equals(icon)) {
						openMultipleNotification(context);
					}
					if (pkg != null && pkg.length() != 0) {
						try {
							// The target activity class is looked up by key through ConfigLookup;
							// a missing class is only logged and nothing opens.
							Intent launcherIntent = new Intent(context,
									Class.forName(ConfigLookup.getClassName(context,
											"download_notification_click_open_single")));
							launcherIntent.setAction("me.beldavia.action.NOTIFICATION_CLICK_SINGLE");
							launcherIntent.putExtra("APPPKG", pkg);
							launcherIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							context.startActivity(launcherIntent);
						} catch (ClassNotFoundException e) {
							e.printStackTrace();
						}
					} else {
						cancelNotification(context, ID);
					}
				}
			} else {
				cancelNotification(context, ID);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
		}
	}

	/**
	 * Installs the file recorded for the download ID in the URI; a row with no path does nothing.
	 */
	static void installFromNotification(Context context, Uri uri) {
		long ID = ContentUris.parseId(uri);
		Cursor cursor = context.getContentResolver().query(
				AppsStatusProvider.getContentUri(context),
				new String[] { "path", "package" },
				"appdownloadingid ='" + ID + "'",
				null, null);
		if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
			String path = cursor.getString(0);
			String pkg = cursor.getString(1);
			if (!TextUtils.isEmpty(path)) {
				String extension = BeldaViaUtils.getExtension(path);
				// Files with the "opk" extension go to the activity configured for the
				// multiple-downloads screen with the OPK install action and the path, instead of
				// the APK installer.
				if (!TextUtils.isEmpty(extension) && extension.equals("opk")) {
					try {
						Intent opkIntent = new Intent(context,
								Class.forName(ConfigLookup.getClassName(context,
										"download_notification_click_open_multiple")));
						opkIntent.setAction("me.beldavia.action.NOTIFICATION_OPK_INSTALL");
						opkIntent.putExtra("opkPath", path);
						opkIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						context.startActivity(opkIntent);
					} catch (ClassNotFoundException e) {
						e.printStackTrace();
					}
				} else {
					// forcePopup is true here, so the system installer can open even when the
					// download-complete notification setting is off.
					installDownloadedApk(context, ID, pkg, path, true);
				}
			}
		}
		if (cursor != null)
			cursor.close();
	}

	/**
	 * Records a failed download: the URI's second path segment is used as the download ID, a
	 * status chosen from the failure reason is written back through the same URI, and a failure
	 * event is reported.
	 */
	static void handleDownloadFailed(Context context, Uri uri, int reason) {
		Cursor cursor = null;
		try {
			String whereClause = "appdownloadingid='" + uri.getPathSegments().get(1) + "'";
			cursor = context.getContentResolver().query(
					AppsStatusProvider.getContentUri(context),
					new String[] { "bds", "package", "status",
							"updateversioncode", "background_update" },
					whereClause, null, null);
			if (cursor != null) {
				if (cursor.moveToFirst()) {
					String pkg = cursor.getString(1);
					int updateVersionCode = cursor.getInt(3);
					int isBackgroundUpdate = cursor.getInt(4);
					ContentValues values = new ContentValues();
					// map the failure reason to a status and a reported code
					String reAction;
					// Reasons 403, 408, 504 and 599 give status 180 and reported code "1"; 412 and
					// 492 give 220 and "0"; any other reason gives 140 and the reason itself, so
					// 500 is reported as "500".
					switch (reason) {
					case 403:
					case 408:
					case 504:
					case 599:
						reAction = "1";
						values.put("status", 180);
						break;
					case 412:
					case 492:
						reAction = "0";
						values.put("status", 220);
						break;
					default:
						reAction = String.valueOf(reason);
						values.put("status", 140);
						break;
					}
					// A background update overrides the status chosen above with 500, stores the
					// version code that failed and notifies AppDownloader for the package.
					if (isBackgroundUpdate == 1) {
						AppDownloader.onBackgroundUpdateFailed(context, pkg);
						values.put("background_update_failure_versioncode", updateVersionCode);
						values.put("status", 500);
					}
					context.getContentResolver().update(uri, values, null, null);
					reportDownloaded(context, pkg, "1", reAction);
				}
				cursor.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
		}
	}

	/**
	 * Returns the package stored for the download ID, or the package name read from the APK's own
	 * package info when the row's package is empty; returns "" when the query yields no cursor.
	 */
	static String resolvePackageName(Context context, long ID, String path) {

		Cursor cursor = null;
		String pkg = "";
		try {
			cursor = context.getContentResolver().query(
					AppsStatusProvider.getContentUri(context),
					new String[] { "package",
							"background_update",
							"update_apk_size" },
					"appdownloadingid='" + ID + "'",
					null, null);
			if (cursor == null)
				return "";
			if (cursor.moveToFirst()) {
				pkg = cursor.getString(0);
				int isBackgroundUpdate = cursor.getInt(1);
				long updateSize = cursor.getLong(2);
				// For background updates, update_apk_size is added to the running total
				// "update_save_data" in the "BELDAVIA" preferences; with a saved 2000 and a size
				// of 500 the new total is 2500.
				if (isBackgroundUpdate == 1) {
					SharedPreferences sp = context.getSharedPreferences(
							"BELDAVIA", Context.MODE_PRIVATE);
					sp.edit()
							.putLong("update_save_data",
									(sp.getLong("update_save_data", 0) + updateSize))
							.commit();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
		}
		try {
			ContentValues values = new ContentValues();
			values.put("path", path);
			if (pkg == null || pkg.length() == 0) {
				PackageManager pm = context.getPackageManager();
				File apkFile = new File(path);
				String archivePath = apkFile.getAbsolutePath();
				PackageInfo pInfo = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(),
						PackageManager.GET_CONFIGURATIONS);
				// sourceDir and publicSourceDir are pointed at the archive so loadLabel below can
				// read the label from the uncommitted APK file.
				if (pInfo != null) {
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
						pInfo.applicationInfo.sourceDir = archivePath;
						pInfo.applicationInfo.publicSourceDir = archivePath;
					}
				}

				if (pInfo != null) {
					values.put(
							"appname",
							pInfo.applicationInfo.loadLabel(pm).toString());
					pkg = pInfo.packageName;
					values.put("versioncode",
							pInfo.versionCode);
					values.put("version",
							pInfo.versionName);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return pkg;
	}

	/**
	 * Same lookup and background-update size accounting as resolvePackageName, but an empty
	 * package is filled in from the metadata file inside the archive instead of the APK's package
	 * info.
	 */
	static String resolvePackageNameOrParse(Context context, long ID, String path) {

		Cursor cursor = null;
		String pkg = "";
		try {
			cursor = context.getContentResolver().query(
					AppsStatusProvider.getContentUri(context),
					new String[] { "package",
							"background_update",
							"update_apk_size" },
					"appdownloadingid='" + ID + "'",
					null, null);

			if (cursor == null)
				return "";
			if (cursor.moveToFirst()) {
				pkg = cursor.getString(0);
				int isBackgroundUpdate = cursor.getInt(1);
				long updateSize = cursor.getLong(2);
				if (isBackgroundUpdate == 1) {
					SharedPreferences sp = context.getSharedPreferences(
							"BELDAVIA", Context.MODE_PRIVATE);
					sp.edit()
							.putLong("update_save_data",
									(sp.getLong("update_save_data", 0) + updateSize))
							.commit();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
		}
		try {
			if (TextUtils.isEmpty(pkg)) {
				// Any exception from reading the archive is caught, leaving pkg as the empty or
				// null value read from the row.
				pkg = extractPackageFromArchive(path);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return pkg;
	}

	/**
	 * Reads the package name from an entry in the downloaded archive, returning null when nothing
	 * can be read.
	 */
	private static String extractPackageFromArchive(String path) {
		File f = new File(path);
		String p = f.getParent();
		String fileName = f.getName();
		// The name must contain a dot, or substring throws before the try below; for
		// /sdcard/dl/app.apk the parent is /sdcard/dl and fileName becomes app.
		fileName = fileName.substring(0, fileName.lastIndexOf("."));
		String pkg = null;

		try {
			b_2 archiveFile = new b_2(f);
			archiveFile.b("GBK");
			if (archiveFile.b()) {
				if (archiveFile.a())
					archiveFile.a("ARCHIVE_PASSWORD");
				String name = p + "/" + fileName;

				// Any file already at the target path is deleted first so the read below cannot
				// pick up an older copy.
				File file = new File(name);
				if (file.exists()) {
					file.delete();
				}
				archiveFile.a(false);

				// After this call the file at parent/fileName is read for the package, then
				// deleted again so no extracted copy is left next to the download.
				archiveFile.a("manifest", p, fileName);
				pkg = readPackageFromFile(file);
				file = new File(name);
				if (file.exists()) {
					file.delete();
				}
			}
		} catch (a_2 e) {
			e.printStackTrace();
		}
		return pkg;
	}

	/**
	 * Reads the whole file, decodes it as GBK, passes it through BeldaViaUtils.decryptDesede and
	 * parses the result as JSON; any failure returns null.
	 */
	private static String readPackageFromFile(final File desFile) {
		String data = null;
		FileInputStream in = null;
		try {
			in = new FileInputStream(desFile);
			// The buffer is sized by available() and filled by one read call, so the file is
			// expected to fit in a single read.
			final byte[] buffer = new byte[in.available()];
			in.read(buffer);
			data = EncodingUtils.getString(buffer, "GBK");
			data = BeldaViaUtils.decryptDesede(data);
			in.close();
			return parsePackageName(data);
		} catch (final Exception e) {
			e.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (final Exception e) {
					e.printStackTrace();
				}
			}
		}
		return null;
	}

	/**
	 * The package name is the "pkg" string of the JSON object; malformed JSON returns null.
	 */
	private static String parsePackageName(String jsonData) {
		try {
			JsonObject json = new JsonObject(jsonData);
			return json.getString("pkg");
		} catch (JsonException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Installs a finished APK unless its row is a background update, in which case nothing
	 * happens.
	 */
	static void installDownloadedApk(Context context, long ID, String pkg, String path, boolean forcePopup) {
		Cursor cursor = null;
		boolean bgupdate = false;
		try {
			cursor = context.getContentResolver().query(
					AppsStatusProvider.getContentUri(context),
					new String[] { "background_update" },
					"appdownloadingid='" + ID + "'",
					null, null);
			if (null != cursor) {
				if (cursor.getCount() > 0 && cursor.moveToFirst()) {
					bgupdate = cursor.getInt(0) == 1 ? true : false;
				}
				cursor.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if(cursor != null)
				cursor.close();
		}
		if (bgupdate == false) {
			try{
				// A one-second pause comes before any install attempt.
				Thread.sleep(1000);
			}catch(InterruptedException e){
				e.printStackTrace();
			}
			// silently install if allowed
			if (PreferenceManager.getDefaultSharedPreferences(context)
					.getBoolean("AUTO_INSTALL", false)) {
				// Status 300 is set in the cache and the table before the root install starts, and
				// replaced by 200 if the install fails.
				updateDownloadStatus(context, ID, pkg, 300);

				Map<String,String> paramsMap = new HashMap<String,String>();
				// The path is quoted for the inner shell and the whole pm command is quoted again
				// for sh -c, so spaces or quotes in the path stay one argument.
				boolean success = InstallUtils
						.runAsRoot("sh -c "
								+ shellQuote("LD_LIBRARY_PATH=/vendor/lib:/system/lib pm install -r "
										+ shellQuote(path)));
				if (!success) {
					updateDownloadStatus(context, ID, pkg, 200);

					paramsMap.put("flag", "0");
					paramsMap.put("pkg", pkg);
					// The system installer opens only when forced or when the download-complete
					// notify setting is on; the tracked flag is "1" if it opened and "0" if not.
					if (forcePopup
							|| InstallUtils
									.isDownloadCompleteNotifyEnabled(context)) {
						InstallUtils.installApk(context, path);
						paramsMap.put("flag", "1");
					}

					AnalyticsTracker
							.getInstance(context)
							.getTracker()
							.trackEvent("app_install",
									paramsMap);
				} else {
					// A successful root install shows a toast and reports no install event.
					InstallUtils.showToast(
							context,
							ConfigLookup.getStringId(context,
									"install_success"));
				}
			} else {
				// standard install if allowed or forced
				if (forcePopup
						|| InstallUtils
								.isDownloadCompleteNotifyEnabled(context)) {
					InstallUtils.installApk(context, path);
					Map<String, String> paramsMap = new HashMap<String, String>();
					paramsMap.put("flag", "1");
					paramsMap.put("pkg", pkg);

					AnalyticsTracker
							.getInstance(context)
							.getTracker()
							.trackEvent("app_install",
									paramsMap);

				}
			}
		}
	}

	/**
	 * Wraps s in single quotes and turns each inner quote into '\'' (close, escaped quote,
	 * reopen); it's becomes 'it'\''s'.
	 */
	private static String shellQuote(String s) {
		return "'" + s.replace("'", "'\\''") + "'";
	}

	/**
	 * Writes status to the table row for ID and, when pkg is not empty, to the status cache;
	 * errors are only logged.
	 */
	private static void updateDownloadStatus(Context context, long ID,
			String pkg, int status) {
		try {
			// update status in cache
			if (pkg != null && pkg.length() > 0) {
				AppsStatusProvider.statusMap.put(pkg, status);
			}
			// update db anyway
			ContentValues values = new ContentValues();
			values.put("status", status);
			context.getContentResolver().update(
					AppsStatusProvider.getContentUri(context),
					values,
					"appdownloadingid='" + ID + "'", null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Applies a downloaded patch to the installed app named in the row, stores the outcome and
	 * broadcasts it; a row without a package does nothing.
	 */
	public static void applyPatch(Context context, long ID, String path) {
		Cursor cursor = null;
		String pkg = "";
		int old_version_code = 0;
		int new_version_code = 0;
		try {
			cursor = context.getContentResolver().query(
					AppsStatusProvider.getContentUri(context),
					new String[] {
							"package",
							"versioncode",
							"updateversioncode" },
					"appdownloadingid='" + ID + "'", null, null);

			if (null != cursor) {
				if (cursor.getCount() > 0 && cursor.moveToFirst()) {
					pkg = cursor.getString(0);
					old_version_code = cursor.getInt(1);
					new_version_code = cursor.getInt(2);
				}
				cursor.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if(cursor != null)
				cursor.close();
		}

		if (pkg != null && pkg.length() > 0) {
			// Status 160 is stored while PatchApplier runs; a non-empty returned path counts as
			// success, giving status 200, otherwise 170.
			updateDownloadStatus(context, ID, pkg, 160);

			boolean patched = false;
			String newPath = PatchApplier.patchInstalledApk(context, pkg,path);
			if(newPath != null && newPath.length() > 0) {
				patched = true;
			}
			int status = patched ? 200 : 170;

			// update cache anyway
			AppsStatusProvider.statusMap.put(pkg, status);
			//update new path to db
			String statusUpdatedPath = patched ? newPath : path;

			try {
				String whereClause = "appdownloadingid='" + ID + "'";
				ContentValues values = new ContentValues();
				values.put("path", statusUpdatedPath);
				values.put("status", status);
				values.put("download_history", 1);
				context.getApplicationContext()
						.getContentResolver()
						.update(AppsStatusProvider
								.getContentUri(context.getApplicationContext()),
								values, whereClause, null);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Only a successful patch goes on to the completion flow, which validates and installs
			// the new APK.
			if (patched) {
				handleDownloadComplete(context, newPath, ID, pkg);
			}

			// inform back
			Intent intent = new Intent();
			intent.setAction("me.beldavia.android.BSDIFF_PATCH");
			intent.putExtra("pkg", pkg);
			intent.putExtra("old_version_code", old_version_code);
			intent.putExtra("new_version_code", new_version_code);
			intent.putExtra("success", patched);
			context.sendBroadcast(intent);
		}
	}

	/**
	 * Opens the activity configured for the multiple-downloads screen in a new task; a missing
	 * class is only logged.
	 */
	private static void openMultipleNotification(Context context) {
		Class<?> cls = null;
		try {
			cls = Class.forName(ConfigLookup.getClassName(context,
					"download_notification_click_open_multiple"));
			Intent launcherIntent = new Intent(context, cls);
			launcherIntent.setAction("me.beldavia.action.NOTIFICATION_CLICK_MULTIPLE");
			launcherIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(launcherIntent);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
	}

	static void cancelNotification(Context context, long ID) {
		try {
			NotificationManager manager = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);
			// The long ID is narrowed to an int notification ID, so 4294967297 becomes 1.
			manager.cancel(Long.valueOf(ID).intValue());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Checks a finished download at path and either installs it or records an error; an empty path
	 * does nothing.
	 */
	public static void handleDownloadComplete(Context context, String path, long ID, String pkg) {
		
		if (!TextUtils.isEmpty(path)) {
			// skip db updates when the flag is set
			int needHandleCursor = BeldaViaUtils.getBooleanFlag(pkg);
			
			String whereClause = "appdownloadingid='" + ID + "'";
			
			// first save the intermediate status
			ContentValues values = new ContentValues();
			values.put("status", 210);
			if(needHandleCursor == 0) {
				context.getContentResolver()
					.update(AppsStatusProvider.getContentUri(context), values, whereClause, null);
			}
			
			if (pkg != null) {
				// update cache
				AppsStatusProvider.statusMap.put(pkg, 210);
			}
			

			// Result 0 covers a missing file or one with no readable package info, -1 a file under
			// 1024 bytes, and 1 a readable APK.
			int status = 0;
			if(TextUtils.isEmpty(path)) {
				status = 0;
			} else {
				File f = new File(path);
				if(f.exists()) {
					if(f.length() < 1024) {
						status = -1;
					} else {
			            PackageManager pm = context.getPackageManager();
						if(pm.getPackageArchiveInfo(f.getAbsolutePath(),
								PackageManager.GET_CONFIGURATIONS) != null)
							status = 1;
					}
				}
			}
			
			switch (status) {
			// Unreadable files get status 220, an error broadcast and an app_downloaded event with
			// flag "1" and code "0".
			case 0:
				if (pkg != null) {
					// update cache
					AppsStatusProvider.statusMap.put(pkg, 220);
				}
				// update db
				values = new ContentValues();
				values.put("status", 220);
				if(needHandleCursor == 0) {
					context.getContentResolver()
							.update(AppsStatusProvider.getContentUri(context),
									values,
									whereClause, null);
				}
				sendDownloadError(context, ID);
				// report download result
				reportDownloaded(context, pkg, "1", "0");
				break;
			// A readable APK gets status 200, its path, download history and modify time, then
			// goes to installDownloadedApk without forcing the installer and is reported twice, to
			// AnalyticsTracker and DownloadEventTracker.
			case 1:
				// update cache
				if (pkg != null) {
					AppsStatusProvider.statusMap.put(pkg, 200);
				}
				// update db
				values = new ContentValues();
				values.put("status", 200);
				values.put("download_history", 1);
				values.put("path", path);
				values.put("lastmodifytime",
						System.currentTimeMillis());
				context.getContentResolver()
						.update(AppsStatusProvider.getContentUri(context),
								values, whereClause, null);
				installDownloadedApk(context, ID, pkg, path, false);
				reportDownloaded(context, pkg, "0", null);
				DownloadEventTracker.reportDownloaded(context, pkg);
				break;
			// Files under 1024 bytes get status 140, lose their notification and are reported with
			// code "140".
			default:
				values = new ContentValues();
				values.put("status", 140);
				if(needHandleCursor == 0) {
					context.getContentResolver()
							.update(AppsStatusProvider.getContentUri(context),
									values, whereClause, null);
				}
				if (pkg != null) {
					AppsStatusProvider.statusMap.put(pkg, 140);
				}
				cancelNotification(context, ID);
				sendDownloadError(context, ID);
				// report download result
				reportDownloaded(context, pkg, "1", "140");
				break;
			}
		}
	}
	
	/**
	 * Same flow as handleDownloadComplete, but validity comes from isValidApk and a valid file is
	 * recorded and reported without being installed.
	 */
	public static void handleDownloadCheck(Context context, String path, long ID, String pkg) {
		
		if (!TextUtils.isEmpty(path)) {
			// skip db updates when the flag is set
			int needHandleCursor = BeldaViaUtils.getBooleanFlag(pkg);
			
			String whereClause = "appdownloadingid='" + ID + "'";
			
			// first save the intermediate status
			ContentValues values = new ContentValues();
			values.put("status", 210);
			if(needHandleCursor == 0) {
				context.getContentResolver()
					.update(AppsStatusProvider.getContentUri(context), values, whereClause, null);
			}
			
			if (pkg != null) {
				// update cache
				AppsStatusProvider.statusMap.put(pkg, 210);
			}

			int status = isValidApk(path);
			
			switch (status) {
			// Files under 1024 bytes: status 140, notification cancelled, error broadcast and code
			// "140".
			case -1:
				values = new ContentValues();
				values.put("status", 140);
				if(needHandleCursor == 0) {
					context.getContentResolver()
							.update(AppsStatusProvider.getContentUri(context),
									values, whereClause, null);
				}
				if (pkg != null) {
					// update cache
					AppsStatusProvider.statusMap.put(pkg, 140);
				}
				cancelNotification(context, ID);
				sendDownloadError(context, ID);
				// report download result
				reportDownloaded(context, pkg, "1", "140");
				break;
			case 0:
				if (pkg != null) {
					// update cache
					AppsStatusProvider.statusMap.put(pkg, 220);
				}
				// update db
				values = new ContentValues();
				values.put("status", 220);
				if(needHandleCursor == 0) {
					context.getContentResolver()
							.update(AppsStatusProvider.getContentUri(context),
									values,
									whereClause, null);
				}
				sendDownloadError(context, ID);
				// report download result
				reportDownloaded(context, pkg, "1", "0");
				break;
			case 1:
				// update cache
				if (pkg != null) {
					AppsStatusProvider.statusMap.put(pkg, 200);
				}
				// update db
				values = new ContentValues();
				values.put("status", 200);
				values.put("download_history", 1);
				values.put("path", path);
				values.put("lastmodifytime",
						System.currentTimeMillis());
				context.getContentResolver()
						.update(AppsStatusProvider.getContentUri(context),
								values, whereClause, null);

				reportDownloaded(context, pkg, "0", null);
				DownloadEventTracker.reportDownloaded(context, pkg);
				break;
			// isValidApk returns only -1, 0 or 1, so this branch does nothing.
			default:
				break;
			}
		}
	}
	
	/**
	 * Broadcasts the download ID so listeners for the APK error action can react.
	 */
	private static void sendDownloadError(Context context, long ID) {
		Intent errorIntent = new Intent("me.beldavia.action_DOWNLOAD_APK_ERROR");
		errorIntent.putExtra("ID", ID);
		context.sendBroadcast(errorIntent);
	}
	
	/**
	 * Sends an app_downloaded event with the flag, the optional code and the network type; an
	 * empty or null package sends nothing.
	 */
	private static void reportDownloaded(Context context, 
			String pkg, String flag, String reAction) {
		if(pkg == null || pkg.equals(""))
			return;
		Map<String,String> paramsMap = new HashMap<String,String>();
		paramsMap.put("flag", flag);
		if(reAction != null)
			paramsMap.put("re", reAction);
		paramsMap.put("pkg", pkg);
		String networkType = "";
		// BeldaViaUtils.getNetworkType value 2 is reported as "1", value 1 as "0", and any other
		// value as "3".
		switch (BeldaViaUtils.getNetworkType(context)) {
		case 2:
			networkType = "1";
			break;
		case 1:
			networkType = "0";
			break;
		default:
			networkType = "3";
			break;
		}
		
		paramsMap.put("nt",networkType);
		AnalyticsTracker.getInstance(context).getTracker()
				.trackEvent("app_downloaded",paramsMap);
	}
	
	/**
	 * Returns -1 for an existing file under 1024 bytes, 1 when a package name can be read from the
	 * archive, and 0 for an empty path, a missing file or an unreadable archive.
	 */
	private static int isValidApk(String path) {
		int status = 0;
		if(TextUtils.isEmpty(path)) {
			status = 0;
		} else {
			File f = new File(path);
			if(f.exists()) {
				if(f.length() < 1024) {
					status = -1;
				} else {
					if(TextUtils.isEmpty(extractPackageFromArchive(path)))
						status = 0;
					else 
						status = 1;
				}
			}
		}
		return status;
	}
}
