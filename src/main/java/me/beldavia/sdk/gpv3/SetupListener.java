package me.beldavia.sdk.gpv3;

/**
 * Told when binding to the billing service and checking its support has ended.
 */
interface SetupListener {
	void onSetupFinished(BillingResult result);
}
