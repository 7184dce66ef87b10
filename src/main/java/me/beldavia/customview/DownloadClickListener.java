/*
 * Opens the builder's url with an ACTION_VIEW intent, then records an analytics event with value 1
 * through AnalyticsLogger.
 */
package me.beldavia.customview;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import me.beldavia.utility.AnalyticsLogger;

final class DownloadClickListener implements View.OnClickListener {
	final UpdateDialogBuilder builder;

	 DownloadClickListener(UpdateDialogBuilder builder) {
		this.builder = builder;
	}

	@Override
	public final void onClick(View v) {
		
		// builder.url is read when the click happens, so a setUrl call after build() still takes
		// effect.
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(builder.url));
		builder.context.startActivity(intent);
		AnalyticsLogger.trackEvent(builder.context, "1mobile_update", "dialog", "original_down", 1L);
		
	}
}
