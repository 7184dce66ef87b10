package me.beldavia.sdk.gpv3;

import android.os.Handler;

import java.util.List;

/**
 * Consumes purchases off the main thread and reports each one to the listener on the handler's
 * thread.
 */
final class ConsumeTask implements Runnable {
	final BillingHelper helper;
	private final List<GooglePurchase> purchases;
	private final ConsumeListener listener;
	private final Handler handler;

	ConsumeTask(BillingHelper helper, List<GooglePurchase> purchases, ConsumeListener listener, Handler handler) {
		this.helper = helper;
		this.purchases = purchases;
		this.listener = listener;
		this.handler = handler;
	}

	@Override
	public final void run() {
		for (final GooglePurchase purchase : purchases) {
			BillingResult result;
			try {
				helper.consume(purchase);
				result = new BillingResult(0, "Successful consume of sku " + purchase.sku);
			} catch (PurchaseException e) {
				result = e.result;
			}
			final BillingResult finalResult = result;
			if (!helper.mDisposed && listener != null) {
				handler.post(new Runnable() {
					@Override
					public void run() {
						listener.onConsumeFinished(purchase, finalResult);
					}
				});
			}
		}
		helper.endAsyncOperation();
	}
}
