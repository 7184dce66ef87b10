/*
 * Checks a payment off the UI thread through SdkLauncher.checkPayment, using the owner's activity
 * and order id. It then acts on the returned code, reading all its state from the PaymentHelper
 * that started it.
 */
package me.beldavia.utility;

import android.widget.Toast;

import me.om.ax.R;
import me.beldavia.sdk.SdkLauncher;

final class CheckPaymentTask extends BackgroundTask {

	private final PaymentHelper owner;

	@Override
	protected final Object doInBackground(Object[] params) {
		return SdkLauncher.checkPayment(owner.activity, owner.orderId);
	}

	@Override
	protected final void onPostExecute(Object result) {
		// 200 reports success, 307 relaunches the purchase with the same order, and any other code
		// shows a failure toast; the progress dialog is cancelled in every case.
		Integer responseCode = (Integer) result;
		if (responseCode.intValue() == 200) {
			owner.callback.onSuccess();
		} else if (responseCode.intValue() == 307) {
			SdkLauncher.launchPurchase(owner.activity, owner.orderId, owner.productId, owner.payType);
		} else {
			Toast.makeText(owner.activity, R.string.pay_check_fail, Toast.LENGTH_LONG).show();
		}
		owner.progressDialog.cancel();
	}

	private CheckPaymentTask(PaymentHelper paymentHelper) {
		owner = paymentHelper;
	}

	CheckPaymentTask(PaymentHelper paymentHelper, byte flag) {
		this(paymentHelper);
	}
}
