/*
 * Sets up process-wide services when the application starts: a third-party SDK, a crash handler,
 * the AppManager configuration and its sync, initial ads, and a background thread that logs the
 * channel. On releases below KitKat it also, once per process, finds a system browser activity and
 * builds a feedback URL from device, channel, locale, build and version data. It hands both to
 * UninstallSelfMonitor together with the package data path and a log folder. MultiDex is installed
 * in attachBaseContext before onCreate runs, and configuration changes are forwarded to AppManager
 * so its locale follows the device.
 */
package me.om.ax;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.thirdparty.core.ThirdPartySdk;

import java.io.File;
import java.net.URI;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

import me.om.app.base.AppManager;
import me.beldavia.ads.facebook.FacebookAds;
import me.beldavia.net.request.RequestUrlBuilder;
import me.beldavia.uninstall.UninstallSelfMonitor;
import me.beldavia.utility.ChannelHelper;
import me.beldavia.utility.CrashReporter;

public class BeldaViaApplication extends Application{
	public static HashMap<String, Integer> counters = new HashMap<String, Integer>();
	public static ConcurrentHashMap<String, Boolean> flags = new ConcurrentHashMap<String, Boolean>();
	
	public AppManager appConfig;
	/**
	 * Holds "package/activity" of the last system activity found by the resolve loop; it starts
	 * empty and stays empty if no system activity handles the VIEW intent.
	 */
	private static String browserComponent="";
	private static String deviceInfo="";
	private static String channel="";
	/**
	 * Set once the monitor block has run, so later onCreate calls in the same process skip it;
	 * being static, it resets only when the process restarts.
	 */
	private static boolean initialized=false;
	
	@Override
	public void onCreate() {
		super.onCreate();
		ThirdPartySdk.init(this);

		Context context = getApplicationContext();
		// Installed right after SDK init, so crashes in the later setup steps already reach
		// CrashReporter.
		Thread.setDefaultUncaughtExceptionHandler(new CrashReporter(context, ""));
		
		appConfig = new AppManager(getApplicationContext());
		appConfig.init();

		// facebook ads
		FacebookAds.loadInitialAds(this);
		
		appConfig.startSync();

		// log the channel in the background
		new StartupLogThread(this).start();
		
		// Monitor setup only runs below API 19 (KITKAT); on newer releases deviceInfo, channel and
		// browserComponent are never filled in.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
	        if (browserComponent != null && UninstallSelfMonitor.libraryLoaded && !initialized) {
	            deviceInfo = ChannelHelper.getDeviceInfo(getApplicationContext());
	            channel = ChannelHelper.getChannel(getApplicationContext());

	            Intent browserIntent = new Intent("android.intent.action.VIEW");
	            browserIntent.setData(Uri.parse("http://www.google.com"));

	            // Each system activity that handles the VIEW intent overwrites browserComponent,
	            // so the last one returned wins; for example, results "A/x" then "B/y" leave
	            // "B/y".
	            for (ResolveInfo resolveInfo : getApplicationContext().getPackageManager().queryIntentActivities(browserIntent, 0))
	                if ((resolveInfo.activityInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) > 0)
	                    browserComponent = resolveInfo.activityInfo.packageName + "/" + resolveInfo.activityInfo.name;

	            // create the empty folder on first run
	            SharedPreferences sf = getSharedPreferences("BELDAVIA", MODE_PRIVATE);
	            // The flag is written with commit, so the "empty" directory under getFilesDir is
	            // created once per install rather than once per launch.
	            if (!sf.getBoolean("is_uninstall_reciver_init",false)) {
	                File emptyFolder = new File(getFilesDir(), "empty");
	                emptyFolder.mkdirs();
	                sf.edit().putBoolean("is_uninstall_reciver_init", true).commit();
	            }

	            // start the uninstall monitor with the feedback url
	            try {
	                // Built from the package name rather than from getFilesDir, and passed to the
	                // monitor as its first argument.
	                String filesDir="data/data/"+getPackageName();
	                String applicationType="lite";

	                String verificationRequest = browserComponent;
	                getSharedPreferences("BELDAVIA", MODE_PRIVATE);
	                RequestUrlBuilder request;
	                // Each addParam adds one query parameter to the feedback endpoint: locale,
	                // release and model describe the device, uid is the cached token, and vc/vn
	                // are the app version.
	                request = new RequestUrlBuilder(URI.create("http://admin.store.example/feedback/index.php"));
	                request.addParam("p", applicationType);
	                request.addParam("d", deviceInfo);
	                request.addParam("c", channel);
	                request.addParam("l", Locale.getDefault());
	                request.addParam("o", Build.VERSION.RELEASE);
	                request.addParam("b", Build.MODEL);
	                request.addParam("uid", AppManager.getCachedToken(this));
	                request.addParam("vc", AppManager.versionCode);
	                request.addParam("vn", AppManager.versionName);
	                String url = request.build().toString();

	                String folderPath = UninstallSelfMonitor.getLogPath();

	                UninstallSelfMonitor.init("" + filesDir, verificationRequest, url, android.os.Build.VERSION.SDK_INT, folderPath);
	            } catch (Exception e) {
	                // Any failure while building the URL or starting the monitor is only printed;
	                // initialized is still set below, so the block is not retried in this process.
	                e.printStackTrace();
	            }
	            initialized=true;
	        }
	    }
	}

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// Runs after the base context is attached and before onCreate, so classes from secondary
		// dex files can be loaded in onCreate.
		MultiDex.install(this);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		Log.i("StoreApp", "onConfigurationChanged!");
		AppManager.updateLocale(newConfig);
	}
}
