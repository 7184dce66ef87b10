/*
 * Receives the outcome of consuming a purchase. On success it hands the purchase to the activity's
 * verifyPurchase for server checking; on failure it shows an error through complain and closes the
 * wait dialog.
 */
package me.beldavia.sdk.gpv3;

import android.util.Log;

final  class ConsumeCallback implements ConsumeListener {

	final GooglePlayV3Activity activity;

	ConsumeCallback(GooglePlayV3Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onConsumeFinished(GooglePurchase purchase,
			BillingResult result) {
		Log.d("GooglePlayV3Activity", "Consumption finished. Purchase: "
				+ purchase + ", result: " + result);
		// Server verification starts only after a successful consume, so a failed consume never
		// reaches VerifyTask.
		if (result.isSuccess()) {
			Log.d("GooglePlayV3Activity", "Consumption successful. Provisioning.");
			Log.i("GooglePlayV3Activity", "Signature : " + purchase.signature);
			Log.i("GooglePlayV3Activity", "Original json : "
					+ purchase.originalJson);
			activity.verifyPurchase(purchase);
		} else {
			activity.complain("Error while consuming: " + result);
			activity.showWaitDialog(false);
		}
		Log.d("GooglePlayV3Activity", "End consumption flow.");
	}
}
