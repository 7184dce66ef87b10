package me.om.ax.push;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

final class PushDbHelper extends SQLiteOpenHelper {
    PushMessageProvider provider;
    
    public PushDbHelper(PushMessageProvider provider, Context context) {
        super(context, "push.db", null, 193);
        this.provider = provider;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        
        try {
            db.execSQL("CREATE TABLE pushmsg(_id INTEGER PRIMARY KEY AUTOINCREMENT,msgid INTEGER, type INTEGER, title TEXT, body TEXT, url TEXT, timestamp INTEGER, status INTEGER, imgurl TEXT );");
        } catch (SQLException ex) {
            throw ex;
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        try {
            db.execSQL("DROP TABLE IF EXISTS pushmsg");
        } catch (SQLException ex) {
            throw ex;
        }
        onCreate(db);
        
    }

    
}
