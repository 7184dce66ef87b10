/*
 * Shows the terms of use until the user agrees. The agreement flag lives in the default
 * SharedPreferences, and the text comes from assets/policy.html rendered in a WebView.
 * PolicyWebViewClient shows the dialog only after the page has loaded. Agreeing stores the flag
 * through AgreeClickListener; disagreeing finishes the activity.
 */
package me.beldavia.utility;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.webkit.WebView;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import me.om.ax.R;

public final class PolicyDialog {

	public static void showPolicyIfNeeded(Activity activity) {
		/* Check and read policy state */
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
		boolean agree = sharedPreferences.getBoolean("POLICY_AGREE", false);
		if (agree) {
			return;
		}
		
		/* Create the dialog */
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(R.string.terms_of_use);
		
		/* Read html and show in web view */
		WebView webView = new WebView(activity);
		webView.setVerticalScrollBarEnabled(true);
		webView.setHorizontalScrollBarEnabled(true);
		/* Enable JavaScript */
		webView.getSettings().setJavaScriptEnabled(true);
		/* Set Webview client */
		webView.setWebViewClient(new PolicyWebViewClient(builder));
		/* Read policy from assets */
		String html = readPolicyHtml(activity);
		/* Load html data into web view */
		webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
		// Nothing here calls show; PolicyWebViewClient does so when the page finishes. That
		// happens after this method returns on the UI thread, so both buttons below are already on
		// the builder.
		builder.setView(webView);
		
		/* Add buttons */
		builder.setPositiveButton(R.string.agree, new AgreeClickListener(sharedPreferences));
		builder.setNegativeButton(R.string.disagree, new DisagreeClickListener(activity));
	}

	private static String readPolicyHtml(Context context) {
		StringBuffer stringBuffer = new StringBuffer();
		try {
			InputStream inputStream = context.getAssets().open("policy.html");
			byte [] bytes = new byte[1024];  
			ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
			BufferedInputStream bis = new BufferedInputStream(inputStream);  
			int count = - 1;  
			// Copies the asset in 1024-byte chunks, then decodes all the bytes at once with the
			// platform default charset.
			while((count = bis.read(bytes)) != -1)  {  
				byteStream.write(bytes, 0, count);
			}
			stringBuffer.append(new String(byteStream.toByteArray()));
			bis.close();  
			inputStream.close();
			return stringBuffer.toString();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Reached only after an IOException, in which case the dialog shows just a question mark.
		return "?";
	}
}
