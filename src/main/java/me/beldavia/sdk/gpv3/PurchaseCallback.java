/*
 * Checks a finished purchase against the order id and sku the activity expects. A match is
 * consumed on a background thread whose result goes to the activity's ConsumeCallback, while a
 * failed response code or a mismatch ends in complain and closes the wait dialog.
 */
package me.beldavia.sdk.gpv3;

import android.os.Handler;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

final  class PurchaseCallback implements PurchaseListener {

	final GooglePlayV3Activity activity;

	PurchaseCallback(GooglePlayV3Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPurchaseFinished(BillingResult result, GooglePurchase info) {
		Log.d("GooglePlayV3Activity", "Purchase finished: " + result
				+ ", purchase: " + info);
		// Valid means the three fields are non-empty, the payload equals the order id from
		// OrderIdTask and the sku equals the requested one; a payload from another order fails.
		boolean valid = info != null && GooglePlayV3Activity.isPurchaseValid(info)
				&& info.developerPayload.equals(activity.orderId)
				&& info.sku.equals(activity.sku);
		if (valid) {
			BillingHelper helper = activity.helper;
			ConsumeListener listener = activity.consumeListener;
			// Setup is checked and the async operation marked before the thread starts; the
			// Handler made here binds to the calling thread for the consume result.
			helper.ensureSetupDone("consume");
			List<GooglePurchase> purchases = new ArrayList<GooglePurchase>();
			purchases.add(info);
			Handler handler = new Handler();
			helper.startAsyncOperation("consume");
			new Thread(new ConsumeTask(helper, purchases, listener, handler)).start();
		}
		// The response code is checked apart from validity, so a valid purchase with a failing
		// code both starts the consume and complains.
		boolean error = !result.isSuccess();
		if (error) {
			activity.complain("Error purchasing: " + result);
			activity.showWaitDialog(false);
		} else if (valid) {
			Log.d("GooglePlayV3Activity", "Purchase successful.");
		} else {
			activity.complain("Error purchasing. Authenticity verification failed.");
			activity.showWaitDialog(false);
		}
	}
}
