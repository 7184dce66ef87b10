/*
 * Handles the two actions of the updates notification. On dismissal it calls
 * showPermanentNotification with false; on open it starts MyAppsUpdateActivity with its own action
 * string in a new task and then makes the same call. Null or empty actions are ignored.
 */
package me.om.ax;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import me.om.app.activity.MyAppsUpdateActivity;
import me.om.app.base.AppManager;

public class UpdateNotificationReceiver extends BroadcastReceiver{
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (action == null || action.length() == 0)
			return;
		
		if (action.equals("me.beldavia.android.lite.UPDATES_NOTIFICATION_DELETE")) {
			// update notification has been removed
			AppManager.showPermanentNotification(context, false);
		} else if (action.equals("me.beldavia.android.lite.UPDATES_NOTIFICATION_OPEN")) {

			Intent i = new Intent();
			i.setClass(context, MyAppsUpdateActivity.class);
			i.setAction("ACTION_FROM_UPDATES_NOTIFICATION");
			// Required because startActivity is called from a receiver's context, not from an
			// activity.
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(i);
			
			AppManager.showPermanentNotification(context, false);
		}
	}
}
