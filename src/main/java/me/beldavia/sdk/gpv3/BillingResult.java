/*
 * Pairs an integer response code with a message; a null or whitespace-only message is replaced by
 * BillingHelper.getResponseDesc for that code.
 */
package me.beldavia.sdk.gpv3;

public final class BillingResult {

	int responseCode;
	String message;

	public BillingResult(int responseCode, String message) {
		this.responseCode = responseCode;
		if (message == null || message.trim().length() == 0) {
			this.message = BillingHelper.getResponseDesc(responseCode);
		} else {
			this.message = message;
		}
	}

	/**
	 * Only code 0 counts as success; every other code, negative ones included, is a failure.
	 */
	public final boolean isSuccess() {
		return responseCode == 0;
	}

	@Override
	public final String toString() {
		return "" + message;
	}
}
