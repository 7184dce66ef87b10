package com.beldavia.ads.aggregationads.util;

import android.content.Context;
import android.net.Uri;

import me.beldavia.utility.ChannelHelper;
import me.beldavia.net.http.StoreServer;

/**
 * The address of the mediation config (the rations and their places) for one app id and session.
 */
public final class AdUrlBuilder {

	static final String CONFIG_URL = "http://advertise.adnet.example/adconfig";

	private AdUrlBuilder() {
	}

	public static String buildAdUrl(Context context, String appId, String sessionId) {
		Uri.Builder builder = Uri.parse(CONFIG_URL).buildUpon();
		builder.appendQueryParameter("appid", appId == null ? "" : appId);
		builder.appendQueryParameter("sessionid", sessionId == null ? "" : sessionId);
		builder.appendQueryParameter("channel", ChannelHelper.getChannel(context));
		builder.appendQueryParameter("pkg", context.getPackageName());
		return StoreServer.resolve(builder.build().toString());
	}
}
