package me.beldavia.sdk.gpv3;

/**
 * Told when the owned purchases have been read.
 */
interface QueryInventoryListener {
	void onInventoryQueried(BillingResult result, Inventory inventory);
}
