package me.om.ax.push;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

public final class PushMessageProvider extends ContentProvider {
    private SQLiteOpenHelper dbHelper = null;

    private static String authority = "me.om.ax.pushmsg";

    private static Uri contentUri;

    public static Uri getContentUri(){
        if(contentUri == null)
            contentUri = Uri.parse("content://" + authority + "/msg");
        return contentUri;
    }

    @Override
    public boolean onCreate() {
        dbHelper = new PushDbHelper(this, getContext());
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long ret = -1;
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            ret = db.insert("pushmsg", null, values);
            if (ret != -1) {
                getContext().getContentResolver().notifyChange(uri, null);
            }
            return Uri.parse(getContentUri().toString() + "/" + ret);
        } catch (Exception ex) {
        }
        return Uri.EMPTY;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor = null;
    	try {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
            qb.setTables("pushmsg");
            cursor = qb.query(db, projection, selection, selectionArgs, null, null, sortOrder);
            cursor.setNotificationUri(getContext().getContentResolver(), uri);
    	} catch(Exception ex) {
    		cursor = null;
    	}
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
    	int ret = -1;
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            ret = db.update("pushmsg", values, selection, selectionArgs);
            getContext().getContentResolver().notifyChange(uri, null);
    	} catch(Exception ex) {
    		ret = -1;
    	}
        return ret;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int ret = -1;
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            ret = db.delete("pushmsg", selection, selectionArgs);
            getContext().getContentResolver().notifyChange(uri, null);
    	} catch(Exception ex) {
    		ret = -1;
    	}
        return ret;
    }
   
}
