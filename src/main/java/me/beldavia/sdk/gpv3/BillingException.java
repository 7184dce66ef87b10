/*
 * Checked exception carrying an optional message and no billing state of its own.
 */
package me.beldavia.sdk.gpv3;

public final class BillingException extends Exception {

	public BillingException() {
		super();
	}

	public BillingException(String message) {
		super(message);
	}
}
