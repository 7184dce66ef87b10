/*
 * Handles the cancel button of an app-details compatibility prompt by recording analytics. Every
 * click logs a compatible_cancel event through AnalyticsLogger. A details_compat event with
 * package, padded reason, client version and channel is logged only when a package name is present
 * and the reason is non-negative.
 */
package me.beldavia.utility;

import android.content.Context;
import android.content.DialogInterface;

import java.util.HashMap;
import java.util.Map;

import me.om.app.base.AppManager;
import analytics.client.core.AnalyticsTracker;

final class CompatCancelListener implements DialogInterface.OnClickListener {
	
	final Context context;
	final String pkgName;
	final int reason;

	CompatCancelListener(Context context, String pkgName, int reason) {
		super();
		this.context = context;
		this.pkgName = pkgName;
		this.reason = reason;
	}

	public final void onClick(DialogInterface dialog, int which) {
		AnalyticsLogger.trackEvent(context, "app_details", "click_button", "compatible_cancel", 1L);
		if (pkgName != null && reason >= 0) {
			Map<String, String> eventParams = new HashMap<String, String>();
			eventParams.put("compatTips", "1");
			/* pad the reason code to three digits */
			String realReason = String.valueOf(reason);
			// Left-pads the reason to three digits: 5 becomes "005" here, 42 becomes "042" on the
			// next line, and 123 or longer passes unchanged.
			realReason = realReason.length() == 1 ? "00"+realReason : realReason;
			realReason = realReason.length() == 2 ? "0"+realReason : realReason;
			eventParams.put("reason", realReason);
			eventParams.put("pkg", pkgName);
			eventParams.put("clientVersion", String.valueOf(AppManager.versionCode));
			eventParams.put("channel", ChannelHelper.getChannel(context));
			eventParams.put("downClick", "1");
			// "0" here versus "1" in CompatContinueListener tells the two buttons apart within the
			// same event.
			eventParams.put("dialogClick", "0");
			AnalyticsTracker.getInstance(context).getEventLogger().logEvent("details_compat", eventParams);
		}
	}
}
