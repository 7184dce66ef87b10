package me.beldavia.android.download;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import me.myapps.AppsStatusProvider;
import me.om.ax.R;
import me.beldavia.net.http.StoreServer;

/**
 * Fetches one download row over HTTP into the download folder, continuing a partial file with a
 * Range request. It keeps current_bytes / total_bytes of the row and of the app's appsstatus row up
 * to date, stops when the row's control leaves 0 (3 also drops the file) or the row is deleted,
 * and tells the row's notification receiver of the end: beldavia.intent.action.DOWNLOAD_COMPLETED
 * (MIME, FILE, ID, STATUS) or android.intent.action.DOWNLOAD_ERROR (data the appsstatus rows of the
 * download, STATUS the failure: an HTTP code, 491 unknown, 492 file, 495 transfer error).
 */
final class DownloadThread extends Thread {

	final Context context;
	final long id;
	private final Uri rowUri;

	private String title;
	private int visibility;
	private String notificationPackage;
	private String notificationClass;

	DownloadThread(Context context, long id) {
		this.context = context;
		this.id = id;
		this.rowUri = ContentUris.withAppendedId(DownloadProvider.getContentUri(context), id);
	}

	@Override
	public void run() {
		try {
			download();
		} catch (Exception e) {
			e.printStackTrace();
			fail(491);
		} finally {
			DownloadManager.finished(this);
		}
	}

	private void download() {
		ContentResolver resolver = context.getContentResolver();
		String url;
		String mimeType;
		String path;
		String extras;
		Cursor cursor = resolver.query(rowUri, new String[] { "uri", "title", "mimetype", "_data", "visibility",
				"notificationpackage", "notificationclass", "extras", "control" }, null, null, null);
		if (cursor == null) {
			return;
		}
		try {
			if (!cursor.moveToFirst() || cursor.getInt(8) != 0) {
				return;
			}
			url = cursor.getString(0);
			title = cursor.getString(1);
			mimeType = cursor.getString(2);
			path = cursor.getString(3);
			visibility = cursor.getInt(4);
			notificationPackage = cursor.getString(5);
			notificationClass = cursor.getString(6);
			extras = cursor.getString(7);
		} finally {
			cursor.close();
		}

		File file = path == null ? null : new File(path);
		long current = 0;
		long total = -1;
		HttpURLConnection conn = null;
		InputStream in = null;
		OutputStream out = null;
		try {
			conn = (HttpURLConnection) new URL(StoreServer.resolve(url)).openConnection();
			conn.setConnectTimeout(20000);
			conn.setReadTimeout(20000);
			if (extras != null && extras.length() != 0) {
				for (String pair : extras.split("&")) {
					int eq = pair.indexOf('=');
					conn.setRequestProperty(Uri.decode(pair.substring(0, eq)), Uri.decode(pair.substring(eq + 1)));
				}
			}
			if (file != null && file.exists() && file.length() > 0) {
				current = file.length();
				conn.setRequestProperty("Range", "bytes=" + current + "-");
			}
			int code = conn.getResponseCode();
			if (code == HttpURLConnection.HTTP_OK) {
				current = 0;
			} else if (code != HttpURLConnection.HTTP_PARTIAL || current == 0) {
				fail(code);
				return;
			}
			String length = conn.getHeaderField("Content-Length");
			if (length != null) {
				total = current + Long.parseLong(length.trim());
			}
			if (mimeType == null || mimeType.length() == 0) {
				// no type asked for: the server's type stands
				mimeType = conn.getContentType();
				if (mimeType != null && mimeType.indexOf(';') >= 0) {
					mimeType = mimeType.substring(0, mimeType.indexOf(';')).trim();
				}
			}
			if (file == null) {
				file = newFile(url, mimeType, conn.getHeaderField("Content-Disposition"));
			}
			try {
				file.getParentFile().mkdirs();
				out = new FileOutputStream(file, current > 0);
			} catch (IOException e) {
				e.printStackTrace();
				fail(492);
				return;
			}

			ContentValues values = new ContentValues();
			values.put("_data", file.getAbsolutePath());
			values.put("mimetype", mimeType);
			values.put("current_bytes", current);
			values.put("total_bytes", total);
			resolver.update(rowUri, values, null, null);
			ContentValues running = new ContentValues();
			running.put("status", 192);
			resolver.update(rowUri, running, "status!=192 AND control=0", null);
			setAppBytes(current, total);
			notifyRunning(current, total);

			in = conn.getInputStream();
			byte[] buffer = new byte[8192];
			long lastReport = System.currentTimeMillis();
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
				current += n;
				long now = System.currentTimeMillis();
				if (now - lastReport >= 500) {
					lastReport = now;
					int control = reportProgress(current, total);
					if (control != 0) {
						out.close();
						stop(control, file);
						return;
					}
				}
			}
			out.close();
			out = null;
			if (total > 0 && current < total) {
				reportProgress(current, total);
				fail(495);
				return;
			}
		} catch (IOException e) {
			e.printStackTrace();
			if (file != null && file.exists()) {
				reportProgress(file.length(), total);
			}
			fail(495);
			return;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
				}
			}
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
			if (conn != null) {
				conn.disconnect();
			}
		}

		ContentValues values = new ContentValues();
		values.put("current_bytes", current);
		values.put("total_bytes", current);
		values.put("status", 200);
		resolver.update(rowUri, values, null, null);
		setAppBytes(current, current);
		notifyCompleted();
		if (notificationPackage != null) {
			Intent intent = new Intent("beldavia.intent.action.DOWNLOAD_COMPLETED");
			intent.setPackage(notificationPackage);
			intent.putExtra("MIME", mimeType);
			intent.putExtra("FILE", file.getAbsolutePath());
			intent.putExtra("ID", id);
			intent.putExtra("STATUS", 200);
			context.sendBroadcast(intent);
		}
	}

	/** Stores the progress and returns the row's control, -1 when the row is gone. */
	private int reportProgress(long current, long total) {
		ContentResolver resolver = context.getContentResolver();
		ContentValues values = new ContentValues();
		values.put("current_bytes", current);
		values.put("total_bytes", total);
		resolver.update(rowUri, values, null, null);
		setAppBytes(current, total);
		int control = -1;
		Cursor cursor = resolver.query(rowUri, new String[] { "control" }, null, null, null);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				control = cursor.getInt(0);
			}
			cursor.close();
		}
		if (control == 0) {
			notifyRunning(current, total);
		}
		return control;
	}

	/** Paused (1, 2): the partial file stays for a later Range request; cancelled or deleted: it goes. */
	private void stop(int control, File file) {
		cancelNotification();
		if (control == 3 || control == -1) {
			file.delete();
		}
		if (control == 3) {
			ContentValues values = new ContentValues();
			values.put("status", 490);
			context.getContentResolver().update(rowUri, values, null, null);
		}
	}

	private void fail(int status) {
		ContentValues values = new ContentValues();
		values.put("status", status);
		context.getContentResolver().update(rowUri, values, null, null);
		cancelNotification();
		if (notificationPackage != null) {
			Intent intent = new Intent("android.intent.action.DOWNLOAD_ERROR",
					ContentUris.withAppendedId(AppsStatusProvider.getContentUri(context), id));
			intent.setPackage(notificationPackage);
			if (notificationClass != null) {
				// its data keeps it from matching a filter without data: it goes to the receiver by name
				intent.setClassName(notificationPackage, notificationClass);
			}
			intent.putExtra("ID", id);
			intent.putExtra("STATUS", status);
			context.sendBroadcast(intent);
		}
	}

	private void setAppBytes(long current, long total) {
		ContentValues values = new ContentValues();
		values.put("current_bytes", current);
		values.put("total_bytes", total);
		context.getContentResolver().update(AppsStatusProvider.getContentUri(context), values,
				"appdownloadingid=?", new String[] { String.valueOf(id) });
	}

	/** Sets the status of the download's appsstatus row and of its package in the status map. */
	static void setAppStatus(Context context, long id, int status) {
		ContentResolver resolver = context.getContentResolver();
		String[] args = new String[] { String.valueOf(id) };
		Cursor cursor = resolver.query(AppsStatusProvider.getContentUri(context), new String[] { "package" },
				"appdownloadingid=?", args, null);
		if (cursor != null) {
			if (cursor.moveToFirst() && cursor.getString(0) != null) {
				AppsStatusProvider.statusMap.put(cursor.getString(0), status);
			}
			cursor.close();
		}
		ContentValues values = new ContentValues();
		values.put("status", status);
		resolver.update(AppsStatusProvider.getContentUri(context), values, "appdownloadingid=?", args);
	}

	/** A new file in the download folder, named by the server, the URL or the title. */
	private File newFile(String url, String mimeType, String disposition) {
		String name = null;
		if (disposition != null && disposition.indexOf("filename=") >= 0) {
			name = disposition.substring(disposition.indexOf("filename=") + 9).split(";")[0].replace("\"", "").trim();
		}
		if (name == null || name.length() == 0) {
			String segment = Uri.parse(url).getLastPathSegment();
			if (segment != null && segment.indexOf('.') > 0) {
				name = segment;
			}
		}
		if (name == null || name.length() == 0) {
			name = (title == null || title.length() == 0) ? "download" : title;
		}
		String extension = "";
		if ("application/vnd.android.package-archive".equals(mimeType)) {
			extension = ".apk";
		} else if ("application/vnd.android.package-archive-beldavia.crack".equals(mimeType)) {
			extension = ".opk";
		}
		if (extension.length() > 0 && name.endsWith(extension)) {
			name = name.substring(0, name.length() - extension.length());
		} else if (extension.length() == 0 && name.lastIndexOf('.') > 0) {
			extension = name.substring(name.lastIndexOf('.'));
			name = name.substring(0, name.lastIndexOf('.'));
		}
		name = name.replaceAll("[^A-Za-z0-9._-]", "_");
		File dir = Helpers.getDownloadDirectory(context);
		File file = new File(dir, name + extension);
		for (int i = 1; file.exists(); i++) {
			file = new File(dir, name + "-" + i + extension);
		}
		return file;
	}

	private NotificationManager notificationManager() {
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel("downloads") == null) {
			manager.createNotificationChannel(new NotificationChannel("downloads",
					context.getString(R.string.downloading), NotificationManager.IMPORTANCE_LOW));
		}
		return manager;
	}

	@SuppressWarnings("deprecation")
	private Notification.Builder builder(String action) {
		Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
				? new Notification.Builder(context, "downloads") : new Notification.Builder(context);
		builder.setContentTitle(title);
		if (notificationPackage != null && notificationClass != null) {
			// a click is handed to the notification receiver with the download's row
			Intent intent = new Intent(action, rowUri);
			intent.setClassName(notificationPackage, notificationClass);
			builder.setContentIntent(PendingIntent.getBroadcast(context, (int) id, intent,
					PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
		}
		return builder;
	}

	/** Visibility 0 and 1 show a running download, when running downloads are to be shown. */
	private void notifyRunning(long current, long total) {
		if ((visibility != 0 && visibility != 1) || !DownloadManager.isUpdateNotify(context)) {
			return;
		}
		Notification.Builder builder = builder("android.intent.action.DOWNLOAD_LIST");
		builder.setSmallIcon(android.R.drawable.stat_sys_download).setOngoing(true)
				.setProgress(100, total > 0 ? (int) (current * 100 / total) : 0, total <= 0);
		notificationManager().notify((int) id, builder.build());
	}

	/** Visibility 1 and 3 show a finished download. */
	private void notifyCompleted() {
		if (visibility != 1 && visibility != 3) {
			cancelNotification();
			return;
		}
		Notification.Builder builder = builder("android.intent.action.DOWNLOAD_OPEN");
		builder.setSmallIcon(android.R.drawable.stat_sys_download_done).setAutoCancel(true)
				.setContentText(context.getString(R.string.notification_download_complete));
		notificationManager().notify((int) id, builder.build());
	}

	private void cancelNotification() {
		((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel((int) id);
	}
}
