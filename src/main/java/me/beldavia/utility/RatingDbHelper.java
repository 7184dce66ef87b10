/*
 * Opens rating.db at schema version 5 and defines its single ratings table. Any upgrade drops and
 * recreates the table, so stored ratings are lost on a version bump.
 */
package me.beldavia.utility;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class RatingDbHelper extends SQLiteOpenHelper {

	public static RatingDbHelper getInstance(Context context) {
        // Builds a new helper on each call, so a caller may close it without affecting others.
        return new RatingDbHelper(context);
	}

	private RatingDbHelper(Context applicationContext) {
		super(applicationContext, "rating.db", null, 5);
	}

	@Override
	public final void onCreate(SQLiteDatabase db) {
		try {
			db.execSQL("CREATE TABLE ratings(_id INTEGER PRIMARY KEY AUTOINCREMENT, app_id TEXT, comment TEXT, nickname TEXT, rate_star INTEGER, comment_time LONG )");
			return;
		} catch (SQLException exception) {
			throw exception;
		}
	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		try {
			// Dropping first lets the create below succeed whatever schema the old version had.
			db.execSQL("DROP TABLE IF EXISTS ratings");
		} catch (SQLException exception) {
			throw exception;
		}
		
		try {
			db.execSQL("CREATE TABLE ratings(_id INTEGER PRIMARY KEY AUTOINCREMENT, app_id TEXT, comment TEXT, nickname TEXT, rate_star INTEGER, comment_time LONG )");
			return;
		} catch (SQLException exception) {
			throw exception;
		}
	}
}
