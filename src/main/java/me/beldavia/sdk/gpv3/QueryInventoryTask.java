package me.beldavia.sdk.gpv3;

import android.os.Handler;

/**
 * Reads the owned purchases off the main thread and hands the result to the listener on the
 * handler's thread.
 */
final class QueryInventoryTask implements Runnable {
	final BillingHelper helper;
	private final Handler handler;
	private final QueryInventoryListener listener;

	QueryInventoryTask(BillingHelper helper, Handler handler, QueryInventoryListener listener) {
		this.helper = helper;
		this.handler = handler;
		this.listener = listener;
	}

	@Override
	public final void run() {
		BillingResult result = new BillingResult(0, "Inventory refresh successful.");
		Inventory inventory = null;
		try {
			inventory = helper.queryInventory();
		} catch (PurchaseException e) {
			result = e.result;
		}
		helper.endAsyncOperation();
		final BillingResult finalResult = result;
		final Inventory finalInventory = inventory;
		if (!helper.mDisposed && listener != null) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					listener.onInventoryQueried(finalResult, finalInventory);
				}
			});
		}
	}
}
