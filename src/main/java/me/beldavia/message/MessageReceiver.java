/*
 * Maps incoming broadcasts to integer trigger types and passes each, with the original intent and
 * the task factory as provider, to MessageDispatcher. Trigger 9 is reached only on Wi-Fi with at
 * least 30% battery and backgroundDownload on, and is delayed five minutes on a separate thread;
 * every other result, including -1, starts the service at once.
 */
package me.beldavia.message;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.preference.PreferenceManager;

import me.beldavia.message.notification.TaskFactory;

public class MessageReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// Stays -1 when no branch matches or the network is neither Wi-Fi nor mobile; -1 is still
		// dispatched.
		int trigger_type = -1;
		if(null != intent && null != intent.getAction()){
			String action = intent.getAction();
			//拦截广播，扔到后台线程处理
			TaskFactory taskFactory = TaskFactory.getInstance();
			MessageDispatcher dispatcher = new MessageDispatcher();
			if (("beldavia.intent.action.DOWNLOAD_COMPLETED").equalsIgnoreCase(action)) {
				trigger_type = 2;
			} else if ((ConnectivityManager.CONNECTIVITY_ACTION).equalsIgnoreCase(action)) {
				ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
				if (null != cm) {
					NetworkInfo networkInfo = cm.getActiveNetworkInfo();
					// No active network gives 7, Wi-Fi 5, mobile 6.
					if(networkInfo == null){
						trigger_type = 7;
					}else {
						if(networkInfo.getType() == ConnectivityManager.TYPE_WIFI){
							trigger_type = 5;
						}else if(networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
							trigger_type = 6;
						}
						
					}
					SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
					boolean enable = sp.getBoolean("backgroundDownload", true);
					// Wi-Fi becomes 9 only while the keyguard is in restricted input mode, battery
					// is at least 30% and backgroundDownload (default true) is set.
					if(trigger_type == 5){
						KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
						if(km.inKeyguardRestrictedInputMode() && hasEnoughBattery(context) && enable){
							trigger_type = 9;
						}
					}
				}
			} else if((Intent.ACTION_PACKAGE_ADDED).equalsIgnoreCase(action) || (Intent.ACTION_PACKAGE_REMOVED).equalsIgnoreCase(action)){
				trigger_type = -1;
				//如果是替换安装，trigger_type=3
				try{
					// A replacing add or remove yields 3, a plain removal 4 and a fresh install 3;
					// an exception here leaves -1.
					if((Intent.ACTION_PACKAGE_REPLACED).equalsIgnoreCase(action) || intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)){
						trigger_type = 3;
					}else if((Intent.ACTION_PACKAGE_REMOVED).equalsIgnoreCase(action)){
						trigger_type = 4;
					}else{
						//如果是新安装，trigger_type=3
						trigger_type = 3;
					}
				}catch(Exception ex){}
				
			} else if (("me.beldavia.android.BELDAVIA_LAUNCHED").equalsIgnoreCase(action)) {
				trigger_type = 1;
			} else if (("me.beldavia.action_DOWNLOAD_APK_ERROR").equalsIgnoreCase(action)) {
				trigger_type = 8;
			} else if(action.equalsIgnoreCase("me.beldavia.action_SCREEN_OFF")){
				ConnectivityManager cManager= (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
				if (cManager == null) {
					// Without a connectivity service nothing is dispatched at all.
					return;
				}
				NetworkInfo wifiInfo = cManager.getActiveNetworkInfo();
				boolean autoDownload = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("backgroundDownload", true);
				if(autoDownload && null != wifiInfo && wifiInfo.isConnected() && wifiInfo.getType() == ConnectivityManager.TYPE_WIFI && hasEnoughBattery(context)){
					trigger_type = 9;
				}
			}
			//延迟300000
			if(trigger_type == 9){
				Thread thread = new Thread(
						new DelayedTriggerTask(this, dispatcher, context, taskFactory, trigger_type, intent));
				thread.start();
			}else{
				dispatcher.startMessageService(context, taskFactory, trigger_type, intent);
			}
		}
	}
	
	/**
	 * Reads the sticky ACTION_BATTERY_CHANGED intent returned by registering a null receiver and
	 * compares level/scale with 0.3: level 30 of scale 100 passes, 29 fails; missing extras leave
	 * ratio -1 and fail.
	 */
	private static boolean hasEnoughBattery(Context context){
		double ratio = -1;
		Intent batteryStatus = context.getApplicationContext().registerReceiver(null,
				new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
		int level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);  
		int scale = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1);  
		if(level >= 0 && scale > 0)
			ratio = (double)level / scale;
		if(ratio >= 0.3)
			return true;
		return false;
	}
}
