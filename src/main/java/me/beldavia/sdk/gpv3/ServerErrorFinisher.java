/*
 * Posted by VerifyTask to the UI handler when verification returns code 410; it hides the wait
 * dialog and finishes the activity.
 */
package me.beldavia.sdk.gpv3;

import me.beldavia.sdk.model.HttpResult;

final  class ServerErrorFinisher implements Runnable {

	final VerifyTask verifier;
	private final HttpResult result;

	ServerErrorFinisher(VerifyTask verifier, HttpResult result) {
		this.verifier = verifier;
		this.result = result;
	}

	@Override
	public final void run() {
		verifier.activity.showWaitDialog(false);
		verifier.activity.finish();
	}
}
