package me.beldavia.sdk.gpv3;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.android.vending.billing.IInAppBillingService;

/**
 * Once the billing service is bound, checks that it supports in-app items and reports the setup.
 */
final class BillingServiceConnection implements ServiceConnection {
	final BillingHelper helper;
	private final SetupListener listener;

	BillingServiceConnection(BillingHelper helper, SetupListener listener) {
		this.helper = helper;
		this.listener = listener;
	}

	@Override
	public final void onServiceDisconnected(ComponentName name) {
		helper.logDebug("Billing service disconnected.");
		helper.billingService = null;
	}

	@Override
	public final void onServiceConnected(ComponentName name, IBinder service) {
		helper.logDebug("Billing service connected.");
		helper.billingService = IInAppBillingService.Stub.asInterface(service);
		String packageName = helper.context.getPackageName();
		try {
			int response = helper.billingService.isBillingSupported(BillingHelper.API_VERSION, packageName, "inapp");
			if (response != 0) {
				if (listener != null) {
					listener.onSetupFinished(new BillingResult(response, "Error checking for billing v3 support."));
				}
				return;
			}
			helper.setupDone = true;
		} catch (Exception e) {
			if (listener != null) {
				listener.onSetupFinished(new BillingResult(-1001, "RemoteException while setting up in-app billing."));
			}
			return;
		}
		if (listener != null) {
			listener.onSetupFinished(new BillingResult(0, "Setup successful."));
		}
	}
}
