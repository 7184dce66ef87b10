/*
 * Hosts every SDK flow, and the intent's REQUEST_TYPE picks what runs for the given URL and ARGS
 * map: a web dialog (0), a purchase task (1) or an auth check task (2). Those pieces report back
 * through resumePendingRequest and finishWithResult. resumePendingRequest pops a request queued in
 * SdkUtil and dispatches it by the same type codes. finishWithResult sets the result for the
 * launching app and closes the activity. The static orderId is filled by the web client and copied
 * into results; the static fields and the pending queue are cleared in onDestroy.
 */
package me.beldavia.sdk;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;

import java.util.HashMap;

import me.beldavia.sdk.model.UserAccount;

public class PivotActivity extends Activity implements 
	DialogInterface.OnCancelListener, DialogInterface.OnKeyListener {
	
	/**
	 * Last om_order_id seen in a loaded URL, read by finishWithResult and cleared in onDestroy.
	 */
	static String orderId;
	/**
	 * Package-visible so DialogWebViewClient can cancel it on close; created lazily and shared by
	 * both task runners.
	 */
	ProgressDialog progressDialog;
	
	private PurchaseTask purchaseTask;
	private AuthCheckTask authTask;
	private WebAuthDialog webDialog;
	
    private static LoginCallback loginCallback;
    private static PaymentCallback paymentCallback;
    private static OrderCallback orderCallback;
    
    /**
     * Clears the stored login callback; called before launching login.
     */
    public static void clearLoginCallback() {
        loginCallback = null;
    }
    
    /**
     * Clears the stored payment callback; called before launching recharge.
     */
    public static void clearPaymentCallback() {
        paymentCallback = null;
    }
    
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		// Set styles
		if(Build.VERSION.SDK_INT >= 11) {
			setTheme(android.R.style.Theme_Holo_Light);
		} else {
			setTheme(android.R.style.Theme_Translucent_NoTitleBar);
		}
		
		// Remove title bar
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		// Set background as transparent
		if(Build.VERSION.SDK_INT >= 11) {
			Bitmap bitmap = BitmapFactory.decodeResource(
					this.getResources(), android.R.color.transparent);
			getWindow().setBackgroundDrawable(
					new BitmapDrawable(getResources(), bitmap));
		}
		
		// Check intent parameters
		Intent intent = getIntent();
		if(intent == null) {
			finish();
		}
		
		// UI will be shown depending on parameters below
		String url = intent.getStringExtra("URL");
		HashMap<String, Object> args = 
			(HashMap<String, Object>)intent.getSerializableExtra("ARGS");
		// A missing REQUEST_TYPE defaults to 0, the web dialog.
		int requestType = intent.getIntExtra("REQUEST_TYPE", 0);
		
        if(requestType == 0) {
        	
			showWebDialog(url, args);
			
        } else if(requestType == 1) {
        	
        	runPurchaseTask(url, args);
        	
        } else if(requestType == 2) {
        	
        	runAuthCheckTask(url, args);
        	
        }
	}

	/**
	 * Clears the pending queue and static state so a later launch starts fresh, and cancels
	 * running tasks so their onPostExecute does not run against a destroyed activity.
	 */
	protected void onDestroy() {
		super.onDestroy();
		
		// clear any pending request
		SdkUtil.clearPendingTasks();
		
		// stop any pending async task
		if(purchaseTask != null)
			purchaseTask.cancel(true);
		if(authTask != null)
			authTask.cancel(true);
		
		// dismiss dialogs
		if(webDialog != null)
			webDialog.dismiss();
		if(progressDialog != null)
			progressDialog.dismiss();
		
        // clear static state
        loginCallback = null;
        paymentCallback = null;
        orderCallback = null;
        orderId = null;
	}
	
	// show the web dialog and post the request parameters to the url
	public final void showWebDialog(String url, HashMap<String, Object> params) {
        // The dialog theme depends on API level: a light theme without title bar from API 11, a
        // plain one without title bar below that.
        int theme = android.R.style.Theme_NoTitleBar;
        if(Build.VERSION.SDK_INT >= 11) {
        	theme = android.R.style.Theme_Light_NoTitleBar;
        } 
        
		// Each call builds a new dialog and replaces the field, so onDestroy and finishWithResult
		// act only on the latest one.
		webDialog = new WebAuthDialog(this, theme);
		webDialog.loadUrl(url, params);
		SdkUtil.makeDialogFullScreen(webDialog);
	}
	
	// resume a pending request with extra params; returns false if none was pending
	final boolean resumePendingRequest(RequestParams extraParams) {
		// Returns false only when SdkUtil.hasPendingTasks() returns true and nothing is
		// dispatched. Otherwise it pops one request, merges extraParams over its saved args and
		// starts it by type. For example, a queued purchase of type 1 gets oauth_token added and
		// runs through runPurchaseTask.
		boolean hasTask = true;
		
		if(SdkUtil.hasPendingTasks()) {
			hasTask = false;
		} else {
			UserAccount oldAccount = SdkUtil.popPendingTask();
			String url = oldAccount.getName();
			RequestParams args = oldAccount.getAccount();
			if(extraParams != null && extraParams.isEmpty() == false) {
				args.putAll(extraParams);
			}
			
			// Types match REQUEST_TYPE in onCreate; any other value starts nothing but still
			// returns true.
			switch(oldAccount.getType()) {
			case 0:
				showWebDialog(url, args);
				break;
			case 1:
				runPurchaseTask(url, args);
				break;
			case 2:
				runAuthCheckTask(url, args);
				break;
			}
		}
		
		return hasTask;
	}
	
	// stop pivot activity, and return result to client
    public final void finishWithResult(int status, Intent intent) 
    {
    	// An order_id already in the given intent wins; otherwise the static orderId is added when
    	// non-empty. For example, after a page URL with om_order_id=A1, a plain cancel still
    	// returns order_id A1.
    	String resultOrderId = null;
    	if(intent == null) {
    		intent = new Intent();
    	} else {
    		resultOrderId = intent.getStringExtra("order_id");
    	}
    	
    	if(resultOrderId == null || resultOrderId.length() == 0) {
    		if(orderId != null && orderId.length() > 0) {
    			intent.putExtra("order_id", orderId);
    		}
    	}
    	
        setResult(status, intent);
        
        // The web dialog is cancelled before finishing so it is not left attached to the finishing
        // activity.
        if(webDialog != null) {
			webDialog.cancel();
		}
        
        finish();
    }
    
    // show purchase loading, call AsyncTask
	private void runPurchaseTask(String url, HashMap<String, Object> args) {
		// Reuses the shared progress dialog when one exists. The message comes from the host app's
		// beldavia_sdk_loading string, or Loading... when getIdentifier returns 0.
		if(progressDialog == null) {
			int loadId = this.getResources().getIdentifier(
					"beldavia_sdk_loading", "string", this.getPackageName());
			String loading = loadId == 0 ? "Loading..." : this.getString(loadId);
			
			progressDialog = ProgressDialog.show(this, "", loading);
		} else {
			progressDialog.show();
		}
		
		// The task cancels this dialog in onPostExecute, then resumes a queued request or
		// finishes.
		purchaseTask = new PurchaseTask(this, progressDialog, url, args);
		purchaseTask.execute();
	}
	
	// show auth check loading, call AsyncTask
	private void runAuthCheckTask(String url, HashMap<String, Object> args) {
		if(progressDialog == null) {
			int loadId = this.getResources().getIdentifier(
					"beldavia_sdk_loading", "string", this.getPackageName());
			String loading = loadId == 0 ? "Loading..." : this.getString(loadId);
			
			progressDialog = ProgressDialog.show(this, "", loading);
		} else {
			progressDialog.show();
		}
		
		authTask = new AuthCheckTask(this, progressDialog, url, args);
		authTask.execute();
	}
	
	// cancelling is handled in onKey
	@Override
	public void onCancel(DialogInterface dialog) {
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		// WebAuthDialog is not cancelable, so the back key is handled here: both dialogs are
		// cancelled and RESULT_CANCELED is returned.
		if(keyCode == KeyEvent.KEYCODE_BACK) {
			if(progressDialog != null) {
				progressDialog.cancel();
			}
			if(dialog != null) {
				dialog.cancel();
			}
			finishWithResult(RESULT_CANCELED, null);
		}
		// Returning false leaves the key event unconsumed.
		return false;
	}
}
