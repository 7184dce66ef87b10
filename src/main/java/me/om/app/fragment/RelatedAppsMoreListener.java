/*
 * Opens RelatedAppListActivity with the current app's package key and name when the related-apps
 * more link is clicked. It then logs a click_similar_more event keyed by the app id. All values
 * are read from the loader's fragment.appDetails at click time.
 */
package me.om.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import me.om.app.activity.RelatedAppListActivity;
import me.beldavia.utility.AnalyticsLogger;

final class RelatedAppsMoreListener implements View.OnClickListener {
	final RelatedAppsCardLoader loader;

	RelatedAppsMoreListener(RelatedAppsCardLoader loader) {
		this.loader = loader;
	}

	@Override
	public void onClick(View v) {
		Bundle args = new Bundle();
		// Same key expression as RelatedAppsCardLoader, so the full list matches the rows shown:
		// package name, or app id when that is empty.
		args.putString("APPPKG", TextUtils.isEmpty(loader.fragment.appDetails.getPkgName()) ? loader.fragment.appDetails.getId() : loader.fragment.appDetails.getPkgName());
		args.putString("APPNAME", loader.fragment.appDetails.getName());
		Intent relatedAppListIntent = new Intent(loader.fragment.getActivity(), RelatedAppListActivity.class);
		relatedAppListIntent.putExtras(args);
		loader.fragment.startActivity(relatedAppListIntent);
		// The event label is the app id, even when APPPKG carries the package name.
		AnalyticsLogger.trackEvent(loader.fragment.getActivity(), "app_details", "click_similar_more", loader.fragment.appDetails.getId(), 1L);
	}

}
