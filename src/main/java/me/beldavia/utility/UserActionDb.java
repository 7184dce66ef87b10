/*
 * Keeps a rolling log of user actions in the action table and reads it back as UserAction protos.
 * saveAction trims the oldest rows so the table holds at most 200 after its insert.
 * saveActionAsync hands the work to a ContextTaskRunnable on a new thread, and loadActions returns
 * every row. Each method opens its own ActionDbHelper and closes it before returning.
 */
package me.beldavia.utility;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import me.beldavia.protobuf.UserActionProto;

public final class UserActionDb {
    private static UserActionDb instance;
    /**
     * Holds the application context, so a kept instance does not keep an activity alive.
     */
    public Context context;

    private UserActionDb(Context context) {
        this.context = context.getApplicationContext();
    }

    public static void saveActionAsync(Context context, String itemId, int action) {
        new Thread(new ContextTaskRunnable(context, itemId, action)).start();
    }

    public static UserActionDb getInstance(Context context) {
        return instance == null ? new UserActionDb(context) : instance;
    }

    public final boolean saveAction(int itemType, String itemId, String userId, int action) {
        ActionDbHelper actionDbHelper = null;
        SQLiteDatabase readableDatabase = null;
        Cursor cursor = null;
        boolean successful = false;

        try {
            actionDbHelper = new ActionDbHelper(context);
            readableDatabase = actionDbHelper.getWritableDatabase();

            // 判断记录数，如果达到200条就删除最早的记录，只保留199条
            cursor = readableDatabase.query("action", null, null, null, null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                int count = cursor.getCount();
                if (count >= 200) {
                    // Deleting the count-199 oldest rows by _id leaves 199, and the insert below
                    // brings the total back to 200. With 200 rows one is deleted; with 205, six
                    // are.
                    int boundary = count - 200;
                    readableDatabase.delete("action", "_id IN (SELECT _id FROM action ORDER BY _id LIMIT " + (boundary + 1) + ")", null);
                }
            }
            if (cursor != null) {
                cursor.close();
            }
            
            ContentValues values = new ContentValues();
            values.put("type", itemType);
            values.put("item_id", itemId);
            values.put("user_id", userId);
            values.put("action", action);

            // An exception before this point leaves the row unsaved, and the method then returns
            // false.
            readableDatabase.insert("action",null, values);
            readableDatabase.close();
            actionDbHelper.close();
            successful = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (readableDatabase != null) {
                readableDatabase.close();
            }
            if (actionDbHelper != null) {
                actionDbHelper.close();
            }
        }

        return successful;
    }
   
    /**
     * Unlike saveAction, exceptions from opening or querying the database are not caught here and
     * reach the caller.
     */
    public final List<UserActionProto.UserAction> loadActions() {
        ActionDbHelper actionDbHelper = new ActionDbHelper(context);
        SQLiteDatabase readableDatabase = actionDbHelper.getWritableDatabase();
        Cursor cursor = readableDatabase.query(
                "action",
                null,
                null,
                null,
                null,
                null,
                null
        );

        // Stays null when the table is empty, so callers get null rather than an empty list.
        Object actions = null;
        if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
            actions = new ArrayList();
            do {
                // A row that fails to convert is printed and skipped; the other rows are still
                // returned.
                try {
                    UserActionProto.UserAction userAction = new UserActionProto.UserAction();
                    // Columns are looked up by name on each row, so their order in the table does
                    // not matter.
                    int id = cursor.getInt(cursor.getColumnIndex("_id"));
                    int type = cursor.getInt(cursor.getColumnIndex("type"));
                    String itemId = cursor.getString(cursor.getColumnIndex("item_id"));
                    String userId = cursor.getString(cursor.getColumnIndex("user_id"));
                    int action = cursor.getInt(cursor.getColumnIndex("action"));

                    userAction.setId(id);
                    userAction.setItemType(type);
                    userAction.setItemId(itemId);
                    userAction.setUserId(userId);
                    userAction.setAction(action);
                    ((List) (actions)).add(userAction);
                } catch (Exception e) {
                    e.printStackTrace();
                } 
            } while (cursor.moveToNext());
        }
        readableDatabase.close();
        actionDbHelper.close();
        if (cursor != null) {
            cursor.close();
        }

        return ((List<UserActionProto.UserAction>) (actions));
    }
}
