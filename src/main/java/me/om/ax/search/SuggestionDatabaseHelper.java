/*
 * Creates and manages the SQLite file WallpaperSuggestion.db, which holds one suggestions table of
 * saved query rows. The helper also keeps a reference to the provider that built it. On upgrade
 * from an older schema version, the table is dropped and rebuilt with the same columns, so stored
 * rows are lost.
 */
package me.om.ax.search;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class SuggestionDatabaseHelper extends SQLiteOpenHelper {

    final WallpaperSuggestionProvider provider;

    public SuggestionDatabaseHelper(final WallpaperSuggestionProvider provider, final Context context) {
        // Schema version 9: raising this number makes SQLiteOpenHelper call onUpgrade on databases
        // created at a lower version.
        super(context, "WallpaperSuggestion.db", null, 9);
        this.provider = provider;
    }

    @Override
    public final void onCreate(final SQLiteDatabase sqlitedatabase) {
        try {
            sqlitedatabase.execSQL("CREATE TABLE suggestions(_id INTEGER PRIMARY KEY AUTOINCREMENT, suggest_text_1 TEXT, suggest_intent_query TEXT,  date long ,suggest_icon_1 INTEGER, user_query TEXT)");
        } catch (final SQLException e) {
            throw e;
        }
    }

    @Override
    public final void onUpgrade(final SQLiteDatabase sqlitedatabase, final int oldVersion, final int newVersion) {
        try {
            // Dropping first lets the CREATE TABLE below succeed, because it has no IF NOT EXISTS
            // clause.
            sqlitedatabase.execSQL("DROP TABLE IF EXISTS suggestions");
        } catch (final SQLException e) {
            throw e;
        }
        try {
            sqlitedatabase.execSQL("CREATE TABLE suggestions(_id INTEGER PRIMARY KEY AUTOINCREMENT, suggest_text_1 TEXT, suggest_intent_query TEXT,  date long ,suggest_icon_1 INTEGER, user_query TEXT)");
        } catch (final SQLException e2) {
            throw e2;
        }
    }
}
