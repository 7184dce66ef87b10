package me.beldavia.sdk.gpv3;

/**
 * Told when a purchase has been consumed, or failed to be.
 */
interface ConsumeListener {
	void onConsumeFinished(GooglePurchase purchase, BillingResult result);
}
