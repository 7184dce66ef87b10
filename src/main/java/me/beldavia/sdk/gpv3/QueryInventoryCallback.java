/*
 * After a successful inventory query, consumes any purchase already owned for the activity's sku,
 * then starts OrderIdTask for a fresh order id.
 */
package me.beldavia.sdk.gpv3;

import android.util.Log;

final  class QueryInventoryCallback implements QueryInventoryListener {

	final GooglePlayV3Activity activity;

	QueryInventoryCallback(GooglePlayV3Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onInventoryQueried(BillingResult result,
			Inventory inventory) {
		Log.d("GooglePlayV3Activity", "Query inventory finished.");
		if (result.isSuccess()) {
			Log.d("GooglePlayV3Activity", "Query inventory was successful.");
			String sku = activity.sku;
			// An existing purchase of the same sku is consumed synchronously before a new order is
			// started, followed by a one-second sleep.
			GooglePurchase consumePayment = inventory.purchases.get(sku);
			if (consumePayment != null) {
				try {
					activity.helper.consume(consumePayment);
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					// Restores the interrupt flag so code further up can still see the
					// interruption.
					Thread.currentThread().interrupt();
				} catch (PurchaseException e) {
					Log.e("GooglePlayV3Activity", "consume purchase error, sku : " + consumePayment.sku + ", error info : " + e.getMessage());
				}
			}
			// Runs even when nothing was owned, with consumePayment then null.
			activity.orderTask = new OrderIdTask(activity, activity, consumePayment);
			activity.orderTask.execute();
		}
		// Outside the success check, so the wait dialog is also shown when the query failed.
		activity.showWaitDialog(true);
	}
}
