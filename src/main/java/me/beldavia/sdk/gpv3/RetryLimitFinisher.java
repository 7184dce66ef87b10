/*
 * Posted by VerifyTask once code 3000 has been retried to the limit; it hides the wait dialog and
 * finishes the activity.
 */
package me.beldavia.sdk.gpv3;

final  class RetryLimitFinisher implements Runnable {

	final VerifyTask verifier;
	private final GooglePurchase purchase;

	RetryLimitFinisher(VerifyTask verifier, GooglePurchase purchase) {
		this.verifier = verifier;
		this.purchase = purchase;
	}

	@Override
	public final void run() {
		verifier.activity.showWaitDialog(false);
		verifier.activity.finish();
	}
}
