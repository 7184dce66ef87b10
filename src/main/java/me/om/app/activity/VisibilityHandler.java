/*
 * Shows the TextView for a message whose what is above zero and hides it with GONE for zero or
 * negative values. A null view ignores all messages.
 */
package me.om.app.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

final class VisibilityHandler extends Handler {

	private TextView view;
	
	public VisibilityHandler(TextView v) {
		view = v;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		if (view != null) {
			if (msg.what > 0) {
				view.setVisibility(View.VISIBLE);
			} else {
				view.setVisibility(View.GONE);
			}
		}
	}
}
