/*
 * Keeps a per-id view count, together with a type, in the homeView table and returns the rows as
 * JSON. recordView inserts or increments one row, getAll turns every row into an object, and clear
 * empties the table. Every call opens its own HomeViewDbHelper and closes the database afterwards,
 * so the singleton holds only the application context.
 */
package me.beldavia.utility;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

import me.beldavia.json.JsonArray;
import me.beldavia.json.JsonException;
import me.beldavia.json.JsonObject;

public final class HomeViewStore implements BaseColumns {
	private static HomeViewStore instance = null;
	public Context context;

	public static HomeViewStore getInstance(Context ctx) {
		// The first context passed fixes the instance; later contexts are ignored.
		return instance == null ? (instance = new HomeViewStore(ctx)) : instance;
	}

	private HomeViewStore(Context ctx) {
		context = ctx.getApplicationContext();
	}

	public final boolean recordView(int id, int type) {
		boolean success = true;

		HomeViewDbHelper dbHelper = null;
		SQLiteDatabase database = null;

		Cursor cursor = null;
		try {
			dbHelper = new HomeViewDbHelper(context);
			database = dbHelper.getWritableDatabase();
			// The id is compared as a quoted literal. Numeric affinity on the integer key makes
			// '5' match 5.
			String where = new StringBuilder(_ID).append("=").append("'").append(id).append("'").toString();
			ContentValues cValues = new ContentValues();
			cValues.put(_ID, id);
			cValues.put(TYPE, type);
			cursor = database.query(TABLE_NAME,new String[] {COUNT}, where, null, null, null, null);
			// Example: recordView(5, 2) on an empty table inserts _id 5, type 2, _count 1. A
			// second call finds the row, writes _count 2 and replaces the type with the new value.
			// The explicit _id bypasses autoincrement.
			if(cursor != null && cursor.getCount() > 0){
				cursor.moveToFirst();
				int count = cursor.getInt(cursor.getColumnIndex(COUNT));
				cValues.put(COUNT, count + 1);
				database.update(TABLE_NAME, cValues, where, null);
			} else {
				cValues.put(COUNT, 1);
				database.insert(TABLE_NAME, null, cValues);
			}
		} catch (Exception e) {
			// Any failure is reported only as false; the finally block closes resources either
			// way.
			success = false;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (database != null) {
				database.close();
			}
			if (dbHelper != null) {
				dbHelper.close();
			}
		}
		return success;
	}

	public final JsonArray getAll() {
		JsonArray array = null;

		HomeViewDbHelper dbHelper = new HomeViewDbHelper(context);
		SQLiteDatabase database = dbHelper.getWritableDatabase();
		Cursor cursor = database.query(TABLE_NAME, null, null, null, null, null, null);
		// Returns null, not an empty array, when the table has no rows. Exceptions from opening or
		// querying the database are not caught here.
		if (cursor != null && cursor.getCount() > 0) {
			if (cursor.moveToFirst()) {
				array = new JsonArray();
				do {
					JsonObject object;
					try {
						object = new JsonObject();
						int id = cursor.getInt(cursor.getColumnIndex(_ID));
						int type = cursor.getInt(cursor.getColumnIndex(TYPE));
						int count = cursor.getInt(cursor.getColumnIndex(COUNT));
						object.put("count", count);
						object.put("type", type);
						object.put("id", id);
						array.put(object);
					} catch (JsonException e) {
						// A row whose JSON object cannot be built is skipped.
						e.printStackTrace();
					}
				} while (cursor.moveToNext());
			}
		}
		if (database != null) {
			database.close();
		}
		if (dbHelper != null) {
			dbHelper.close();
		}
		if (cursor != null) {
			cursor.close();
		}

		return array;
	}

	public final void clear() {
		try {
			HomeViewDbHelper dbHelper = new HomeViewDbHelper(context);
			SQLiteDatabase database = dbHelper.getWritableDatabase();
			database.delete(TABLE_NAME, null, null);
			if (database != null) {
				database.close();
			}
			if (dbHelper != null) {
				dbHelper.close();
			}
		} catch (Exception e) {
			// Failures are printed and swallowed, so callers cannot tell whether any rows were
			// deleted.
			e.printStackTrace();
		}
	}

		public static final String TABLE_NAME = "homeView";

		public static final String _ID = BaseColumns._ID;

		public static final String TYPE = "type";

		/**
		 * This is the column name for the count; getAll exposes it under the JSON key "count".
		 */
		public static final String COUNT = "_count";
}
