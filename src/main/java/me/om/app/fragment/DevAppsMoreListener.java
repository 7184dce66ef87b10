/*
 * Opens DevApplistActivity for the loader's appId and the app name when the developer section's
 * more link is clicked. It then logs a click_developers_more analytics event keyed by the app id.
 */
package me.om.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import me.om.app.activity.DevApplistActivity;
import me.beldavia.utility.AnalyticsLogger;

final class DevAppsMoreListener implements View.OnClickListener {
	final DevAppsLoader loader;
	DevAppsMoreListener(DevAppsLoader loader) {
		this.loader = loader;
	}

	@Override
	public void onClick(View v) {
		Bundle args = new Bundle();
		// The loader's appId, the same value it fetched the developer list with, goes under
		// APPPKG.
		args.putString("APPPKG", loader.appId);
		args.putString("APPNAME", loader.fragment.appDetails.getName());
		Intent devApplistIntent = new Intent(loader.fragment.getActivity(), DevApplistActivity.class);
		devApplistIntent.putExtras(args);
		loader.fragment.startActivity(devApplistIntent);
		AnalyticsLogger.trackEvent(loader.fragment.getActivity(), "app_details", "click_developers_more", loader.fragment.appDetails.getId(), 1L);
	}

}
