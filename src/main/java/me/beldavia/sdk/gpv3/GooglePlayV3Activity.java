/*
 * Runs one in-app purchase of the sku and price given as intent extras. onCreate binds the billing
 * service; SetupCallback then queries inventory, QueryInventoryCallback starts OrderIdTask, and
 * OrderIdTask launches the purchase flow whose result comes back through onActivityResult to the
 * helper. A matching purchase is consumed, and ConsumeCallback calls verifyPurchase, which runs
 * VerifyTask on a new thread. The callback objects all hold this activity and share its fields;
 * failures end in complain or a finisher runnable, both of which finish the activity.
 */
package me.beldavia.sdk.gpv3;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;

public class GooglePlayV3Activity extends Activity {
	private ProgressDialog progressDialog = null;
	/**
	 * Set to this in onCreate; callbacks and runnables use it as the Context to show dialogs and
	 * as the activity to finish.
	 */
	Activity activity;
	BillingHelper helper;
	/**
	 * Read from the "sku" extra; PurchaseCallback accepts a purchase only when its sku equals this
	 * value.
	 */
	String sku;
	/**
	 * Read from the "price" extra, 0 when absent, and sent with "USD" when OrderIdTask requests
	 * the order id.
	 */
	float price;
	OrderIdTask orderTask = null;
	/**
	 * Counts verification retries after code 3000; VerifyTask resets it to 0 once it has reached
	 * 2.
	 */
	int verifyTimes = 0;
	/**
	 * Set by OrderIdTask and used as developer payload; PurchaseCallback requires the returned
	 * payload to equal it.
	 */
	String orderId;
	QueryInventoryListener queryInventoryListener = new QueryInventoryCallback(
			this);
	PurchaseListener purchaseListener = new PurchaseCallback(this);
	/**
	 * Created while the activity is constructed on the main thread, so runnables that VerifyTask
	 * threads post here run on the UI thread.
	 */
	final Handler handler = new Handler();
	ConsumeListener consumeListener = new ConsumeCallback(this);

	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		int theme;
		if (Build.VERSION.SDK_INT >= 11) {
			theme = android.R.style.Theme_Holo_Light;
		} else {
			theme = android.R.style.Theme_Translucent_NoTitleBar;
		}
		this.setTheme(theme);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		if (Build.VERSION.SDK_INT >= 11) {
			int color = android.R.color.transparent;
			Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), color);
			Drawable drawable = new BitmapDrawable(this.getResources(), bitmap);
			this.getWindow().setBackgroundDrawable(drawable);
		}
		activity = this;

		Intent intent = this.getIntent();
		sku = intent.getStringExtra("sku");
		price = intent.getFloatExtra("price", 0);
		Log.d("GooglePlayV3Activity", "Creating IAB helper.");
		String networkParams = "";
		helper = new BillingHelper(this, networkParams);
		helper.debugLogging = false;

		// Start setup. This is asynchronous and the specified listener
		// will be called once setup completes.
		Log.d("GooglePlayV3Activity", "Starting setup.");
		SetupListener setupListener = new SetupCallback(this);
		// Setup may start only while setupDone is false, so the service is never bound twice
		// through this path.
		if (helper.setupDone) {
			throw new IllegalStateException("IAB helper is already set up.");
		}
		helper.logDebug("Starting in-app billing setup.");
		// The connection is kept on the helper so onDestroy can unbind it later.
		helper.serviceConnection = new BillingServiceConnection(helper, setupListener);
		Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
		// Binding is tried only if some service answers the bind intent; otherwise the listener
		// gets code 3 at once, so failure takes the same SetupCallback path as a failed bind.
		if (!helper.context.getPackageManager().queryIntentServices(serviceIntent, 0).isEmpty()) {
			helper.context.bindService(serviceIntent, helper.serviceConnection, Context.BIND_AUTO_CREATE);
		} else {
			setupListener.onSetupFinished(new BillingResult(3, "Billing service unavailable on device."));
		}
	}

	/**
	 * Requires a non-null purchase with non-empty order id, developer payload and sku; it does not
	 * compare them to expected values, which PurchaseCallback does. Example: payload "" returns
	 * false.
	 */
	static boolean isPurchaseValid(GooglePurchase purchase) {
		boolean valid = false;
		if (purchase != null) {
			String orderId = purchase.orderId;
			String developerPayload = purchase.developerPayload;
			String productId = purchase.sku;
			Log.d("GooglePlayV3Activity", "verifyDeveloperPayload:" + orderId
					+ "|" + developerPayload + "|" + productId);
			if (orderId == null || "".equals(orderId) || developerPayload == null
					|| "".equals(developerPayload) || productId == null
					|| "".equals(productId)) {
				valid = false;
			} else {
				valid = true;
			}
		}
		return valid;
	}

	/**
	 * Each call only starts a new thread; VerifyTask calls it again to retry, so every retry runs
	 * on a fresh thread.
	 */
	final synchronized void verifyPurchase(GooglePurchase purchase) {
		Log.d("GooglePlayV3Activity", "verify times : " + verifyTimes);
		new Thread(new VerifyTask(GooglePlayV3Activity.this, purchase)).start();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.d("GooglePlayV3Activity", "onActivityResult(" + requestCode + ","
				+ resultCode + "," + data);

		// Pass on the activity result to the helper for handling
		if (!helper.handleActivityResult(requestCode, resultCode, data)) {
			// not handled, so handle it ourselves (here's where you'd
			// perform any handling of activity results not related to in-app
			// billing...
			super.onActivityResult(requestCode, resultCode, data);
		} else {
			Log.d("GooglePlayV3Activity", "onActivityResult handled by IABUtil.");
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		showWaitDialog(false);
		Log.d("GooglePlayV3Activity", "Destroying helper.");
		try {
			// Unbinding runs only when the helper is not yet disposed. The helper and the order task
			// are dropped either way, and any exception here is ignored.
			if (helper != null && helper.mDisposed == false) {
				helper.logDebug("Disposing.");
				helper.mDisposed = true;
				helper.setupDone = false;
				if (helper.serviceConnection != null) {
					helper.logDebug("Unbinding from service.");
					if (helper.context != null) {
						helper.context.unbindService(helper.serviceConnection);
					}
					helper.serviceConnection = null;
					helper.billingService = null;
					helper.purchaseListener = null;
				}
			}
			helper = null;
			if (orderTask != null) {
				// cancel(true) may interrupt the pending order-id request, and
				// OrderIdTask.onCancelled then dismisses its loading dialog.
				orderTask.cancel(true);
				orderTask = null;
			}
		} catch (Exception exception) {

		}
	}

	/**
	 * Hiding clears the reference, so a second hide does nothing, and any dismiss failure is
	 * ignored.
	 */
	final void showWaitDialog(boolean isShow) {
		if (isShow) {
			progressDialog = ProgressDialog.show(activity, "", "please wait...");
		} else {
			try {
				if (progressDialog != null) {
					progressDialog.dismiss();
					progressDialog = null;
				}
			} catch (Exception e) {

			}
		}
	}

	/**
	 * Acts only while the activity is alive and onDestroy has not yet dropped the helper; the
	 * posted ErrorToastRunnable toasts and then finishes the activity.
	 */
	final void complain(String error) {
		Log.d("GooglePlayV3Activity", "complain:" + error);
		if (activity != null && !activity.isFinishing() && helper != null) {
			FinishOnClickListener listener = new FinishOnClickListener(this);
			activity.runOnUiThread(new ErrorToastRunnable(this, error));
		}
	}
}
