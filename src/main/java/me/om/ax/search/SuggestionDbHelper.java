/*
 * Opens MySuggestion.db at version 8 and creates its one suggestions table; any upgrade drops that
 * table and recreates it empty, discarding stored history.
 */
package me.om.ax.search;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class SuggestionDbHelper extends SQLiteOpenHelper
{
    @Override
    public final void onCreate(SQLiteDatabase db)
    {
        // Columns are BeldaViaSuggestionProvider's projection plus date; date is declared long,
        // which SQLite gives NUMERIC affinity, so millisecond values are kept as integers.
        String create = (new StringBuilder("CREATE TABLE ")).append("suggestions").append("(").append("_id").append(" INTEGER PRIMARY KEY AUTOINCREMENT").append(", ").append("suggest_text_1").append(" TEXT").append(", ").append("suggest_intent_query").append(" TEXT").append(",  ").append("date").append(" long ,").append("suggest_icon_1").append(" INTEGER").append(", ").append("user_query").append(" TEXT").append(")").toString();
        try
        {
            db.execSQL(create);
            return;
        }
        catch (SQLException e)
        {
            throw e;
        }
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        try
        {
            // Because the table is dropped before it is recreated, raising the version number
            // wipes all saved suggestions, whatever oldVersion was.
            String drop = (new StringBuilder("DROP TABLE IF EXISTS ")).append("suggestions").toString();
        	db.execSQL(drop);
        }
        catch (SQLException e)
        {
        	throw e;
        }

        try {
	        String create = (new StringBuilder("CREATE TABLE ")).append("suggestions").append("(").append("_id").append(" INTEGER PRIMARY KEY AUTOINCREMENT").append(", ").append("suggest_text_1").append(" TEXT").append(", ").append("suggest_intent_query").append(" TEXT").append(",  ").append("date").append(" long ,").append("suggest_icon_1").append(" INTEGER").append(", ").append("user_query").append(" TEXT").append(")").toString();
            db.execSQL(create);
        }
	    catch (SQLException e)
	    {
	    	throw e;
	    }
            
    }

    final BeldaViaSuggestionProvider provider;

    public SuggestionDbHelper(BeldaViaSuggestionProvider provider, Context context)
    {
        // The database name and version 8 are fixed here; raising the version is what triggers
        // onUpgrade.
        super(context, "MySuggestion.db", null, 8);
        this.provider = provider;
    }
}
