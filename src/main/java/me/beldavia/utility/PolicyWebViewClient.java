/*
 * Shows the policy dialog from its builder once the WebView finishes loading, so the dialog never
 * appears before its content.
 */
package me.beldavia.utility;

import android.app.AlertDialog;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class PolicyWebViewClient extends WebViewClient {
	
	AlertDialog.Builder dialogBuilder;

	public PolicyWebViewClient(AlertDialog.Builder builder) {
		dialogBuilder = builder;
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Keeps the default link handling.
		return super.shouldOverrideUrlLoading(view, url);
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		/* Show dialog when html page load finished. */
		dialogBuilder.show();
	}
}
