package me.myapps;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Serves the appsstatus table of appsstatus.db: one row per app the store knows, with its
 * download and install state. Its authority is the application package plus ".appsstatus".
 * content://AUTHORITY/appsstatus is the whole table; content://AUTHORITY/appsstatus/N is the
 * row(s) whose appdownloadingid is N (the download engine names a download that way).
 */
public final class AppsStatusProvider extends ContentProvider {

	/** Package name -> status of that package's row, kept next to the table by its writers. */
	public static ConcurrentHashMap<String, Integer> statusMap = new ConcurrentHashMap<String, Integer>();

	private static Uri contentUri;

	private AppsStatusOpenHelper dbHelper;

	public static Uri getContentUri(Context context) {
		if (contentUri == null) {
			contentUri = Uri.parse("content://" + context.getPackageName() + ".appsstatus/appsstatus");
		}
		return contentUri;
	}

	@Override
	public boolean onCreate() {
		dbHelper = new AppsStatusOpenHelper(getContext());
		// fill the status cache from the stored rows
		statusMap.clear();
		Cursor cursor = null;
		try {
			cursor = dbHelper.getReadableDatabase().query("appsstatus",
					new String[] { "package", "status" }, "package IS NOT NULL", null, null, null, null);
			while (cursor.moveToNext()) {
				statusMap.put(cursor.getString(0), cursor.getInt(1));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return true;
	}

	private static SelectionBuilder buildSelection(Uri uri, String selection, String[] selectionArgs) {
		SelectionBuilder builder = new SelectionBuilder();
		builder.addCondition(selection, (Object[]) selectionArgs);
		if (uri.getPathSegments().size() > 1) {
			builder.addCondition("appdownloadingid=?", ContentUris.parseId(uri));
		}
		return builder;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		SelectionBuilder builder = buildSelection(uri, selection, selectionArgs);
		Cursor cursor = dbHelper.getReadableDatabase().query("appsstatus", projection,
				builder.selection.toString(), builder.args.toArray(new String[0]), null, null, sortOrder);
		cursor.setNotificationUri(getContext().getContentResolver(), uri);
		return cursor;
	}

	@Override
	public String getType(Uri uri) {
		return uri.getPathSegments().size() > 1 ? "vnd.android.cursor.item/appsstatus" : "vnd.android.cursor.dir/appsstatus";
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		long rowId = dbHelper.getWritableDatabase().insert("appsstatus", null, values);
		if (rowId == -1) {
			return null;
		}
		getContext().getContentResolver().notifyChange(getContentUri(getContext()), null);
		Long downloadId = values.getAsLong("appdownloadingid");
		return downloadId == null ? getContentUri(getContext()) : ContentUris.withAppendedId(getContentUri(getContext()), downloadId);
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		SelectionBuilder builder = buildSelection(uri, selection, selectionArgs);
		int count = dbHelper.getWritableDatabase().update("appsstatus", values,
				builder.selection.toString(), builder.args.toArray(new String[0]));
		if (count > 0) {
			getContext().getContentResolver().notifyChange(getContentUri(getContext()), null);
		}
		return count;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		SelectionBuilder builder = buildSelection(uri, selection, selectionArgs);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		int count = db.delete("appsstatus", builder.selection.toString(), builder.args.toArray(new String[0]));
		if (count > 0) {
			getContext().getContentResolver().notifyChange(getContentUri(getContext()), null);
		}
		return count;
	}
}
