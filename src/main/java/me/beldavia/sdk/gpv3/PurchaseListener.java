package me.beldavia.sdk.gpv3;

/**
 * Told when a purchase flow has ended; info is null unless the purchase went through.
 */
interface PurchaseListener {
	void onPurchaseFinished(BillingResult result, GooglePurchase info);
}
