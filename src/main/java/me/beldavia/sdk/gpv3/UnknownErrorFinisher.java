/*
 * Posted by VerifyTask for any verification code other than 400, 410 or 3000; it hides the wait
 * dialog and finishes the activity.
 */
package me.beldavia.sdk.gpv3;

final  class UnknownErrorFinisher implements Runnable {

	final VerifyTask verifier;
	private final GooglePurchase purchase;

	UnknownErrorFinisher(VerifyTask verifier, GooglePurchase purchase) {
		this.verifier = verifier;
		this.purchase = purchase;
	}

	@Override
	public final void run() {
		verifier.activity.showWaitDialog(false);
		verifier.activity.finish();
	}
}
