/*
 * Stores one rating per app in the local ratings table and reads it back as a Comment. getRating
 * returns the saved entry, or a Comment with zero stars when none is found. saveRating updates or
 * inserts the row, then starts a RatingUploadThread to send the same rating to the server. Each
 * call opens a fresh RatingDbHelper and closes it before returning.
 */
package me.beldavia.utility;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.provider.BaseColumns;

import me.om.ax.R;
import me.beldavia.protobuf.AppCommentListProto;

public final class RatingDao implements BaseColumns {

	public static AppCommentListProto.AppCommentList.Comment getRating(Context context, String appId) {
		SQLiteOpenHelper sqLiteOpenHelper = null;
		SQLiteDatabase readableDatabase = null;
		Cursor cursor = null;
		// Returned even when the lookup fails; stars are 0 when no row matched.
		AppCommentListProto.AppCommentList.Comment ratingComment = new AppCommentListProto.AppCommentList.Comment();
        
		try {
			sqLiteOpenHelper = RatingDbHelper.getInstance(context);
			readableDatabase = sqLiteOpenHelper.getReadableDatabase();
			
			SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
			builder.setTables("ratings");
			builder.appendWhere("app_id=?");
			
			// 默认评分
			ratingComment.setComStars(0);
			// String.valueOf turns a null appId into the text null, so the query then matches rows
			// stored with that text.
			cursor = builder.query(readableDatabase, new String[]{"comment","nickname","rate_star","comment_time"}, null, new String[]{String.valueOf(appId)}, null, null, null);
			if (cursor != null) {
				// Only the first matching row is read. The author is set to the localized yourself
				// string, not to the nickname in column 1.
				if (cursor.moveToFirst()) {
					ratingComment.setComBody(cursor.getString(0));
					ratingComment.setComBy(context.getString(R.string.yourself));
					ratingComment.setComStars(cursor.getInt(2));
					ratingComment.setComTime(cursor.getLong(3));
				}
				cursor.close();
			}
			
			readableDatabase.close();
			sqLiteOpenHelper.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (readableDatabase != null) {
				readableDatabase.close();
			}
			if (sqLiteOpenHelper != null) {
				sqLiteOpenHelper.close();
			}
		}
		
		return ratingComment;
	}
	
	public static int saveRating(Context context, String appId, int appVersion, int rate, String rateBy, String accountId, String comment, String commentBy, long commentTime) {
		Cursor cursor = null; // 用于判断该应用是否已有评分记录
		SQLiteOpenHelper sqLiteOpenHelper = null;
		SQLiteDatabase writableDatabase = null;
		int yourRate = -1;
		try {
			sqLiteOpenHelper = RatingDbHelper.getInstance(context);
			
			String selection = "app_id=?";
			String[] selectionArgs = new String[]{String.valueOf(appId)};
		    writableDatabase = sqLiteOpenHelper.getWritableDatabase();
			
			ContentValues values = new ContentValues();
			values.put("app_id", appId);
			values.put("rate_star", Integer.valueOf(rate));
			values.put("comment", comment);
			values.put("nickname", commentBy);
			values.put("comment_time", Long.valueOf(commentTime));

			// 查询这个应用是否被评论过，被评论过的话选择更新，否则进行插入应用。
			cursor = sqLiteOpenHelper.getReadableDatabase().query("ratings", new String[]{"app_id"}, selection, selectionArgs, null, null, null);
			// Any existing row for the app turns this into an update of all its rows; otherwise a
			// new row is inserted.
			if (cursor != null && cursor.getCount() > 0) {
				writableDatabase.update("ratings", values, selection, selectionArgs);
			} else {
				writableDatabase.insert("ratings", null, values );
			}
			
			writableDatabase.close();
			sqLiteOpenHelper.close();
			
			if (cursor != null) {
				cursor.close();
			}
			
			// The upload starts only after the local write succeeded, and its outcome does not
			// change the return value. appVersion, rateBy and accountId are sent but not stored
			// locally.
			RatingUploadThread ratingUploadThread = 
					new RatingUploadThread(context, appId, appVersion, rate, rateBy, accountId, comment, commentBy, commentTime);
			ratingUploadThread.start();
			
			yourRate = rate;
			
		} catch (Exception e) {
			// -1 signals failure, whereas success returns the rate itself, e.g. 4 for four stars.
			yourRate = -1;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (writableDatabase != null) {
				writableDatabase.close();
			}
			if (sqLiteOpenHelper != null) {
				sqLiteOpenHelper.close();
			}
		}
		
		return yourRate;
	}
}
