/*
 * Shows the HTML passed in the "summary" argument in a WebView. On resume it gives the action bar
 * an empty title, turns sliding off and logs a screen view.
 */
package me.om.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import me.om.ax.R;
import me.om.app.base.BaseFragment;
import me.beldavia.utility.AnalyticsLogger;

public class ImageRulesFragment extends BaseFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.image_rules_fragment,
				container, false);
		final Bundle bundle = this.getArguments();
		if (bundle != null) {
			String content = bundle.getString("summary");

			// A missing or empty summary leaves the WebView unloaded.
			if (content != null && content.length() > 0) {
				WebView rules_webview = (WebView) rootView
						.findViewById(R.id.image_rules_webview);
				// Loads the string as UTF-8 HTML with no base URL and no history URL.
				rules_webview.loadDataWithBaseURL(null, content, "text/html",
						"utf-8", null);
			}
		}
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		getActionBar("");
		setSlidingEnabled(false);
		AnalyticsLogger.trackView(getActivity(), "functions/home/rules");
	}
}
