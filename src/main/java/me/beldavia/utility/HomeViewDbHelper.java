/*
 * Opens the version-1 homeView.db SQLite database and defines its single homeView table. The table
 * has an autoincrement integer _id key plus integer type and _count columns. SQLException from
 * either callback propagates to the caller.
 */
package me.beldavia.utility;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

final class HomeViewDbHelper extends SQLiteOpenHelper {
	private static final String DATABASE_NAME = "homeView.db";
	private static final int DATABASE_VERSION = 1;
	public HomeViewDbHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public final void onCreate(SQLiteDatabase db) {
				// Runs only when the database file does not exist yet.
				String HOME_VIEW_TABLE_CREATE = "CREATE TABLE " + HomeViewStore.TABLE_NAME
				+ "(" + HomeViewStore._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ HomeViewStore.TYPE + " INTEGER, "
				+ HomeViewStore.COUNT + " INTEGER)";

				try {
					db.execSQL(HOME_VIEW_TABLE_CREATE);
				} catch (SQLException e) {
					throw e;
				}
			}

	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
				try {
					// Any version change drops the table and recreates it empty, so all stored
					// view counts are lost.
					db.execSQL("DROP TABLE IF EXISTS " + HomeViewStore.TABLE_NAME);
				} catch (SQLException e) {
					throw e;
				}

				String HOME_VIEW_TABLE_CREATE = "CREATE TABLE " + HomeViewStore.TABLE_NAME
				+ "(" + HomeViewStore._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ HomeViewStore.TYPE + " INTEGER, "
				+ HomeViewStore.COUNT + " INTEGER)";

				try {
					db.execSQL(HOME_VIEW_TABLE_CREATE);
				} catch (SQLException e) {
					throw e;
				}
			}
}
