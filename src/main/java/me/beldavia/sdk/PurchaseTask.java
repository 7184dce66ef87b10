/*
 * Sends a purchase request off the main thread and acts on the returned state. doInBackground
 * calls SdkApi.purchaseItem with the saved token only when the URL equals the purchase endpoint,
 * passing custom only when it is non-empty. On 200 it resumes a queued request, or finishes with
 * 400 and the order id. On 2001 it shows a warning, queues this same purchase as type 1 and opens
 * the recharge page in a web dialog, so a successful recharge can replay it.
 */
package me.beldavia.sdk;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import java.util.HashMap;

import me.beldavia.sdk.model.Purchase;
import me.beldavia.sdk.model.UserAccount;

final class PurchaseTask extends AsyncTask {
    
	private PivotActivity activity;
	private ProgressDialog progressDialog;
	private String url;
	private HashMap<String, Object> args;
	
	public PurchaseTask(PivotActivity activity, ProgressDialog progressDialog, 
			String url, HashMap<String, Object> args) {
		this.activity = activity;
		this.progressDialog = progressDialog;
		this.url = url;
		this.args = args;
	}

	@Override
	protected Object doInBackground(Object... params) {
		String token = SdkUtil.getSavedAccessToken(activity);
		
		String pattern = "topupapi/purchase/";
		Purchase purchase = null;
		
		if(("https://openapi.paycenter.example/" + pattern).equals(url)) {
			String itemId = (String)args.get("item_id");
			String itemName = (String)args.get("item_name");
			// item_price is unboxed from the args map, where launchPurchase stores it as an int.
			int itemPrice = (Integer)args.get("item_price");
	        String custom = (String)args.get("custom");
	        if(custom != null && custom.length() > 0) {
                purchase = SdkApi.purchaseItem(
                        token, itemId, itemName, itemPrice, custom);
	        } else {
                purchase = SdkApi.purchaseItem(
                        token, itemId, itemName, itemPrice, null);
	        }
		}
		
		return purchase;
	}

	@Override
	protected void onPostExecute(Object result) {
		Purchase purchase = (Purchase)result;

		// The shared progress dialog is cancelled before every branch, including the one that
		// opens the recharge dialog.
		progressDialog.cancel();
		
		if(purchase != null) {
			
			int state = purchase.getState();
			
            RequestParams params = new RequestParams();
            params.putAll(args);
            
			switch(state) {
			case 200:
			    
				// A queued request takes precedence; only when none is queued does the caller get
				// 400 and the new order id.
				if(activity.resumePendingRequest(params) == false) {
					Intent intent = new Intent();
					intent.putExtra("order_id", purchase.getOrderId());
					activity.finishWithResult(400, intent);
					return;
				}
				
				return;
			case 2001:
                
				// 1. show 'no enough coins' message
				int warnId = activity.getResources().getIdentifier(
                        "beldavia_sdk_no_enough_coins", "string", activity.getPackageName());
				// Looks up beldavia_sdk_no_enough_coins in the host app's resources and uses the
				// built-in text when it is not found.
				String warning = warnId == 0 ? "No enough MCoins." : activity.getString(warnId);
				Toast.makeText(activity, warning, Toast.LENGTH_LONG).show();
				
				// 2. Queue the purchase request
				UserAccount account = new UserAccount();
				account.setName(url);
				account.setAccount(params);
				account.setType(1);
				// Queued so that, after payment/recharge succeeds, DialogWebViewClient resumes it
				// through resumePendingRequest with a fresh oauth_token.
				SdkUtil.pushPendingTask(account);
				
				// 3. Prepare intent data
				RequestParams args = new RequestParams();
				String token = SdkUtil.getSavedAccessToken(activity);
				args.putAll(this.args);
				// The recharge page gets the purchase args plus the current token; recharge_type
				// is copied from the original args, where launchPurchase sets it to 0.
				args.put("oauth_token", token);
				args.put("recharge_type", this.args.get("recharge_type"));
				
				// 4. Show recharge window
				String rechargeUrl = "https://openapi.paycenter.example/topupapi/recharge/";
				activity.showWebDialog(rechargeUrl, args);
				return;

			default:
				activity.finishWithResult(1000, null);
				return;
			}
		}
		
		// A null purchase, including the result for a URL that did not match the endpoint,
		// finishes with 1000.
		activity.finishWithResult(1000, null);
	}

}
