/*
 * Opens the SQLite file action.db at schema version 1 and keeps one table, action, with an
 * autoincrement _id plus type, item_id, user_id and action columns. Both first creation and every
 * version upgrade end in createTable, so the schema is defined in one place.
 */
package me.beldavia.utility;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

final class ActionDbHelper extends SQLiteOpenHelper {

    public ActionDbHelper(Context context) {
        super(context, "action.db", null, 1);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        createTable(db);
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade drops the table and every row in it before the table is recreated.
        try {
            db.execSQL("DROP TABLE IF EXISTS action");
        } catch (SQLException e) {
            throw e;
        }
        createTable(db);
    }

    private static void createTable(SQLiteDatabase db) {
        try {
            db.execSQL("CREATE TABLE action(" +
                    "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "type INTEGER, " +
                    "item_id TEXT, " +
                    "user_id TEXT, " +
                    "action INTEGER" + ")");
        } catch (SQLException e) {
            // A failed CREATE is only printed, and the database is then used without the table.
            e.printStackTrace();
        }
    }
}
