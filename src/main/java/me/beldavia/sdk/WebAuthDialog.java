/*
 * Full-screen dialog that hosts a WebView for the SDK's web pages. loadUrl shows the dialog, whose
 * onCreate builds the WebView and spinner, then posts the params as a UTF-8 form body to the
 * resolved URL. Page events go to DialogWebViewClient, which reads the package fields owner,
 * webView and loadingLayout. Cancel and key events go to PivotActivity.
 */
package me.beldavia.sdk;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import java.util.HashMap;
import java.util.Set;

import me.beldavia.net.http.StoreServer;
import me.beldavia.net.request.RequestUrlBuilder;

import org.apache.http.util.EncodingUtils;

final class WebAuthDialog extends Dialog {

	PivotActivity owner;
	WebView webView;
	LinearLayout loadingLayout;
	
	@SuppressWarnings("deprecation")
	protected WebAuthDialog(final PivotActivity owner, int theme) {
		super(owner, theme);
		this.owner = owner;
	}
	
	/**
	 * Views are built on first show, so webView and loadingLayout stay null until then; this is
	 * why loadUrl calls show before posting.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// remove title bar on top of dialog
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		
		// get outside layout
		RelativeLayout parent = new RelativeLayout(this.owner);
		
		// get webview and set events
		webView = new WebView(this.owner);
		webView.setVerticalScrollBarEnabled(true);
		webView.setHorizontalScrollBarEnabled(true);
		// JavaScript is on for the hosted pages, while no cache and no saved passwords make each
		// load come from the server.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setSavePassword(false);
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.getSettings().setAppCacheEnabled(false);
		webView.setWebViewClient(new DialogWebViewClient(this));
		
		// get loading bar
		// Linear layout.
        LinearLayout.LayoutParams loadingParams = new LinearLayout.LayoutParams(-2, -2);
        loadingParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        loadingParams.setMargins(20, 120, 20, 120);
        loadingLayout = new LinearLayout(this.owner);
        loadingLayout.addView(new ProgressBar(this.owner), loadingParams);
		
		// combine views
		RelativeLayout.LayoutParams webParams = new RelativeLayout.LayoutParams(-1, -1);
		parent.addView(webView, webParams);
		RelativeLayout.LayoutParams loadingParams2 = new RelativeLayout.LayoutParams(-2, -1);
        loadingParams2.addRule(RelativeLayout.CENTER_IN_PARENT);
        parent.addView(loadingLayout, loadingParams2);
        parent.setGravity(Gravity.CENTER);
		
		// adjust height and add layout
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, 
				ViewGroup.LayoutParams.WRAP_CONTENT);
		params.setMargins(20, 0, 20, 0);
		setContentView(parent, params);

		setCanceledOnTouchOutside(false);
		// Back and outside touches do not cancel the dialog; back reaches PivotActivity.onKey
		// instead, which cancels and finishes.
		setCancelable(false);
		setOnCancelListener(this.owner);
		setOnKeyListener(this.owner);
	}
	
	@SuppressWarnings("deprecation")
	public final void loadUrl(String url, HashMap<String, Object> params) {
		super.show();
		
		RequestUrlBuilder postBuilder = new RequestUrlBuilder(null);
		
		// Each entry becomes a parameter of the post body; with null or empty params, none are
		// added.
		if(params != null && params.size() > 0) {
			Set<String> keys = params.keySet();
			for(String key : keys) {
				postBuilder.addParam(key, params.get(key));
			}
		}
		// The URL passes through StoreServer.resolve before the encoded body is posted.
		this.webView.postUrl(StoreServer.resolve(url), EncodingUtils.getBytes(postBuilder.toQueryString(), "utf-8"));
	}
}
