/*
 * Starts and tracks app downloads. Each app has a row in the AppsStatusProvider table, and its
 * status is mirrored in the in-memory AppsStatusProvider.statusMap. startDownload checks the URL,
 * reads the row's status through queryPackageStatus, and for statuses 0, 500 and 700 enqueues a
 * request with the DownloadManager, then inserts or updates the app row. The pause, resume,
 * restart and cancel methods change two rows in step: the app row, found by package or
 * appdownloadingid, and the DownloadProvider row whose _id is that download id. They write control
 * and status numbers there for the download side to act on. The static downloadingPackage field is
 * shared across calls to startDownload and must be cleared when each start ends.
 */
package me.beldavia.utility;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

import com.beldavia.ads.aggregationads.loader.AdLoader;
import me.om.ax.R;
import me.myapps.AppsStatusProvider;
import me.myapps.MyAppsReceiver;
import me.beldavia.android.download.DownloadManager;
import me.beldavia.android.download.DownloadProvider;
import me.beldavia.android.download.DownloadRequest;
import me.beldavia.android.download.DownloadStatus;
import me.beldavia.sdk.SdkLauncher;
import tracking.events.client.AnalyticsTracker;

public final class AppDownloader {
	
	/**
	 * Column projection that queryAppRows returns; callers reading its cursor by index depend on
	 * this order, so insert new columns at the end.
	 */
	public static final String[] appColumns = {
		"_id", 
		"appname", 
		"current_bytes", 
		"total_bytes",
		"path", 
		"apkid", 
		"package", 
		"status", 
		"icon", 
		"version", 
		"appdownloadingid", 
		"versioncode",
		"appdownloadingurl", 
		"signature", 
		"appsrc", 
		"updateversioncode", 
		"updateversionname", 
		"lastmodifytime", 
		"apptype", 
		"location", 
		"percent_update", 
		"update_apk_size", 
		"update_ignored_versioncode", 
		"package_size",
		"whats_new",
		"update_time",
		"background_update",
		"background_update_failure_versioncode",
		"download_times",
		"original_package",
		"file_type",
		"is_ad"
	};
	
	/** Package currently being started, used to reject a repeated start of the same package. */
	private static String downloadingPackage = "";

	/**
	 * The context must be an Activity; any other context throws ClassCastException, which is
	 * caught and printed, so no toast appears.
	 */
	private static void showToastOnUiThread(final Context context, final String content) {
		try {
			((Activity)context).runOnUiThread(new ToastRunnable(context, content));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns -3 when packageName or downUrl is null, -2 when a market: URL is handed to the
	 * store, and -1 when the same package is already being started. Otherwise it returns the
	 * status read by queryPackageStatus (0 when no row exists). A null context throws
	 * NullPointerException, and a non-http stats URL throws IllegalArgumentException.
	 */
	public static int startDownload(Context context, String title, String packageName, String downUrl, String iconUri, String versionName, int versionCode, String signature, int bds, boolean supportPause, int isAd, boolean gprsIsEnabled, String originalPackage, String fileType) {
		if (context == null) {
			throw new NullPointerException();
		}
		int launchDownloadCode;
		if (packageName == null || downUrl == null) {
			// Invalid parameters
			launchDownloadCode = -3;
		} else {			
			// The scheme is taken from the raw URL before any encoding, so the market check below
			// sees the caller's original scheme.
			Uri launchUri = Uri.parse(downUrl);
			String urlScheme = launchUri.getScheme();
			// Uri.encode with "%" allowed keeps existing percent escapes, so a partly escaped URL
			// is not escaped twice.
			if (!BeldaViaUtils.isValidUrl(downUrl))
				downUrl = Uri.encode(downUrl, "%");
			if (urlScheme != null && urlScheme.equals("market")) {
				openMarketPage(context, downUrl);
				// Handed over to the market app
				launchDownloadCode = -2;
			} else {
				// The URL that is enqueued and stored comes from buildStatsUrl using package,
				// versionCode, bds and isAd. Past the market check, downUrl is not used again.
				String encodedUrl = BeldaViaUtils.buildStatsUrl(context, packageName, versionCode, bds, isAd);
				String downFileName = null;
				// Only ad downloads get a file name, built from packageName and versionCode.
				// enqueueDownload adds the Item, Client, Device and Token extras only when this
				// name is non-empty.
				if (isAd == 1) {
					downFileName = BeldaViaUtils.joinWithUnderscore(packageName, versionCode);
				}
				Uri uri = Uri.parse(encodedUrl);
				String scheme = uri.getScheme();
				// Only the exact scheme "http" passes; "https" and a missing scheme both throw.
				if (scheme == null || !scheme.equals("http")) {
					throw new IllegalArgumentException("Can only download HTTP URIs: " + encodedUrl);
				}
				
				// A second call for the same package while the first is between these steps
				// returns -1 and does nothing.
				if (downloadingPackage.equals(packageName)) {
					// The same package is being started right now
					launchDownloadCode = -1;
				} else {
					// If anything below throws before the reset at the end of this block, the
					// package stays recorded, and later calls for it keep returning -1.
					downloadingPackage = packageName;
					// The row is looked up by original_package, falling back to packageName when
					// originalPackage is empty.
					Pair2<Integer, Boolean> packageQueryResult = queryPackageStatus(context, TextUtils.isEmpty(originalPackage)? packageName: originalPackage);
					launchDownloadCode = packageQueryResult.first;
					String apkMimeType = "application/vnd.android.package-archive";
					// The "opk" file type, matched without regard to case, swaps the standard APK
					// MIME type for the custom one.
					if (!TextUtils.isEmpty(fileType) && fileType.equalsIgnoreCase("opk")) {
						apkMimeType = "application/vnd.android.package-archive-beldavia.crack";
					}
					long enqueuedDownloadId = -1;
					String originalPackageName = TextUtils.isEmpty(originalPackage)? packageName: originalPackage;
						
					// A status not listed here, such as 190, takes no action, and the method
					// simply returns that status.
					switch (launchDownloadCode) {
					// With no row yet, a new row is inserted only after the enqueue returns an id
					// above 0, so a failed enqueue leaves neither a row nor a map entry.
					case 0:
						// No record for this package yet
						enqueuedDownloadId = enqueueDownload(context, title, encodedUrl, supportPause, apkMimeType, downFileName, gprsIsEnabled);
						if (enqueuedDownloadId > 0) {
							// Both branches leave the map at 100 for this package.
							if (AppsStatusProvider.statusMap.containsKey(packageName)) {
								AppsStatusProvider.statusMap.replace(packageName, 100);
							} else {
								AppsStatusProvider.statusMap.put(packageName, 100);
							}
							insertAppRecord(context, title, packageName, encodedUrl, iconUri, versionName, versionCode, enqueuedDownloadId, false, TextUtils.isEmpty(originalPackageName) ? packageName : originalPackageName, fileType);
						} else {
							showToastOnUiThread(context, "Download failed");
						}
						break;
					// Statuses 100, 200 and 800 only show the "downloading" toast; nothing is
					// enqueued.
					case 100:
					case 200:
					case 800:
						showToastOnUiThread(context, context.getString(R.string.app_is_downloading));
						break;
					// Statuses 300, 400 and 600 show the "installed already" toast without
					// enqueueing.
					case 300:
					case 400:
						showToastOnUiThread(context, context.getString(R.string.app_installed_already));
						break;
					case 500:
						// Status 500 always comes from an existing row, so second is non-null
						// here. A positive update_patch_size gives it true, and then an empty MIME
						// type is passed instead of the APK type.
						enqueuedDownloadId = enqueueDownload(context, title, encodedUrl, supportPause, packageQueryResult.second.booleanValue() ? "" : apkMimeType, downFileName, gprsIsEnabled);
						if (enqueuedDownloadId > 0) {
							if (AppsStatusProvider.statusMap.containsKey(packageName)) {
								AppsStatusProvider.statusMap.replace(packageName, 100);
							} else {
								AppsStatusProvider.statusMap.put(packageName, 100);
							}
							// This updates the existing row rather than inserting one; bds records
							// 500 while the row's status becomes 100.
							updateAppRecord(context, title, encodedUrl, iconUri, versionName, versionCode, enqueuedDownloadId, signature, 500, originalPackageName, fileType);
						} else {
							showToastOnUiThread(context, "Download failed");
						}
						break;
					case 600:
						showToastOnUiThread(context, context.getString(R.string.app_installed_already));
						break;
					case 700:
						// Status 700 enqueues like case 0 but updates the existing row with bds
						// 700.
						enqueuedDownloadId = enqueueDownload(context, title, encodedUrl, supportPause, apkMimeType, downFileName, gprsIsEnabled);
						if (enqueuedDownloadId > 0) {
							if (AppsStatusProvider.statusMap.containsKey(packageName)) {
								AppsStatusProvider.statusMap.replace(packageName, 100);
							} else {
								AppsStatusProvider.statusMap.put(packageName, 100);
							}
							updateAppRecord(context, title, encodedUrl, iconUri, versionName, versionCode, enqueuedDownloadId, signature, 700, originalPackageName, fileType);
						} else {
							showToastOnUiThread(context, "Download failed");
						}
						break;
					}
					
					// This is cleared after every outcome of the switch, so the next call for this
					// package proceeds.
					downloadingPackage = "";
				}
			}
			// Ads are loaded only on the main thread, and for every non-null package and URL,
			// including the -1 and -2 outcomes.
			if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
				AdLoader.loadAds(context, packageName, false, "YOUR_AD_PUBLISHER_ID");
			}
		}

		return launchDownloadCode;
	}
	
	/**
	 * True only for 0, 500 and 700, the same statuses for which startDownload enqueues a download.
	 */
	public static boolean isDownloadableStatus(int bdsStatus) {
		boolean isDownloadable = false;
		switch(bdsStatus){
		case 0:
		case 500:
		case 700:
			isDownloadable = true;
			break;
		}
		return isDownloadable;
	}
	
	/**
	 * Reads only the first row matching original_package. It returns its status, paired with
	 * whether update_patch_size is above 0. With no row, a null cursor or any exception, it
	 * returns (0, null).
	 */
	public static Pair2<Integer, Boolean> queryPackageStatus(final Context context, String originalPackageName) {
		Cursor cursor = null;
		Pair2<Integer, Boolean> result;
		try {
			cursor = context.getContentResolver().query(AppsStatusProvider.getContentUri(context), new String[] {"status", "update_patch_size"}, "original_package=?", new String[] {originalPackageName}, null);
			if (cursor != null) {
				// An empty result skips straight to the default (0, null).
				if (cursor.getCount() > 0 && cursor.moveToFirst()) {
					try {
						int currrentStatus = cursor.getInt(0);
						long packageSize = cursor.getLong(1);
						// For example, a row with status 500 and update_patch_size 2048 yields
						// (500, true); with size 0 it yields (500, false).
						result = new Pair2<Integer, Boolean>(currrentStatus, (packageSize > 0 ? true : false));
						return result;
					} catch (Exception e) {
						// Falls back to the default result below
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		// The Boolean is null here, so callers must only unbox it for statuses that come from a
		// real row.
		result = new Pair2<Integer, Boolean>(0, null);
		return result;
	}
	
	/**
	 * Rewrites every row with this original_package for a fresh download. The row's status becomes
	 * 100, the passed status goes into bds, and progress resets to 0 of -1 bytes. It returns the
	 * number of rows updated.
	 */
	private static int updateAppRecord(Context context, String title, String downUrl, String iconUri, String versionName, int versionCode, long downloadId, String signature, int status, String originalPackage, String fileType) {
		ContentValues values = new ContentValues();
		values.put("appname", title);
		values.put("appdownloadingurl", downUrl);
		values.put("icon", iconUri == null ? "" : iconUri);
		values.put("updateversionname", versionName);
		values.put("updateversioncode", versionCode);
		values.put("appdownloadingid", downloadId);
		// status is always set to 100 here; the status argument only reaches the bds column.
		values.put("status", 100);
		values.put("bds", status);
		values.put("current_bytes", 0);
		values.put("total_bytes", -1);
		values.put("signature", signature);
		values.put("file_type", fileType);
		Uri appsUri = AppsStatusProvider.getContentUri(context);
		return context.getContentResolver().update(appsUri, values, "original_package=?", new String[] {originalPackage});
	}
	
	/**
	 * A new row starts with status 100, bds 0 and appsrc 0. The same versionName and versionCode
	 * fill both the installed and the update version columns.
	 */
	private static Uri insertAppRecord(Context context, String title, String packageName, String downUrl, String iconUri, String versionName, int versionCode, long downloadId, boolean background, String originalPackage, String fileType) {
		ContentValues values = new ContentValues();
		values.put("appname", title);
		values.put("package", packageName);
		values.put("appdownloadingurl", downUrl);
		values.put("icon", iconUri == null ? "" : iconUri);
		values.put("version", versionName);
		values.put("versioncode", versionCode);
		values.put("updateversionname", versionName);
		values.put("updateversioncode", versionCode);
		values.put("appdownloadingid", downloadId);
		values.put("status", 100);
		values.put("bds", 0);
		values.put("background_update", background? 1: 0);
		values.put("appsrc", 0);
		values.put("original_package", originalPackage);
		values.put("file_type", fileType);
		return context.getContentResolver().insert(AppsStatusProvider.getContentUri(context), values);
	}
	
	/**
	 * Returns the id from DownloadManager.enqueue, or -1 if any Exception or VerifyError is
	 * raised. Callers treat only ids above 0 as success.
	 */
	private static long enqueueDownload(Context context, String title, String downUrl, boolean supportPause, String mimeType, String downFileName, boolean gprsIsEnabled){
		try{
			DownloadManager downloader = DownloadManager.getInstance(context, context.getContentResolver(), context.getPackageName());
			DownloadRequest request = new DownloadRequest(Uri.parse(downUrl));
			request.setTitle(title);
			// Notification visibility is 3 when the download supports pausing and 2 otherwise;
			// these values are read by DownloadRequest.
			request.setNotificationVisibility(supportPause ? 3 : 2);
			request.setMimeType(mimeType);
			request.setNotificationReceiver(context.getPackageName(), MyAppsReceiver.class.getName());
			request.setMobileAllowed(gprsIsEnabled ? 1 : 0);
			// Extras carry the client id, a device UUID and the SDK access token, and are attached
			// only for named (ad) downloads.
			if (downFileName != null && downFileName.length() > 0) {
				request.addExtra("Item", downFileName);
				request.addExtra("Client", context.getString(R.string.BELDAVIA_CLIENT_ID));
				request.addExtra("Device", BeldaViaUtils.buildDeviceUuid(context));
				request.addExtra("Token", SdkLauncher.getAccessToken(context));
			}
			// The request is handed over once all fields are set; fields set after enqueue would
			// not apply.
			return downloader.enqueue(context, request);
		} catch(Exception e) {
			e.printStackTrace();
			return -1;
		} catch (VerifyError e) {
			e.printStackTrace();
			return -1;
		}
	}
	
	public static void openMarketPage(Context context, String url) {
		url += "&referrer=utm_source%3DExampleStore%26utm_medium%3DDownload%26utm_campaign%3DPromoteDownload";
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			// It first targets the Play Store activity directly. If that throws, for example when
			// the activity is absent, it retries with a plain VIEW intent, whose own failure is
			// not caught.
			intent.setClassName("com.android.vending", "com.android.vending.AssetBrowserActivity");
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		} catch (Exception activityNotFoundException) {
			activityNotFoundException.printStackTrace();
			// NEW_TASK is set so that a non-Activity context can start the activity.
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
	}
	
	public static void openMarketDetails(Context context, String packageName) {
		String marketRequestUri = "market://details?id=" + packageName;
		openMarketPage(context, marketRequestUri);
	}
	
	/**
	 * A missing Play Store package throws NameNotFoundException, which is caught, leaving the info
	 * null and the result false.
	 */
	public static boolean isPlayStoreInstalled(Context context) {
		PackageInfo marketPackageInfo = null;
		try {
			marketPackageInfo = context.getPackageManager().getPackageInfo("com.android.vending", 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
		return (marketPackageInfo == null || marketPackageInfo.packageName == null) ? false: true;
	}
	
	public static Cursor queryAppRowsWhere(Context context, String selection) {
		return queryAppRows(context, selection, null);
	}
	
	/**
	 * Returns the cursor, or null if the query throws; the caller owns it and must close it. No
	 * selection arguments are passed, so values must be written into the selection itself.
	 */
	public static Cursor queryAppRows(Context context, String selection, String sort) {
		Cursor cursor = null;
		try {
			cursor = context.getContentResolver().query(AppsStatusProvider.getContentUri(context), appColumns, selection, null, sort);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return cursor;
	}
	
	/**
	 * Updates the map and every row with this package. Status 200 also clears background_update.
	 */
	public static void setAppStatus(Context context, String packageName, int status) {
		AppsStatusProvider.statusMap.put(packageName, status);
		ContentValues values = new ContentValues();
		values.put("status", status);
		if (200 == status) {
			values.put("background_update", 0);
		}
		context.getContentResolver().update(AppsStatusProvider.getContentUri(context), values, "package=?", new String[] {packageName});
	}
	
	/** A failed background update shows the package as updatable (500) again; the caller stores its row. */
	public static void onBackgroundUpdateFailed(Context context, String packageName) {
		if (packageName != null) {
			AppsStatusProvider.statusMap.put(packageName, 500);
		}
	}
	
	/**
	 * Does nothing for this app's own package. It merges the installed version into the caller's
	 * values and, if a row exists, decides between 500 and 600 by comparing versions. With no row,
	 * or a null cursor, it inserts a record for the installed app instead.
	 */
	public static void refreshInstalledVersion(Context context, ContentValues values, String originalPackage) {
		// The map key used below is the row's package column, which can differ from
		// originalPackage.
		if (!context.getPackageName().equals(originalPackage)) {
			Cursor cursor = context.getContentResolver().query(AppsStatusProvider.getContentUri(context), new String[] {"updateversionname", "updateversioncode", "package"}, "original_package =?", new String[] {originalPackage}, null);
			if (cursor != null) {
				try {
					if (cursor.moveToFirst()) {
						int serverVersionCode = cursor.getInt(1);
						String packageName = cursor.getString(2);
						PackageManager pm = context.getPackageManager();
						PackageInfo info = pm.getPackageInfo(originalPackage, PackageManager.GET_ACTIVITIES);
						values.put("version", info.versionName);
						values.put("versioncode", info.versionCode);
						// For example, a server updateversioncode of 120 against an installed
						// versionCode of 110 marks the row 500 (update available); 110 against 110
						// goes to 600.
						if (serverVersionCode > info.versionCode) {
							AppsStatusProvider.statusMap.put(packageName, 500);
							values.put("status", 500);
						} else {
							AppsStatusProvider.statusMap.put(packageName, 600);
							values.put("updateversioncode", "");
							values.put("updateversionname", "");
						}
						values.put("lastmodifytime", System.currentTimeMillis());
						context.getContentResolver().update(AppsStatusProvider.getContentUri(context), values, "original_package=?", new String[] {originalPackage});
					} else {
						// If the package is not installed, getPackageInfo throws, and the catch
						// below only prints the message, so no row is written.
						insertInstalledAppRecord(context, originalPackage);
					}
				} catch (Exception e) {
					System.out.println(e.getMessage());
				} finally {
					cursor.close();
				}
			} else {
				// A null cursor still records 600 in the map, under originalPackage, before trying
				// the insert.
				AppsStatusProvider.statusMap.put(originalPackage, 600);
				insertInstalledAppRecord(context, originalPackage);
			}
		} 
	}
	
	/**
	 * Builds a status-600 row with appsrc 2 from the installed PackageInfo. A package that is not
	 * installed, or a VerifyError, is printed and nothing is inserted.
	 */
	private static void insertInstalledAppRecord(Context context, String packageName) {
		try {
			ContentValues values = new ContentValues();
			PackageManager pm = context.getPackageManager();
			PackageInfo info = pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
			values.put("appname", info.applicationInfo.loadLabel(pm).toString());
			values.put("package", packageName);
			values.put("version", info.versionName);
			values.put("versioncode", info.versionCode);
			values.put("status", 600);
			values.put("appsrc", 2);
			values.put("lastmodifytime", System.currentTimeMillis());
			values.put("original_package", packageName);
			// System apps get type 0, other installed apps type 1
			values.put("apptype", ((info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) > 0 ? 0 : 1));
			values.put("location", BeldaViaUtils.getInstallState(context, info));
			values.put("package_size", BeldaViaUtils.getApkSize(info));
			insertIfAbsent(context, values, packageName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		} catch (VerifyError e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Synchronized on the class, so two calls from this process cannot both see zero rows and both
	 * insert for one original_package. If the cursor is null, nothing is inserted.
	 */
	private synchronized static void insertIfAbsent(Context context, ContentValues values, String packageName) {
		String[] selectionArgs = new String[] {packageName};
		Cursor cursor = context.getContentResolver().query(AppsStatusProvider.getContentUri(context), new String[] {"_id"}, "original_package =?", selectionArgs, null);				
		if (cursor != null) {
			if (cursor.getCount() == 0) {
				context.getContentResolver().insert(AppsStatusProvider.getContentUri(context), values);
			}
			cursor.close();
		}
	}
		
	/**
	 * Plain download: mobile data not allowed, no version or icon, and not marked as a background
	 * update.
	 */
	public static long startDownloadTask(Context context, String downUrl, String title, boolean supportPause) {
		return startDownloadWithOptions(context, downUrl, title, supportPause, false, null, 0, null);
	}
	
	/**
	 * gprsIsEnabled is passed twice, so allowing mobile data also marks the row as a background
	 * update.
	 */
	public static long startDownloadWithOptions(Context context, String downUrl, String title, boolean supportPause, boolean gprsIsEnabled, String aVersion, int aVersionCode, String aIconUri) {
		return startDownloadWithOptions(context, downUrl, title, supportPause, gprsIsEnabled, gprsIsEnabled, aVersion, aVersionCode, aIconUri);
	}
	
	/**
	 * Enqueues the URL as given, without the stats URL or extras that startDownload adds. The row
	 * it inserts has null package and original_package.
	 */
	private static long startDownloadWithOptions(Context context, String downUrl, String title, boolean supportPause, boolean gprsIsEnabled, boolean background, String aVersion, int aVersionCode, String aIconUri) {
		String downFileName = null;
		String mimeType = "application/vnd.android.package-archive";
		if (!TextUtils.isEmpty(downFileName) && downFileName.equalsIgnoreCase("opk")) {
			mimeType = "application/vnd.android.package-archive-beldavia.crack";
		}
		// No file name is passed, so no extras are added to this request.
		long downloadId = enqueueDownload(context, title, downUrl, supportPause, mimeType, null, gprsIsEnabled);	
		if (downloadId > 0) {
			// Encoding happens only after the enqueue, so it changes the stored URL but not the
			// one being downloaded.
			if (!BeldaViaUtils.isValidUrl(downUrl)) {
				downUrl = Uri.encode(downUrl, "%");
			}
			// Rows inserted here cannot be found by the package-based lookups, only by
			// appdownloadingid.
			insertAppRecord(context, title, null, downUrl, aIconUri, aVersion, aVersionCode, downloadId, background, null, null);
		} else {
			showToastOnUiThread(context, "Download failed");
		}
		return downloadId;
	}
	
	/**
	 * Sets download_history to 0 on every row for the package, and only when at least one such row
	 * exists.
	 */
	public static void clearDownloadHistory(String packageName, Context context) {
		if (packageName != null) {
			String where = "package=?";
			String[] whereArgs = new String[] {packageName};
			Cursor cursor = context.getContentResolver().query(AppsStatusProvider.getContentUri(context), new String[] {"bds", "package"}, where, whereArgs, null);
			if (cursor != null) {
				try {
					if (cursor.moveToFirst()) {
						ContentValues values = new ContentValues();
						values.put("download_history", 0);
						context.getContentResolver().update(AppsStatusProvider.getContentUri(context), values, where, whereArgs);
					}
				} finally {
					cursor.close();
				}
			}
		}
	}
	
	/**
	 * Acts only on the first app row with this download id. bds 500 or 700 reverts the row to that
	 * status. Status 200 becomes 700. Any other row is deleted and dropped from the map. The
	 * DownloadProvider row is deleted in every case.
	 */
	public static void cancelDownloadById(Context context, long downloadId) {
		if (downloadId >= 0) {			
			String where = "appdownloadingid='" + downloadId + "'";
			Cursor cursor = context.getContentResolver().query(AppsStatusProvider.getContentUri(context), new String[] {"bds", "package", "status", "background_update"}, where, null, null);
			if (cursor != null) {
				try {
					if (cursor.moveToFirst()) {
						int bdsStatus = cursor.getInt(0);
						String package_name = cursor.getString(1);
						int appStatus = cursor.getInt(2);
						cursor.getInt(3);
						// Clearing appdownloadingid to -1 unlinks the row from the deleted
						// download while keeping its update record.
						if (bdsStatus == 500 || bdsStatus == 700) {
							ContentValues values = new ContentValues();
							values.put("appdownloadingid", -1);
							values.put("status", bdsStatus);
							values.put("background_update", 0);
							context.getContentResolver().update(AppsStatusProvider.getContentUri(context), values, where, null);
							if (package_name != null) {
								AppsStatusProvider.statusMap.put(package_name, bdsStatus);
							}
						} else {
							// A row with status 200 and bds neither 500 nor 700 becomes 700
							// instead of being deleted.
							if (appStatus == 200) {
								ContentValues values = new ContentValues();
								values.put("appdownloadingid", -1);
								values.put("status", 700);
								values.put("background_update", 0);
								context.getContentResolver().update(AppsStatusProvider.getContentUri(context), values, where, null);
								if (package_name != null) {
									AppsStatusProvider.statusMap.put(package_name, 700);
								}
							} else {
								context.getContentResolver().delete(AppsStatusProvider.getContentUri(context), where, null);
								if (package_name != null) {
									AppsStatusProvider.statusMap.remove(package_name);
								}
							}
						}
						// The download row is removed only when an app row matched; with no
						// matching row, nothing is deleted.
						context.getContentResolver().delete(DownloadProvider.getContentUri(context), "_id='" + downloadId + "'", null);
					}
				} finally {
					cursor.close();
				}
			}
		}
	}
	
	/**
	 * Same rules as cancelDownloadById, applied to each row of the package. Each update or delete
	 * uses the package selection, so it touches all of the package's rows, not just the current
	 * one.
	 */
	public static void cancelDownloadsByPackage(Context context, String packageName) {
		if (packageName != null && packageName.length() != 0) {
			String selection = "package=?";
			String[] selectionArgs = new String[] {packageName};
			Cursor cursor = context.getContentResolver().query(AppsStatusProvider.getContentUri(context), new String[] { "bds", "appdownloadingid", "status" }, selection, selectionArgs, null);
			if (cursor != null) {
				try {
					// Deleting rows does not change a cursor that is already open, so the loop
					// still visits every row it read at the start.
					while (cursor.moveToNext()) {
						int bdsStatus = cursor.getInt(0);
						int downloadId = cursor.getInt(1);
						int appStatus = cursor.getInt(2);
						if (bdsStatus == 500 || bdsStatus == 700) {
							ContentValues values = new ContentValues();
							values.put("appdownloadingid", -1);
							values.put("status", bdsStatus);
							values.put("background_update", 0);
							context.getContentResolver().update(AppsStatusProvider.getContentUri(context), values, selection, selectionArgs);
							if (packageName != null) {
								AppsStatusProvider.statusMap.put(packageName, bdsStatus);
							}
						} else {
							if (appStatus == 200) {
								ContentValues values = new ContentValues();
								values.put("appdownloadingid", -1);
								values.put("status", 700);
								values.put("background_update", 0);
								context.getContentResolver().update(AppsStatusProvider.getContentUri(context), values, selection, selectionArgs);
								if (packageName != null) {
									AppsStatusProvider.statusMap.put(packageName, 700);
								}
							} else {
								context.getContentResolver().delete(AppsStatusProvider.getContentUri(context), selection, selectionArgs);
								if (packageName != null) {
									AppsStatusProvider.statusMap.remove(packageName);
								}
							}
						}
						context.getContentResolver().delete(DownloadProvider.getContentUri(context), "_id='" + downloadId + "'", null);
					}
				} finally {
					cursor.close();
				}
			}
		}
	}
	
	/**
	 * Marks the app row 800 and writes control 1 and status 193 to the download row. Unlike
	 * pauseDownloadsByPackage, it does not change statusMap.
	 */
	public static void pauseDownload(Context context, int downloadingId) {
		if (downloadingId > 0) {
			String whereClause = "appdownloadingid='" + downloadingId + "'";
			try {
				ContentValues values = new ContentValues();
				values.put("status", 800);
				context.getContentResolver().update(AppsStatusProvider.getContentUri(context), values, whereClause, null);
				ContentValues sendValues = new ContentValues();
				sendValues.put("control", 1);
				// canStartDownload excludes status 193 from the active count, so a paused download
				// frees a slot.
				sendValues.put("status", 193);
				context.getContentResolver().update(DownloadProvider.getContentUri(context), sendValues, "_id='" + downloadingId + "'", null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * For each row of the package, it sets the map and all package rows to 800, then pauses that
	 * row's download with control 1 and status 193. Any exception is printed and ends the loop.
	 */
	public static void pauseDownloadsByPackage(Context context, String packageName) {
		if (packageName != null && packageName.length() != 0) {
			try {
				String whereClause = "package=?";
				String[] whereArgs = new String[] {packageName};
				Cursor cursor = context.getContentResolver().query(AppsStatusProvider.getContentUri(context), new String[] { "bds", "appdownloadingid" }, whereClause, whereArgs, null);
				if (cursor != null) {
					while (cursor.moveToNext()) {
						cursor.getInt(0);
						int downloadId = cursor.getInt(1);
						AppsStatusProvider.statusMap.put(packageName, 800);
						ContentValues values = new ContentValues();
						values.put("status", 800);
						context.getContentResolver().update(AppsStatusProvider.getContentUri(context), values, whereClause, whereArgs);
						ContentValues sendValues = new ContentValues();
						sendValues.put("control", 1);
						sendValues.put("status", 193);
						context.getContentResolver().update(DownloadProvider.getContentUri(context), sendValues, "_id='" + downloadId + "'", null);
					}
					cursor.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Evaluates whether this download may run now: it may if fewer than the
	 * configured maximum of active downloads come before it in the download
	 * list. Downloads that are completed, paused, or waiting for Wi-Fi while on
	 * mobile data are not counted as active.
	 * 
	 * @param context The application context.
	 * @param downloadId The download id of the download in question.
	 */
	private static boolean canStartDownload(Context context, int downloadId) {
		boolean canStart = true;
		Cursor cursorDownloads = null;
		try {
			// Ascending _id order makes "before it" mean downloads enqueued earlier.
			cursorDownloads = context.getContentResolver().query(DownloadProvider.getQueryUri(context), null, null, null, "_id ASC ");
			if (cursorDownloads == null) {
				return false;
			}
			int statusIndex = cursorDownloads.getColumnIndex("status");
			int idIndex = cursorDownloads.getColumnIndex("_id");
			int networkTypeIndex = cursorDownloads.getColumnIndex("allowed_network_types");
			
			// The maximum number of active downloads defaults to 3 when the preference is unset.
			int maxDownloadsAllowedSetting = PreferenceManager.getDefaultSharedPreferences(context).getInt("setting_download_max_num", 3);
							
			int numPreviousDownloadsActive = 0;
			cursorDownloads.moveToFirst();
			while (!cursorDownloads.isAfterLast()) {
				int downloadStatus = cursorDownloads.getInt(statusIndex);
				long currentDownloadId = cursorDownloads.getLong(idIndex);
				int currentNetworkType = cursorDownloads.getInt(networkTypeIndex);
				
				// A download with allowed_network_types 2 while the device is on mobile data
				// counts as waiting, not active.
				boolean currentlyWaitingNetwork = BeldaViaUtils.isOnMobileData(context) && (currentNetworkType == 2);
				// For example, with a maximum of 3 and earlier ids 5 running, 6 paused (193) and 7
				// running, the count is 2 when id 8 is reached, so 8 may start. With a maximum of
				// 2, ids 5 and 7 reach the limit first, and the result is false.
				if (numPreviousDownloadsActive < maxDownloadsAllowedSetting && (currentDownloadId == downloadId)) {
					return true;
				} else if (!DownloadStatus.isCompleted(downloadStatus) 
						&& downloadStatus != 193
						&& !currentlyWaitingNetwork) {
					++numPreviousDownloadsActive;
					if (numPreviousDownloadsActive >= maxDownloadsAllowedSetting) {
						return false;
					}
				}						
				cursorDownloads.moveToNext();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursorDownloads != null) {
	            cursorDownloads.close();
	        }
		}
		// It also returns true when the id is never found or the query throws; only a null cursor
		// or reaching the limit returns false.
		return canStart;
	}
	
	/**
	 * Begins a paused download if it has not reached the download max limit
	 * configured in settings; otherwise marks it as waiting.
	 */
	public static void resumeDownload(Context context, int downloadingId) {
		// With no network it only shows a toast; Toast.makeText must be called on a thread with a
		// Looper.
		if (!BeldaViaUtils.isNetworkAvailable(context)) {
			Toast.makeText(context, R.string.toast_no_network, Toast.LENGTH_SHORT).show();
		} else {
			if (downloadingId > 0) {
				Cursor cursor = null;
				try {
					String whereClause = "appdownloadingid='" + downloadingId + "'";
					cursor = context.getContentResolver().query(AppsStatusProvider.getContentUri(context), new String[] {"background_update"}, whereClause, null, null);
					if (cursor != null) {
						try {
							if (cursor.moveToFirst()) {
								int backgroundUpdateStatus = cursor.getInt(0);
								// background_update 1 skips the limit check and always resumes.
								boolean canStartDownload = backgroundUpdateStatus == 1 ? true : canStartDownload(context, downloadingId);
								
								ContentValues downloadingValues = new ContentValues();
								if (canStartDownload) {
									ContentValues values = new ContentValues();
									values.put("status", 100);
									context.getContentResolver().update(AppsStatusProvider.getContentUri(context), values, whereClause, null);
									downloadingValues.put("control", 0);
									downloadingValues.put("status", 192);
									// On mobile data, allowed_network_types is set to 3 so the
									// resumed download is not held back as waiting for another
									// network.
									if (BeldaViaUtils.isOnMobileData(context)) {
										downloadingValues.put("allowed_network_types", 3);
									}
								} else {
									// Over the limit, the app row becomes 190 and the download
									// gets control 2 and status 191. statusMap is not updated by
									// this method.
									ContentValues values = new ContentValues();
									values.put("status", 190);
									context.getContentResolver().update(AppsStatusProvider.getContentUri(context), values, whereClause, null);
									downloadingValues.put("control", 2);
									downloadingValues.put("status", 191);
								}	
								context.getContentResolver().update(DownloadProvider.getContentUri(context), downloadingValues, "_id='" + downloadingId + "'", null);
								cursor.close();
							}
						} catch (Exception e) {
							e.printStackTrace();
						} finally { 
							cursor.close();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					if (cursor != null) {
						cursor.close();
					}
				}
			}
		}
	}
	
	/**
	 * Resumes each download of the package under the same rules as resumeDownload, but also writes
	 * 100 or 190 to statusMap and to all of the package's app rows.
	 */
	public static void restartDownloadsByPackage(Context context, String packageName) {
		if (!BeldaViaUtils.isNetworkAvailable(context)) {
			Toast.makeText(context, R.string.toast_no_network, Toast.LENGTH_SHORT).show();
		} else {
			if (packageName != null && packageName.length() != 0) {
				Cursor cursor = null;
				try {
					String whereClause = "package=?";
					String[] whereArgs = new String[] {packageName};
					cursor = context.getContentResolver().query(AppsStatusProvider.getContentUri(context), new String[] {"bds", "appdownloadingid", "background_update"}, whereClause, whereArgs, null);
					if (cursor != null) {
						try {
							while (cursor.moveToNext()) {
								int downloadId = cursor.getInt(1);
								
								int backgroundUpdateStatus = cursor.getInt(2);
								// Each call to canStartDownload runs its own query over all
								// downloads, once per row of the package.
								boolean canStartDownload = backgroundUpdateStatus == 1 ? true : canStartDownload(context, downloadId);
	
								ContentValues downloadingValues = new ContentValues();
								if (canStartDownload) {
									AppsStatusProvider.statusMap.put(packageName, 100);
									ContentValues values = new ContentValues();
									values.put("status", 100);
									context.getContentResolver().update(AppsStatusProvider.getContentUri(context), values, whereClause, whereArgs);
									downloadingValues.put("control", 0);
									downloadingValues.put("status", 192);
									if (BeldaViaUtils.isOnMobileData(context)) {
										downloadingValues.put("allowed_network_types", 3);
									}
								} else {
									// When over the limit, 190 is written to the map and rows so
									// callers can show the download as waiting.
									AppsStatusProvider.statusMap.put(packageName, 190);
									ContentValues values = new ContentValues();
									values.put("status", 190);
									context.getContentResolver().update(AppsStatusProvider.getContentUri(context), values, whereClause, whereArgs);
									downloadingValues.put("control", 2);
									downloadingValues.put("status", 191);
								}
								context.getContentResolver().update(DownloadProvider.getContentUri(context), downloadingValues, "_id='" + downloadId + "'", null);	
							}
							cursor.close();
						} catch (Exception e) {
							e.printStackTrace();
						} finally {
							cursor.close();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					if (cursor != null) {
						cursor.close();
					}
				}
			}
		}
	}
	
	/**
	 * Restarts the downloads of a package from the beginning and logs an
	 * "app_download" event for each of them.
	 */
	public static void restartDownloadFromScratch(Context context, String packageName) {
		// Unlike resuming, this does not check the network or the download limit: every row's
		// download is reset and restarted.
		if (packageName != null && packageName.length() != 0) {
			String whereClause = "package=?";
			String[] whereArgs = new String[] {packageName};
			Cursor cursor = context.getContentResolver().query(AppsStatusProvider.getContentUri(context), new String[] {"bds", "appdownloadingid"}, whereClause, whereArgs, null);
			if (cursor != null) {
				try {
					while (cursor.moveToNext()) {
						int bdsStatus = cursor.getInt(0);
						int downloadId = cursor.getInt(1);
						ContentValues downloadingValues = new ContentValues();
						downloadingValues.put("current_bytes", 0);
						downloadingValues.put("total_bytes", -1);
						downloadingValues.putNull("_data");
						downloadingValues.put("status", 192);
						downloadingValues.put("control", 0);
						downloadingValues.put("visibility", 1);
						// Clearing _data and the byte counts and setting status 192 with control 0
						// makes the download start over from zero bytes.
						context.getContentResolver().update(DownloadProvider.getContentUri(context), downloadingValues, "_id='" + downloadId + "'", null);
						AppsStatusProvider.statusMap.put(packageName, 100);
						ContentValues values = new ContentValues();
						values.put("status", 100);
						values.put("current_bytes", 0);
						values.put("total_bytes", -1);
						context.getContentResolver().update(AppsStatusProvider.getContentUri(context), values, whereClause, whereArgs);
						Map<String, String> eventParams = new HashMap<String, String>();
						// flag is "0" for bds 500 and "1" for anything else.
						eventParams.put("flag", bdsStatus == 500 ? "0" : "1");
						eventParams.put("pkg", packageName);
						String networkType;
						// Network type 1 logs "0", type 2 logs "1", and any other type logs "3".
						switch (BeldaViaUtils.getNetworkType(context)) {
						case 1:
							networkType = "0";
							break;
						case 2:
							networkType = "1";
							break;
						default:
							networkType = "3";
							break;
						}
						eventParams.put("nt", networkType);
						AnalyticsTracker.getInstance(context).getEventLogger().logEvent("app_download", eventParams);
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					cursor.close();
				}
			}
		}
	}
	
	/**
	 * The map entry is removed under the first row's package, but the delete covers every row with
	 * this original_package.
	 */
	public static void removeAppRecord(Context context, String originalPackage) {
		if (originalPackage != null && originalPackage.length() != 0) {
			String[] selectionArgs = new String[] {originalPackage};
			Cursor cursor = context.getContentResolver().query(AppsStatusProvider.getContentUri(context), new String[] {"package"}, "original_package=?", selectionArgs, null);
			if (cursor != null) {
				try {
					if (cursor.moveToFirst()) {
						String packageName = cursor.getString(0);
						AppsStatusProvider.statusMap.remove(packageName);
						context.getContentResolver().delete(AppsStatusProvider.getContentUri(context), "original_package=?", selectionArgs);
					}
				} finally {
					cursor.close();
				}
			}
		}
	}
	
	/**
	 * Downloads the APK a featured link points to, named after the link's last path segment.
	 */
	public static long handleLink(Context context, String link) {
		// The link's last path segment becomes the title and is null for a link without a path.
		// The download supports pausing, follows the mobile-data preference and is not marked as a
		// background update.
		Uri uri = Uri.parse(link);
		return startDownloadWithOptions(context, uri.toString(), uri.getLastPathSegment(), true,
				isMobileNetworkAllowed(context), false, null, 0, null);
	}

	/**
	 * Mobile-network downloads are allowed unless the preference has been set to false.
	 */
	public static boolean isMobileNetworkAllowed(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("download_setting_mobile_network_allow", true);
	}	
	
	/**
	 * Sends control 3 to every download through DownloadManager; the app rows and statusMap are
	 * left unchanged.
	 */
	public static void cancelAllDownloads(Context context) {
		final DownloadManager downloadMgr = DownloadManager.getInstance(context, context.getContentResolver(), context.getPackageName());
		downloadMgr.applyControlToAll(3);
	}
	
	/**
	 * Sends control 2 to every download; as with cancelAllDownloads, the app rows and statusMap
	 * are not updated here.
	 */
	public static void pauseAllDownloads(Context context) {
		final DownloadManager downloadMgr = DownloadManager.getInstance(context, context.getContentResolver(), context.getPackageName());
		downloadMgr.applyControlToAll(2);
	}
	
}
