package me.beldavia.android.download;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.preference.PreferenceManager;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Enqueues and controls downloads. Rows live in DownloadProvider; each runnable row is fetched by
 * a DownloadThread. Control values: 0 run, 1 paused by the user, 2 held (waiting for a free slot
 * with status 191, or paused with status 193), 3 cancelled.
 */
public final class DownloadManager {

	private static DownloadManager instance;

	/** The thread fetching each download now, by download id. */
	private static final Map<Long, DownloadThread> activeThreads = new HashMap<Long, DownloadThread>();

	private final Context context;
	private final ContentResolver resolver;

	private DownloadManager(Context context, ContentResolver resolver) {
		this.context = context;
		this.resolver = resolver;
	}

	public static synchronized DownloadManager getInstance(Context context, ContentResolver resolver, String packageName) {
		if (instance == null || instance.context != context.getApplicationContext()) {
			instance = new DownloadManager(context.getApplicationContext(), resolver);
		}
		return instance;
	}

	/** Stores the download and starts it; returns its id, or -1. */
	public long enqueue(Context context, DownloadRequest request) {
		Uri uri = resolver.insert(DownloadProvider.getContentUri(context), request.toContentValues());
		return uri == null ? -1 : ContentUris.parseId(uri);
	}

	/** Sets this control on every unfinished download: 2 pauses them all, 3 cancels them all. */
	public void applyControlToAll(int control) {
		String unfinished = "status<200";
		if (control == 3) {
			Cursor cursor = resolver.query(DownloadProvider.getContentUri(context), new String[] { "_data" }, unfinished, null, null);
			if (cursor != null) {
				while (cursor.moveToNext()) {
					if (cursor.getString(0) != null) {
						new File(cursor.getString(0)).delete();
					}
				}
				cursor.close();
			}
		}
		ContentValues values = new ContentValues();
		values.put("control", control);
		if (control == 2) {
			values.put("status", 193);
		} else if (control == 3) {
			values.put("status", 490);
		}
		resolver.update(DownloadProvider.getContentUri(context), values, unfinished, null);
	}

	/** Fetches these downloads again from the first byte. */
	public void restartDownload(long[] ids) {
		for (long id : ids) {
			Uri uri = ContentUris.withAppendedId(DownloadProvider.getContentUri(context), id);
			Cursor cursor = resolver.query(uri, new String[] { "_data" }, null, null, null);
			if (cursor != null) {
				if (cursor.moveToFirst() && cursor.getString(0) != null) {
					new File(cursor.getString(0)).delete();
				}
				cursor.close();
			}
			ContentValues values = new ContentValues();
			values.put("current_bytes", 0);
			values.put("total_bytes", -1);
			values.putNull("_data");
			values.put("status", 190);
			values.put("control", 0);
			resolver.update(uri, values, null, null);
		}
	}

	/** Whether running downloads show their progress in a notification. */
	public static void setUpdateNotify(Activity activity, boolean notify) {
		PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("download_update_notify", notify).commit();
	}

	static boolean isUpdateNotify(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("download_update_notify", true);
	}

	static synchronized void finished(DownloadThread thread) {
		if (activeThreads.get(thread.id) == thread) {
			activeThreads.remove(thread.id);
		}
		startRunnable(thread.context);
	}

	/**
	 * Starts a thread for each pending or running row that has none, but a Wi-Fi-only row while on
	 * mobile data; then lets rows waiting for a slot run while fewer than the set maximum
	 * (setting_download_max_num, 3 by default) are running.
	 */
	static synchronized void startRunnable(Context context) {
		Context appContext = context.getApplicationContext();
		ContentResolver resolver = appContext.getContentResolver();
		Cursor cursor = resolver.query(DownloadProvider.getQueryUri(appContext),
				new String[] { "_id", "status", "control", "allowed_network_types" },
				"status IN (190,191,192)", null, "_id ASC");
		if (cursor == null) {
			return;
		}
		int maxRunning = PreferenceManager.getDefaultSharedPreferences(appContext).getInt("setting_download_max_num", 3);
		boolean onMobile = isOnMobileData(appContext);
		int running = 0;
		try {
			while (cursor.moveToNext()) {
				long id = cursor.getLong(0);
				if (cursor.getInt(2) != 0 || (onMobile && cursor.getInt(3) == 2)) {
					continue;
				}
				running++;
				DownloadThread thread = activeThreads.get(id);
				if (thread == null || thread.context != appContext) {
					thread = new DownloadThread(appContext, id);
					activeThreads.put(id, thread);
					thread.start();
				}
			}
			cursor.moveToPosition(-1);
			while (running < maxRunning && cursor.moveToNext()) {
				if (cursor.getInt(1) == 191 && cursor.getInt(2) == 2 && !(onMobile && cursor.getInt(3) == 2)) {
					long id = cursor.getLong(0);
					DownloadThread.setAppStatus(appContext, id, 100);
					ContentValues values = new ContentValues();
					values.put("control", 0);
					values.put("status", 192);
					// this update comes back here, which starts the row and lets the next one wait its turn
					resolver.update(ContentUris.withAppendedId(DownloadProvider.getContentUri(appContext), id), values, null, null);
					break;
				}
			}
		} finally {
			cursor.close();
		}
	}

	private static boolean isOnMobileData(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.getType() == ConnectivityManager.TYPE_MOBILE;
	}
}
