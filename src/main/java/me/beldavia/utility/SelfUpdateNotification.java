package me.beldavia.utility;

import android.app.NotificationManager;
import android.content.Context;
import android.support.v4.app.NotificationCompat;

import me.om.ax.R;

/**
 * Shows the progress of the store's own update download in the self-update notification
 * (id -444444, the one UpdateNotifier posts).
 */
public final class SelfUpdateNotification {

	private SelfUpdateNotification() {
	}

	public static void setProgress(Context context, int percent) {
		NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
		builder.setContentTitle(context.getString(R.string.notification_self_update_summary));
		builder.setContentText(percent + "%");
		builder.setSmallIcon(R.drawable.icon);
		builder.setProgress(100, percent, false);
		builder.setOngoing(percent < 100);
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		manager.notify(-444444, builder.build());
	}
}
