package me.beldavia.android.download;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import java.io.File;

/**
 * Serves the downloads table of downloads.db, one row per download. Its authority is the
 * application package plus ".downloads"; my_downloads and all_downloads both name the whole table,
 * and a trailing /N the row with _id N. Inserting a row, or changing a row's status or control,
 * lets the engine start what may run now.
 */
public final class DownloadProvider extends ContentProvider {

	private static Uri contentUri;
	private static Uri queryUri;

	private SQLiteOpenHelper dbHelper;

	public static Uri getContentUri(Context context) {
		if (contentUri == null) {
			contentUri = Uri.parse("content://" + context.getPackageName() + ".downloads/my_downloads");
		}
		return contentUri;
	}

	public static Uri getQueryUri(Context context) {
		if (queryUri == null) {
			queryUri = Uri.parse("content://" + context.getPackageName() + ".downloads/all_downloads");
		}
		return queryUri;
	}

	@Override
	public boolean onCreate() {
		dbHelper = new SQLiteOpenHelper(getContext(), "downloads.db", null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				db.execSQL("CREATE TABLE downloads("
						+ "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
						+ " uri TEXT,"
						+ " title TEXT,"
						+ " mimetype TEXT,"
						+ " _data TEXT,"
						+ " status INTEGER,"
						+ " control INTEGER DEFAULT 0,"
						+ " visibility INTEGER,"
						+ " allowed_network_types INTEGER,"
						+ " current_bytes INTEGER DEFAULT 0,"
						+ " total_bytes INTEGER DEFAULT -1,"
						+ " notificationpackage TEXT,"
						+ " notificationclass TEXT,"
						+ " extras TEXT,"
						+ " lastmod INTEGER);");
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
		return true;
	}

	private static String whereWithId(Uri uri, String selection) {
		if (uri.getPathSegments().size() < 2) {
			return selection;
		}
		String idClause = "_id=" + ContentUris.parseId(uri);
		return (selection == null || selection.length() == 0) ? idClause : "(" + selection + ") AND " + idClause;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		Cursor cursor = dbHelper.getReadableDatabase().query("downloads", projection,
				whereWithId(uri, selection), selectionArgs, null, null, sortOrder);
		cursor.setNotificationUri(getContext().getContentResolver(), getContentUri(getContext()));
		return cursor;
	}

	@Override
	public String getType(Uri uri) {
		return uri.getPathSegments().size() > 1 ? "vnd.android.cursor.item/download" : "vnd.android.cursor.dir/download";
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		ContentValues row = new ContentValues(values);
		row.put("lastmod", System.currentTimeMillis());
		long id = dbHelper.getWritableDatabase().insert("downloads", null, row);
		if (id == -1) {
			return null;
		}
		getContext().getContentResolver().notifyChange(getContentUri(getContext()), null);
		DownloadManager.startRunnable(getContext());
		return ContentUris.withAppendedId(getContentUri(getContext()), id);
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		ContentValues row = new ContentValues(values);
		row.put("lastmod", System.currentTimeMillis());
		int count = dbHelper.getWritableDatabase().update("downloads", row, whereWithId(uri, selection), selectionArgs);
		if (count > 0) {
			getContext().getContentResolver().notifyChange(getContentUri(getContext()), null);
			if (values.containsKey("status") || values.containsKey("control")) {
				DownloadManager.startRunnable(getContext());
			}
		}
		return count;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		String where = whereWithId(uri, selection);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// a download removed before it finished leaves no partial file behind
		Cursor cursor = db.query("downloads", new String[] { "_data" }, (where == null || where.length() == 0) ? "status!=200" : "(" + where + ") AND status!=200",
				selectionArgs, null, null, null);
		try {
			while (cursor.moveToNext()) {
				if (cursor.getString(0) != null) {
					new File(cursor.getString(0)).delete();
				}
			}
		} finally {
			cursor.close();
		}
		int count = db.delete("downloads", where, selectionArgs);
		if (count > 0) {
			getContext().getContentResolver().notifyChange(getContentUri(getContext()), null);
		}
		return count;
	}
}
