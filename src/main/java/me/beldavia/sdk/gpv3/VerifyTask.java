/*
 * Verifies a purchase with SdkLauncher.verifyGoogleOrder on a worker thread and acts on the
 * returned code, posting UI work through the activity's handler.
 */
package me.beldavia.sdk.gpv3;

import me.beldavia.sdk.SdkLauncher;
import me.beldavia.sdk.model.HttpResult;

final class VerifyTask implements Runnable {

	final GooglePlayV3Activity activity;
	private final GooglePurchase purchase;

	VerifyTask(GooglePlayV3Activity activity, GooglePurchase purchase) {
		this.activity = activity;
		this.purchase = purchase;
	}

	@Override
	public final void run() {
		HttpResult ret = SdkLauncher.verifyGoogleOrder(purchase);
		switch (ret.code) {
		case 400:
			activity.handler.post(new ResponseErrorFinisher(this, ret));
			break;
		case 410:
			activity.handler.post(new ServerErrorFinisher(this, ret));
			break;
		case 3000:
			// Trace: the first 3000 with verifyTimes 0 sleeps 2 s, sets it to 1 and calls
			// verifyPurchase; the second sets it to 2; the third resets it to 0 and finishes, so
			// at most three verification calls occur.
			if (activity.verifyTimes >= 2) {
				activity.verifyTimes = 0;
				activity.handler.post(new RetryLimitFinisher(this, purchase));
			} else {
				try {
					Thread.sleep(2000);
				} catch (InterruptedException e) {
				}
				activity.verifyTimes += 1;
				activity.verifyPurchase(purchase);
			}
			break;
		default:
			activity.handler.post(new UnknownErrorFinisher(this, purchase));
			break;
		}
	}
}
