/*
 * AsyncTask that asks SdkLauncher.getPaymentSign for an order id for the activity's sku and price
 * in USD while a loading dialog is shown. Back on the UI thread, a null id toasts an error and
 * finishes the activity; a non-null id becomes activity.orderId and starts the helper's purchase
 * flow for an "inapp" item with that id.
 */
package me.beldavia.sdk.gpv3;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import me.beldavia.sdk.SdkLauncher;

final  class OrderIdTask extends AsyncTask {

	private ProgressDialog progressDialog;
	final GooglePlayV3Activity activity;
	private Activity context;
	private GooglePurchase purchase;

	@Override
	protected final Object doInBackground(Object... params) {
		// Runs off the UI thread; the result must be a String or null, because onPostExecute casts
		// it.
		return SdkLauncher.getPaymentSign(context, activity.sku, activity.price, "USD");
	}

	@Override
	protected final void onPostExecute(Object result) {
		String orderId = (String) result;
		if (progressDialog != null) {
			progressDialog.cancel();
		}
		// Stored before launching because PurchaseCallback later compares the returned developer
		// payload with this field.
		activity.orderId = orderId;
		Log.i("GooglePlayV3Activity", "order id : " + activity.orderId);
		if (activity.orderId == null) {
			Log.e("GooglePlayV3Activity", "Cannot get order id from server");
			Toast.makeText(context, "Cannot get order id from server", Toast.LENGTH_SHORT).show();
			activity.showWaitDialog(false);
			activity.finish();
		} else {
			// The activity's PurchaseCallback is passed as the listener for this purchase flow.
			activity.helper.launchPurchaseFlow(context, activity.sku, "inapp",
					activity.purchaseListener, activity.orderId);
		}
	}

	public OrderIdTask(GooglePlayV3Activity activity, Activity context, GooglePurchase purchase) {
		super();
		this.activity = activity;
		this.context = context;
		this.purchase = purchase;
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		if (progressDialog == null) {
			progressDialog = ProgressDialog.show(context, "", "Loading...");
		} else {
			progressDialog.show();
		}
	}

	@Override
	protected final void onCancelled() {
		super.onCancelled();
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}
}
