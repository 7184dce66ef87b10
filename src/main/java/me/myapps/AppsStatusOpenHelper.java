/*
 * Creates and maintains the local SQLite database that holds one table, appsstatus, with a row of
 * download, install and update state per app. SQLiteOpenHelper calls onCreate when the file has no
 * schema yet and onUpgrade when the stored version is lower than the one passed to the
 * constructor. The upgrade path ignores the old and new versions: it drops the table and rebuilds
 * it with the same columns, so any version bump discards every stored row.
 */
package me.myapps;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class AppsStatusOpenHelper extends SQLiteOpenHelper {
	
    public AppsStatusOpenHelper(Context context) {
        // The file name and schema version 6550 are fixed here. Raising the version makes devices
        // with an older file run onUpgrade, which empties the table.
        super(context, "appsstatus.db", null, 6550);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        try {
			// The column list is repeated word for word in onUpgrade, so a column change must be
			// made in both places or fresh installs and upgraded installs end up with different
			// tables. LONG is not a named SQLite type, so under SQLite's affinity rules those
			// columns get NUMERIC affinity.
			db.execSQL("CREATE TABLE appsstatus("
					+ "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
					+ " version TEXT,"
					+ " icon TEXT,"
					+ " path TEXT,"
					+ " status INTEGER,"
					+ " apkid INTEGER,"
					+ " title TEXT,"
					+ " package TEXT,"
					+ " isinstalled TEXT,"
					+ " islaunched INTEGER DEFAULT 0,"
					+ " total_bytes INTEGER,"
					+ " current_bytes INTEGER,"
					+ " appsrc INTEGER,"
					+ " appname TEXT,"
					+ " appdownloadingid INTEGER,"
					+ " versioncode INTEGER,"
					+ " bds INTEGER,"
					+ " signature TEXT,"
					+ " appdownloadingurl TEXT,"
					+ " updateversioncode INTEGER,"
					+ " updateversionname TEXT,"
					+ " lastmodifytime LONG,"
					+ " apptype INTEGER,"
					+ " location INTEGER,"
					+ " percent_update INTEGER,"
					+ " update_apk_size LONG,"
					+ " update_patch_size LONG,"
					+ " old_apk_md5 TEXT,"
					+ " update_apk_patch_delta LONG,"
					+ " update_ignored_versioncode INTEGER,"
					+ " download_history INTEGER,"
					+ " package_size TEXT,"
					+ " not_install_notification_tag INTEGER,"
					+ " open_times INTEGER,"
					+ " update_time TEXT,"
					+ " whats_new TEXT,"
					+ " download_times TEXT,"
					+ " background_update INTEGER DEFAULT 0,"
					+ " background_update_failure_versioncode INTEGER DEFAULT 0,"
					+ " original_package TEXT,"
					+ " file_type TEXT,"
					+ " is_ad INTEGER);"
					);
        } catch (SQLException e) {
        	// Rethrowing lets the failure escape getWritableDatabase, and the transaction the
        	// helper wraps around onCreate is rolled back, leaving no schema.
        	throw e;
        }
    }
    
    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        try {
			// The table is dropped whatever oldVersion was, so no migration of existing rows takes
			// place.
			db.execSQL("DROP TABLE IF EXISTS appsstatus");
        } catch (SQLException e) {
        	throw e;
        }
        try {
			// The same schema as onCreate is rebuilt, so after any upgrade the table exists and is
			// empty.
			db.execSQL("CREATE TABLE appsstatus("
					+ "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
					+ " version TEXT,"
					+ " icon TEXT,"
					+ " path TEXT,"
					+ " status INTEGER,"
					+ " apkid INTEGER,"
					+ " title TEXT,"
					+ " package TEXT,"
					+ " isinstalled TEXT,"
					+ " islaunched INTEGER DEFAULT 0,"
					+ " total_bytes INTEGER,"
					+ " current_bytes INTEGER,"
					+ " appsrc INTEGER,"
					+ " appname TEXT,"
					+ " appdownloadingid INTEGER,"
					+ " versioncode INTEGER,"
					+ " bds INTEGER,"
					+ " signature TEXT,"
					+ " appdownloadingurl TEXT,"
					+ " updateversioncode INTEGER,"
					+ " updateversionname TEXT,"
					+ " lastmodifytime LONG,"
					+ " apptype INTEGER,"
					+ " location INTEGER,"
					+ " percent_update INTEGER,"
					+ " update_apk_size LONG,"
					+ " update_patch_size LONG,"
					+ " old_apk_md5 TEXT,"
					+ " update_apk_patch_delta LONG,"
					+ " update_ignored_versioncode INTEGER,"
					+ " download_history INTEGER,"
					+ " package_size TEXT,"
					+ " not_install_notification_tag INTEGER,"
					+ " open_times INTEGER,"
					+ " update_time TEXT,"
					+ " whats_new TEXT,"
					+ " download_times TEXT,"
					+ " background_update INTEGER DEFAULT 0,"
					+ " background_update_failure_versioncode INTEGER DEFAULT 0,"
					+ " original_package TEXT,"
					+ " file_type TEXT,"
					+ " is_ad INTEGER);"
					);
        } catch (SQLException e) {
        	throw e;
        }
    }
}
