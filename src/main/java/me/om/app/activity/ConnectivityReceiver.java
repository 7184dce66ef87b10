package me.om.app.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Network changes on the main screen: the content is refreshed, so the no-network reminder and the
 * offline home follow the connection.
 */
final class ConnectivityReceiver extends BroadcastReceiver {
	final MainActivity activity;

	ConnectivityReceiver(MainActivity act) {
		activity = act;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		activity.refreshContent();
	}
}
