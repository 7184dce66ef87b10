/*
 * Posts a reminder, at most once per 24 hours, listing apps that were downloaded but not
 * installed. execute checks the user's switch, skips while an app-update notification is showing,
 * throttles on a stored timestamp, fetches the list from SyncService and builds a notification
 * whose body, dismissal and install action each broadcast to CommonNotificationReceiver, posted
 * under id -333333. Above six apps it attaches a big picture from createSummaryBitmap, built from
 * icons that loadApkIcon reads.
 */
package me.beldavia.message.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;
import android.util.DisplayMetrics;
import android.util.Log;

import java.util.List;

import me.om.ax.CommonNotificationReceiver;
import me.om.ax.R;
import me.myapps.AppsStatusProvider;
import me.om.ax.service.SyncService;
import me.beldavia.message.MessageTask;
import me.beldavia.model.AppUpdateInfo;
import me.beldavia.utility.AnalyticsLogger;
import me.beldavia.utility.BeldaViaUtils;

public final class NotInstalledNotificationTask extends MessageTask {

	private Context context;

	public NotInstalledNotificationTask(Context context) {
		this.context = context;
	}

	@Override
	public final void execute() {
		Log.i("AppDownloadedNotInstalledTask", "execute ..............");
		// The fifth entry of the switch key array names the preference that enables this reminder;
		// it defaults to on.
		String notify = BeldaViaUtils.getNotificationSwitches(context)[4];
		if(PreferenceManager.getDefaultSharedPreferences(context).getBoolean(notify, true)){
			// No reminder while the app-update notification flag is true in BELDAVIA preferences.
			if(context.getSharedPreferences("BELDAVIA", Context.MODE_PRIVATE).getBoolean("APP_UPDATE_NOTIFICATION_IS_SHOWING", false)){
				return ;
			}
			Context context = this.context;
			if(null == context) return;
			long now = System.currentTimeMillis();
			SharedPreferences p = context.getSharedPreferences("BELDAVIA", Context.MODE_PRIVATE);
			long lastTime = p.getLong("not_installed_notification_shwon_lasttime", 0);
			// The window is 86,400,000 ms; a stored time of 0 always passes, while a reminder
			// shown 23 hours ago returns here.
			if((now - lastTime) <= (60 * 60 * 24) * 1000) return ;
			final List<AppUpdateInfo> updatelist = SyncService.getDownloadedNotInstalledApps(context);
			if(null == updatelist || updatelist.isEmpty())return ;
			SharedPreferences.Editor editor = p.edit();
			editor.putLong("not_installed_notification_shwon_lasttime", now);
			// The timestamp is committed before building, so the 24-hour wait starts even if no
			// notification ends up posted.
			editor.commit();	
			// Seven or more apps get the big-picture style; six or fewer show only the text.
			boolean useBigPicture = (updatelist.size() > 6);
			String contentTitle = new StringBuilder().append(updatelist.size()).append(" ").append(context.getString(R.string.notification_not_installed_summary)).toString();
			String contentText = null;
			StringBuilder appDownloaded = new StringBuilder();
			// Only the first five apps are named, and null or empty names are skipped.
			for(int i = 0; i < updatelist.size() && i < 5 ; i++){
				AppUpdateInfo info = updatelist.get(i);
				if(null != info.appName && info.appName.length() > 0){
					appDownloaded.append(info.appName).append(", ");
				}
			}
			contentText = appDownloaded.toString();
			if(null != contentText && contentText.length() > 0){
				// Drops the trailing separator: "Mail, Maps, " becomes "Mail, Maps"; an empty
				// builder leaves the text empty.
				contentText = contentText.substring(0, contentText.lastIndexOf(", "));
			}
			NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
			builder.setContentTitle(contentTitle);
			builder.setContentText(contentText);
			builder.setSmallIcon(R.drawable.icon);
			builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.notification_install));
			builder.setAutoCancel(true);
			builder.setPriority(Integer.MAX_VALUE);
			// iner the body click intent
			final Intent intent = new Intent("me.beldavia.android.NOT_INSTALL_NOTIFICATION_OPEN");
			intent.setClassName(context.getPackageName(), CommonNotificationReceiver.class.getName());
			// All three PendingIntents share request code -333333 but differ in action, so each
			// stays distinct, and FLAG_UPDATE_CURRENT refreshes an existing one instead of
			// creating another.
			PendingIntent pendIntent =PendingIntent.getBroadcast(context, -333333, intent, PendingIntent.FLAG_UPDATE_CURRENT);
			builder.setContentIntent(pendIntent);
			Intent deleteIntent = new Intent("me.beldavia.android.NOT_INSTALL_NOTIFICATION_DELETE");
			deleteIntent.setClassName(context.getPackageName(), CommonNotificationReceiver.class.getName());
			PendingIntent deletePendIntent = PendingIntent.getBroadcast(context, -333333, deleteIntent, PendingIntent.FLAG_UPDATE_CURRENT);
			builder.setDeleteIntent(deletePendIntent);
			if(useBigPicture){
				NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
				bigPictureStyle.setBigContentTitle(contentTitle);
				bigPictureStyle.setSummaryText(contentText);
				bigPictureStyle.bigPicture(createSummaryBitmap(context, updatelist));
				builder.setStyle(bigPictureStyle);
			}
			// add action
			// iner the install action
			final Intent intentInstall = new Intent("me.beldavia.android.NOT_INSTALL_NOTIFICATION_INSTALL");
			intentInstall.setClassName(context.getPackageName(), CommonNotificationReceiver.class.getName());
			PendingIntent installPendIntent =PendingIntent.getBroadcast(context, -333333, intentInstall, PendingIntent.FLAG_UPDATE_CURRENT);
			final int iconInstall = R.drawable.notification_icon_install;	
			final String actionTitle = context.getString(R.string.notification_check_it_action);	
			builder.addAction(iconInstall, actionTitle, installPendIntent);
			Notification builtNotification = builder.build();
			if(null == builtNotification)return ;
			NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			if(null != notificationManager){
				AnalyticsLogger.trackView(context, "Notification/notInstalled");
				SharedPreferences.Editor spEditor = context.getSharedPreferences("BELDAVIA", Context.MODE_PRIVATE).edit();
				// Records that this reminder is showing, committed before it is posted.
				spEditor.putBoolean("APP_NOT_INSTALLED_NOTIFICATION_IS_SHOWING", true);
				spEditor.commit();
				notificationManager.notify(-333333, builtNotification);
				// Each listed app's row in AppsStatusProvider, matched by downloadingId, gets
				// not_install_notification_tag set to 1.
				for(AppUpdateInfo info : updatelist){
					ContentValues cv = new ContentValues();
					cv.put("not_install_notification_tag", 1);
					String where = new StringBuilder("appdownloadingid").append("=").append(info.downloadingId).toString();
					context.getContentResolver().update(AppsStatusProvider.getContentUri(context), cv, where, null);
				}
			}
		}
	}
	
	/**
	 * Lays app icons on a grid of six columns and two rows of 42 dp squares with 8 dp gaps, at
	 * most twelve icons, then centres the grid horizontally on a canvas as wide as the shorter
	 * screen side, 38 dp from its top with 118 dp below. At density 2 the grid is 6*84+7*16 = 616
	 * by 2*84+3*16 = 216 pixels. Any exception is printed and null returned.
	 */
	private static Bitmap createSummaryBitmap(Context context, List<AppUpdateInfo> updatelist){
		final DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		int width = Float.valueOf(42 * metrics.density).intValue();
		int padding = Float.valueOf(8 * metrics.density).intValue();	
		int picHeight = Float.valueOf(38 * metrics.density).intValue();	
		int bottomFrameheight = Float.valueOf(118 * metrics.density).intValue();
		int w = (metrics.widthPixels > metrics.heightPixels) ? metrics.heightPixels : metrics.widthPixels;
		
		try{
			Bitmap centerBitmap = Bitmap.createBitmap((width * 6 + padding * (6 + 1)),( width * 2 + padding * (2 + 1)), Bitmap.Config.ARGB_8888);
			Canvas c= new Canvas(centerBitmap);
			int left = 0, top = 0, right = 0, bottom = 0, i = 0, j = -1;
			for(AppUpdateInfo info : updatelist){
				// Every sixth icon starts row j: left resets to padding and top is
				// padding*(j+1)+width*j, so at density 2 row 1 spans 116 to 200; other icons shift
				// right by width plus padding.
				if(i % 6 == 0){
					j++;
					left = padding; 
					right = (padding + width);
					top = (padding * (j + 1) + width * j);
					bottom = (padding * (j + 1) + width * (j + 1));
				}else{
					left = (left + padding + width);
					right = (right + padding + width);
				}
				// The thirteenth icon would open a third row outside the grid, so drawing stops
				// there.
				if(j == 2)break;
				Drawable d = loadApkIcon(context, info.apkPath);
				if(null == d) d = context.getPackageManager().getDefaultActivityIcon();
				// Icons that are not bitmaps are drawn at their intrinsic size into a new bitmap,
				// which is then scaled into the cell by its bounds.
				Bitmap b = (d instanceof BitmapDrawable) ? ((BitmapDrawable) d).getBitmap() : null;
				if(!(d instanceof BitmapDrawable)){
					b = Bitmap.createBitmap(d.getIntrinsicWidth(), d.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
					Canvas canvas = new Canvas(b);
					d.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
					d.draw(canvas);
				}
				d = new BitmapDrawable(context.getResources(), b);
				d.setBounds(left, top, right, bottom);
				d.draw(c);
				i++;
			}		
			Bitmap wholeBitmap = Bitmap.createBitmap(w, centerBitmap.getHeight() + picHeight + bottomFrameheight, Bitmap.Config.ARGB_8888);
			c = new Canvas(wholeBitmap);
			Paint p = new Paint();
			p.setColor(Color.TRANSPARENT);
			c.drawRect(0, 0, w, picHeight, p);
			c.drawBitmap(centerBitmap, (w - centerBitmap.getWidth()) / 2, picHeight, null);
			c.drawRect(0, (centerBitmap.getHeight() + picHeight), w, (centerBitmap.getHeight() + picHeight + bottomFrameheight), p);
			return wholeBitmap;
		}catch(Exception ex){ex.printStackTrace();}
		return null;
	}
	
	/**
	 * Reads the icon of an APK file that need not be installed: the archive's ApplicationInfo gets
	 * sourceDir and publicSourceDir pointed at the file so loadIcon can read its resources.
	 * Returns null when the archive cannot be parsed or loading runs out of memory.
	 */
	private static Drawable loadApkIcon(Context context, String apkPath) {
		Drawable icon = null;
		final PackageManager packageManager = context.getPackageManager();
		final PackageInfo packageInfo = packageManager.getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);
		if (packageInfo != null) {
			 ApplicationInfo appInfo = packageInfo.applicationInfo;
			appInfo.sourceDir = apkPath;
			appInfo.publicSourceDir = apkPath;
			try {
				icon = appInfo.loadIcon(packageManager);
			 } catch (OutOfMemoryError e) {
				Log.e("ApkIconLoader", e.toString());
			}
		}
		return icon;
	}

}
