/*
 * Handles the continue button of the compatibility prompt. With a callback present it first calls
 * its onCancel, logs package and reason at debug level and, for a non-null package with a
 * non-negative reason, logs a details_compat event marked dialogClick "1". Without a callback none
 * of that runs. A compatible_continue event is logged on every click regardless.
 */
package me.beldavia.utility;

import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import me.om.app.base.AppManager;
import analytics.client.core.AnalyticsTracker;

final class CompatContinueListener implements DialogInterface.OnClickListener {

	final ActionCallback callback;
	final String pkgName;
	final int reason;
	final Context context;

	CompatContinueListener(ActionCallback cb, String p, int r, Context c) {
		callback = cb;
		pkgName = p;
		reason = r;
		context = c;
	}

	public final void onClick(DialogInterface dialog, int which) {
		if (callback != null) {
			callback.onCancel();
			Log.d("Utility", pkgName+":"+reason);
			if (pkgName != null && reason >= 0) {
				Map<String, String> eventParams = new HashMap<String, String>();
				eventParams.put("compatTips", "1");
				/* pad the reason code to three digits */
				String realReason = String.valueOf(reason);
				// Same three-digit padding as CompatCancelListener: 7 gives "007", 42 gives "042",
				// and 123 is kept.
				realReason = realReason.length() == 1 ? "00"+realReason : realReason;
				realReason = realReason.length() == 2 ? "0"+realReason : realReason;
				eventParams.put("reason", realReason);
				eventParams.put("pkg", pkgName);
				eventParams.put("clientVersion", String.valueOf(AppManager.versionCode));
				eventParams.put("channel", ChannelHelper.getChannel(context));
				eventParams.put("downClick", "1");
				eventParams.put("dialogClick", "1");
				AnalyticsTracker.getInstance(context).getEventLogger().logEvent("details_compat", eventParams);
			}
		}
		AnalyticsLogger.trackEvent(context, "app_details", "click_button", "compatible_continue", 1L);
	}
}
