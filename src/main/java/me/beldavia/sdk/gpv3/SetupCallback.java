package me.beldavia.sdk.gpv3;

import android.os.Handler;
import android.util.Log;

final  class SetupCallback implements SetupListener {

	final GooglePlayV3Activity activity;

	SetupCallback(GooglePlayV3Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSetupFinished(BillingResult result) {
		Log.d("GooglePlayV3Activity", "Setup finished.");

		// On failure no inventory query starts; complain toasts and finishes the activity.
		if (!result.isSuccess()) {
			// Oh noes, there was a problem.
			activity.complain("Problem setting up in-app billing: " + result);
			return;
		}

		// IAB is fully set up. Now, let's get an inventory of stuff we own.
		Log.d("GooglePlayV3Activity", "Setup successful. Querying inventory.");
		BillingHelper helper = activity.helper;
		QueryInventoryListener listener = activity.queryInventoryListener;
		// The query runs on its own thread, with a handler bound to this callback's thread.
		Handler handler = new Handler();
		helper.ensureSetupDone("queryInventory");
		helper.startAsyncOperation("refresh inventory");
		new Thread(new QueryInventoryTask(helper, handler, listener)).start();
	}
}
