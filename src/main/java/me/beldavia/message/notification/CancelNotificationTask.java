/*
 * Cancels the notification posted under a download's id and updates that download's row in
 * DownloadProvider, setting visibility to 2.
 */
package me.beldavia.message.notification;

import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;

import me.beldavia.android.download.DownloadProvider;
import me.beldavia.message.MessageTask;

public final class CancelNotificationTask extends MessageTask {

	private Context context;

	private long downloadId;

	public CancelNotificationTask(Context context, long downloadId) {
		this.context = context;
		this.downloadId = downloadId;
	}

	@Override
	public final void execute() {
		Context context = this.context;
		long id = this.downloadId;
		try {
			NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			// The notification id is the download id narrowed to int.
			notificationManager.cancel(Long.valueOf(id).intValue());
			ContentValues cv = new ContentValues();
			cv.put("visibility", Integer.valueOf(2));
			// The row is selected by _id equal to the quoted download id; any failure is printed
			// and swallowed.
			context.getContentResolver().update(DownloadProvider.getContentUri(context), cv, 
					new StringBuilder("_id").append("='").append(id).append("'").toString(), null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


}
