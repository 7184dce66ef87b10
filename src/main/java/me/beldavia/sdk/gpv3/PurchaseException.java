/*
 * Checked exception wrapping a BillingResult; its message is that result's message, so a blank
 * message yields the helper's description for the code.
 */
package me.beldavia.sdk.gpv3;

public final class PurchaseException extends Exception {

	BillingResult result;

	private PurchaseException(BillingResult result) {
		this(result, (Exception) null);
	}

	public PurchaseException(int responseCode, String message) {
		this(new BillingResult(responseCode, message));
	}

	/**
	 * Every constructor ends here, and the cause may be null.
	 */
	private PurchaseException(BillingResult result, Exception cause) {
		super(result.message, cause);
		this.result = result;
	}

	public PurchaseException(int responseCode, String message, Exception cause) {
		this(new BillingResult(responseCode, message), cause);
	}
}
