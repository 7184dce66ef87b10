/*
 * Shows a long toast with the given string resource when run. It is posted to the main looper
 * because a toast must be shown from a thread with a looper.
 */
package me.myapps;

import android.content.Context;
import android.widget.Toast;

final class ToastRunnable implements Runnable {

	final Context context;
	final int resId;
	
	ToastRunnable(Context context, int resId) {
		this.context = context;
		this.resId = resId;
	}
	
    @Override
	public final void run() {
		Toast toast = Toast.makeText(context, context.getString(resId), Toast.LENGTH_LONG);
		toast.show();
    }
}
