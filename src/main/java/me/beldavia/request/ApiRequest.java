/*
 * Builds HTTP requests for the store API with JSON bodies, JSON object replies, gzip accepted, and
 * a device description sent in the "token" header. The description is a Base64-encoded JSON object
 * of user token, channel, app version, screen and locale. It is computed on first use and kept in
 * a static field until clearDeviceInfo empties it.
 */
package me.beldavia.request;

import android.content.Context;
import android.os.Build;

import java.util.Locale;

import me.om.app.base.AppManager;
import me.beldavia.json.JsonObject;
import me.beldavia.net.http.HttpRequest;
import me.beldavia.net.http.RequestOption;
import me.beldavia.utility.Base64;
import me.beldavia.utility.ChannelHelper;
import me.beldavia.utility.BeldaViaUtils;

public final class ApiRequest extends HttpRequest<ApiRequest> {

	private static String deviceInfo;

	private ApiRequest(String urlString) {
		super(urlString);
	}
	
	/**
	 * Forces the next create call to rebuild the device description from current values.
	 */
	public static void clearDeviceInfo() {
		deviceInfo = null;
	}
	
	public static ApiRequest create(Context context, String urlString) {
		ApiRequest request = new ApiRequest(urlString);
		// Resets the shared static debug flag on every create, which turns off raw-response
		// capture in the response handlers.
		debug = false;
		request.setBodyEncoder(new JsonRequestBody());
		request.setResponseParser(new JsonObjectResponseHandler());
		request.contentType(RequestOption.DEFAULT);
		request.accept(new RequestOption[] { RequestOption.DEFAULT });
		request.acceptEncoding(new String[] { "gzip" });
		request.header("token", new Object[] { buildDeviceInfo(context) });
		return request;
	}
	
	// Encoded description of the device and app, built once and reused as the "token" header.
	private static String buildDeviceInfo(Context context) {
		// A null or empty cached value triggers a rebuild, so a failed earlier attempt is retried
		// on the next call.
		if (null != deviceInfo && 0 < deviceInfo.length()) {
			return deviceInfo;
		}
		
		try {
			JsonObject json = new JsonObject();
			json.put("uid", (Object) AppManager.getCachedToken(context));
			json.put("chan", (Object) ChannelHelper.getChannel(context));
			json.put("vc", AppManager.versionCode);
			json.put("vn", (Object) AppManager.versionName);
			json.put("inches", (Object) BeldaViaUtils.getScreenSizeInches(context));
			json.put("os", android.os.Build.VERSION.SDK_INT);
			int[] wh = BeldaViaUtils.getScreenSize(context);
			// The smaller side is always written first.
			if (wh[0] > wh[1]) {
				// For example, a 1920 by 1080 screen is written as "1080x1920".
				json.put("ss", (Object) new StringBuffer().append(wh[1]).append("x").append(wh[0]).toString());
			} else {
				json.put("ss", (Object) new StringBuffer().append(wh[0]).append("x").append(wh[1]).toString());
			}
			Locale locale = Locale.getDefault();
			String language = locale.getLanguage();
			String country = locale.getCountry();
			// Language and country are joined with an underscore, e.g. "en_US". An empty country
			// gives "en_".
			json.put("l", (Object) new StringBuffer(language).append("_").append(country).toString());
			
			// This is assigned only once the whole object has been built. If any step throws, the
			// previous value, possibly null, is returned.
			deviceInfo = Base64.encode(json.toString().getBytes());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return deviceInfo;
	}
}
