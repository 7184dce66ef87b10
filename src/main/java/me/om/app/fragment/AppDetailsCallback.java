/*
 * Payment outcome handler for AppDetailsFragment: on success it starts the download, passing
 * whether the app is updatable, and on failure it shows the payment feedback dialog for the app's
 * id and version code, skipped while appDetails is null.
 */
package me.om.app.fragment;

import me.beldavia.utility.PaymentCallback;

final class AppDetailsCallback implements PaymentCallback {
	
	final AppDetailsFragment fragment;
	
	AppDetailsCallback(AppDetailsFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public final void onSuccess() {
		fragment.startDownload(fragment.isUpdatable(), false);
	}

	@Override
	public final void onFailure() {
		if (fragment.appDetails != null) {
			fragment.appActions.showPaymentFeedbackDialog(fragment.appDetails.getId(), fragment.appDetails.getVersionCode());
		}
	}
	
}
