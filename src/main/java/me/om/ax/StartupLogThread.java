package me.om.ax;

import android.content.Context;
import android.util.Log;

import me.beldavia.utility.ChannelHelper;

/**
 * Runs ChannelHelper.getChannel off the main thread. The context comes from
 * BeldaViaApplication.onCreate.
 */
final class StartupLogThread extends Thread {
	private Context context;
	
	public StartupLogThread(Context context) {
		this.context = context;
	}
	
	@Override
	public final void run() {
		// log channel
		Log.i("StoreApp", ">>>> C:" + ChannelHelper.getChannel(context));
		
	}
}
