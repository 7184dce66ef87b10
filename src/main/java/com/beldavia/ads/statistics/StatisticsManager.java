package com.beldavia.ads.statistics;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import com.beldavia.ads.aggregationads.util.AppUtils;
import com.beldavia.ads.core.AdInfo;
import me.beldavia.net.http.StoreServer;

/**
 * Reports ad requests, shows and clicks of the mediation adapters to the ad server, and keeps the
 * packages of clicked house ads.
 */
public final class StatisticsManager {

	static final String STAT_URL = "http://advertise.adnet.example/stat";

	private static StatisticsManager instance;

	private final Context context;

	private StatisticsManager(Context context) {
		this.context = context.getApplicationContext();
	}

	public static synchronized StatisticsManager getInstance(Context context) {
		if (instance == null) {
			instance = new StatisticsManager(context);
		}
		return instance;
	}

	public void reportRequest(Context context, String adType, String adSize, String adPlatId, String slotSuffix) {
		send("request", adType, adSize, adPlatId, null, slotSuffix);
	}

	public void reportShow(Context context, String adType, String adSize, String adPlatId, String adOrderId, String adPositionId) {
		send("show", adType, adSize, adPlatId, adOrderId, adPositionId);
	}

	public void reportShow(Context context, String adType, String adSize, String adPlatId, String adOrderId, String adPositionId, boolean last) {
		reportShow(context, adType, adSize, adPlatId, adOrderId, adPositionId);
	}

	public void reportClick(Context context, String adType, String adSize, String adPlatId, String adOrderId, String adPositionId) {
		send("click", adType, adSize, adPlatId, adOrderId, adPositionId);
	}

	/** Keeps the clicked ad's package with the time of the click. */
	public void record(AdInfo adInfo) {
		SharedPreferences preferences = context.getSharedPreferences("ad_clicks", Context.MODE_PRIVATE);
		preferences.edit().putLong(adInfo.pkg, System.currentTimeMillis()).commit();
	}

	private void send(String action, String adType, String adSize, String adPlatId, String adOrderId, String position) {
		Uri.Builder builder = Uri.parse(STAT_URL).buildUpon().appendQueryParameter("act", action);
		append(builder, "type", adType);
		append(builder, "size", adSize);
		append(builder, "plat", adPlatId);
		append(builder, "order", adOrderId);
		append(builder, "pos", position);
		append(builder, "pkg", context.getPackageName());
		AppUtils.pingInBackground(StoreServer.resolve(builder.build().toString()));
	}

	private static void append(Uri.Builder builder, String key, String value) {
		if (value != null) {
			builder.appendQueryParameter(key, value);
		}
	}
}
