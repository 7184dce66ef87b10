package me.om.app.fragment;

import android.support.v4.app.FragmentActivity;

import java.util.HashMap;
import java.util.Map;

final class SearchDownloadEventRunnable implements Runnable {
	
	final AppDetailsFragment fragment;
	
	SearchDownloadEventRunnable(AppDetailsFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		// report the download event with the app id
		FragmentActivity activity = fragment.getActivity();
		// Needs appDetails to be set. The app id is logged under the "pkg" key.
		String appId = fragment.appDetails.getId();
		Map<String, String> params = new HashMap<String, String>();
		params.put("pkg", appId);
		b.a.a.j.a(activity).d().a("app_search_details_download", params);
	}
	
}
