/*
 * Shows the message as a short toast when run. Toast needs a Looper thread, so it should be posted
 * to one, such as the main thread.
 */
package me.beldavia.utility;

import android.content.Context;
import android.widget.Toast;

final class ToastRunnable implements Runnable {
	final Context context;
	final String message;

	ToastRunnable(Context ctx, String msg) {
		context = ctx;
		message = msg;
	}

	public final void run() {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}
}
