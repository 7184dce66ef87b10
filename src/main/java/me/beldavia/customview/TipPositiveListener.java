/*
 * Positive-button handler. Unless the builder's hideTip is set, it logs one fixed analytics event
 * through AnalyticsLogger, then passes the click to the builder's positiveListener as
 * BUTTON_POSITIVE.
 */
package me.beldavia.customview;

import android.content.DialogInterface;
import android.view.View;

import me.beldavia.utility.AnalyticsLogger;

final class TipPositiveListener implements View.OnClickListener {
	
final TipDialog dialog;
	
	final TipDialogBuilder builder;
	
	TipPositiveListener(TipDialogBuilder builder, TipDialog dialog) {
		this.builder = builder;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
	    // hideTip is read at click time, not when the dialog is created.
	    if (!builder.hideTip) {
	        AnalyticsLogger.trackEvent(builder.context, "crack_app_install", "extract", "uninstall_conflicting_signature", 1L);
	    }
	    builder.positiveListener.onClick(dialog,
                DialogInterface.BUTTON_POSITIVE);
	}
	
}
