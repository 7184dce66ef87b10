/*
 * Passes screen names and event details to the analytics tracker that the application's config
 * returns, and logs each one under the GA_LOG tag. Both methods do nothing unless a tracker is
 * present.
 */
package me.beldavia.utility;

import android.content.Context;
import android.util.Log;

import me.om.ax.BeldaViaApplication;

public final class AnalyticsLogger
{

	/**
	 * Does nothing for a null context or when no tracker is configured. The application context
	 * must be a BeldaViaApplication, or the cast throws.
	 */
	public static void trackView(Context activity, String screenName)
	{
		if(activity != null){
			BeldaViaApplication appContext = (BeldaViaApplication) activity.getApplicationContext();
			com.google.android.gms.analytics.m tracker = appContext.appConfig.getAnalyticsTracker();
			if (tracker != null) {
				tracker.a(screenName);
				tracker.a(new com.google.android.gms.analytics.h().a());
				Log.i("GA_LOG", "VIEW_NAME:" + screenName);
			}
		}
	}

	/**
	 * Passes a fixed value of 1, so every event sent this way carries "1" as its value text.
	 */
	public static  void trackEvent(Context activity,String category,String action,String label) {
		trackEvent(activity,category,action,label,1);
	}

	/**
	 * Uses the same null-context and missing-tracker guards as trackView. It hands category,
	 * action, label and value to the builder, each paired with its own key string. The value goes
	 * as decimal text, so 42 becomes "42".
	 */
	public static void trackEvent(Context activity,String category,String action,String labels,long value) {
		if(activity != null){
			BeldaViaApplication appContext = (BeldaViaApplication) activity.getApplicationContext();
			com.google.android.gms.analytics.m tracker = appContext.appConfig.getAnalyticsTracker();
			if (tracker != null) {

				com.google.android.gms.analytics.i hitBuilder = new com.google.android.gms.analytics.i();
				hitBuilder.a("&ec", category);
				hitBuilder.a("&ea", action);
				hitBuilder.a("&el", labels);
				hitBuilder.a("&ev", Long.toString(value));

				tracker.a(hitBuilder.a());
				// The log line leaves out the value, so it cannot confirm which value was sent.
				Log.i("GA_LOG", "CATEGARY:" + category + " ACTION:" + action + " LABEL:" + labels);
			}
		}
	}

}
