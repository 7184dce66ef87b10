/*
 * Public entry points for the host app. The launch methods build a PivotActivity intent with URL,
 * ARGS and, for purchase, REQUEST_TYPE. Recharge and purchase start directly when a token is
 * saved; otherwise they queue themselves in SdkUtil and start login first, so PivotActivity
 * replays them once the token arrives. The fetch and check methods call SdkApi directly with the
 * saved token, returning null or a default when none is saved. The remaining getters read the
 * stored login from SharedPreferences or SdkUtil.
 */
package me.beldavia.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import me.beldavia.sdk.gpv3.GooglePurchase;
import me.beldavia.sdk.model.AccountInfo;
import me.beldavia.sdk.model.HttpResult;
import me.beldavia.sdk.model.PurchaseList;
import me.beldavia.sdk.model.RechargeList;
import me.beldavia.sdk.model.UserAccount;
import me.beldavia.sdk.model.UserInfo;

public final class SdkLauncher {

	/**
	 * No REQUEST_TYPE is set, so PivotActivity treats login as type 0 and posts these params to
	 * the login page in the web dialog.
	 */
	public static void launchLogin(Activity activity, int requestCode) {
        // Clear callback
        PivotActivity.clearLoginCallback();

		// Prepare intent
		Intent intent = new Intent(activity, PivotActivity.class);
		intent.putExtra("URL", "https://openapi.paycenter.example/topupapi/user_login/");
		
		// Prepare login parameters
		RequestParams params = new RequestParams();
		params.put("language", SdkUtil.getLocale());
		params.put("device_id", SdkUtil.getDeviceId(activity));
		params.put("client_id", SdkUtil.getClientId(activity));
		params.put("client_secret", SdkUtil.getClientSecret(activity));
		// RequestParams is a HashMap, so it travels as a Serializable extra and comes back as
		// PivotActivity's ARGS map.
		intent.putExtra("ARGS", params);
		
        // Start activity
		activity.startActivityForResult(intent, requestCode);
	}
	
	public static UserInfo fetchAccountInfo(Context context) {
	    UserInfo result = null;
	    
        if(SdkUtil.hasAccessToken(context)) {
            String accessToken = SdkUtil.getSavedAccessToken(context);
            result = SdkApi.getUserInfo(accessToken);
        } else {
            Log.d("PayCenterSDK", "Could not complete before login");
        }
        
	    return result;
	}
	
	public static AccountInfo fetchOrderList(Context context) {
        AccountInfo result = null;
        
        if(SdkUtil.hasAccessToken(context)) {
            String accessToken = SdkUtil.getSavedAccessToken(context);
            result = SdkApi.getAccountInfo(accessToken);
        } else {
            Log.d("PayCenterSDK", "Could not complete before login");
        }
        
        return result;
	}
	
	public static void launchRecharge(Activity activity) {
        PivotActivity.clearPaymentCallback();
        
		// Prepare intent
		Intent intent = new Intent(activity, PivotActivity.class);
		intent.putExtra("URL", "https://openapi.paycenter.example/topupapi/recharge/");
		
		// Prepare recharge parameters
		RequestParams params = new RequestParams();
		String accessToken = SdkUtil.getSavedAccessToken(activity);
		params.put("language", SdkUtil.getLocale());
		params.put("device_id", SdkUtil.getDeviceId(activity));
		params.put("oauth_token", accessToken);
		params.put("recharge_type", 0);
		intent.putExtra("ARGS", params);
		
		// With no saved token, the same params are queued as type 0, so the recharge page opens
		// after login succeeds; the queued oauth_token is then replaced with the new one.
		if(SdkUtil.hasAccessToken(activity) == true) {
	        // Start activity
			activity.startActivityForResult(intent, 0);
		} else {
			// Queue the request until login completes
			UserAccount account = new UserAccount();
			account.setName(intent.getStringExtra("URL"));
			account.setAccount(params);
			account.setType(0);
			SdkUtil.pushPendingTask(account);
			
			// User is not logged in, start login process
	        SdkLauncher.launchLogin(activity, 0);
		}
	}
	
	public static void launchPurchase(Activity activity, String itemId, 
			String itemName, int itemPrice) {
        
		// Prepare intent
		Intent intent = new Intent(activity, PivotActivity.class);
		intent.putExtra("URL", "https://openapi.paycenter.example/topupapi/purchase/");
		
		// Prepare purchase parameters
		RequestParams params = new RequestParams();
		String accessToken = SdkUtil.getSavedAccessToken(activity);
		params.put("oauth_token", accessToken);
		params.put("item_id", itemId);
		params.put("item_name", itemName);
		params.put("item_price", itemPrice);
		params.put("recharge_type", 0);
		params.put("language", SdkUtil.getLocale());
		params.put("device_id", SdkUtil.getDeviceId(activity));
		intent.putExtra("ARGS", params);
		// Type 1 makes PivotActivity run PurchaseTask instead of showing a page.
		intent.putExtra("REQUEST_TYPE", 1);
		
		if(SdkUtil.hasAccessToken(activity) == true) {
            // Start activity
			activity.startActivityForResult(intent, 0);
		} else {
			// Queue the request until login completes
			UserAccount account = new UserAccount();
			account.setName(intent.getStringExtra("URL"));
			account.setAccount(params);
			// Queued as type 1, so after login PurchaseTask runs with the new token merged into
			// these params.
			account.setType(1);
			SdkUtil.pushPendingTask(account);
			
			// User is not logged in, start login process
	        SdkLauncher.launchLogin(activity, 0);
		}
	}
	
	public static int checkPayment(Context context, String orderId) {
	    // This default is returned when no token is saved; otherwise the method returns whatever
	    // SdkApi.checkOrder reports.
	    int result = 50000;
	    
        if(SdkUtil.hasAccessToken(context)) {
            String accessToken = SdkUtil.getSavedAccessToken(context);
            result = SdkApi.checkOrder(accessToken, orderId);
        } else {
            Log.d("PayCenterSDK", "Could not complete before login");
        }
	    
	    return result;
	}
	
	/**
	 * offset is forwarded unchanged to SdkApi; the result is null when no token is saved.
	 */
	public static RechargeList fetchProduct(Context context, int offset) {
        RechargeList result = null;
        
        if(SdkUtil.hasAccessToken(context)) {
            String accessToken = SdkUtil.getSavedAccessToken(context);
            result = SdkApi.getRechargeRecord(accessToken, offset);
        } else {
            Log.d("PayCenterSDK", "Could not complete before login");
        }
	    
	    return result;
	}
	
	public static PurchaseList fetchOrder(Context context, int offset) {
        PurchaseList result = null;
        
        if(SdkUtil.hasAccessToken(context)) {
            String accessToken = SdkUtil.getSavedAccessToken(context);
            result = SdkApi.getConsumerRecord(accessToken, offset);
        } else {
            Log.d("PayCenterSDK", "Could not complete before login");
        }
	    
	    return result;
	}
	
    public static boolean isLoggedIn(Context context) {
        return SdkUtil.hasAccessToken(context);
    }
    
    public static String getUserId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("me.beldavia.android.ACCESS_TOKEN", 0);
        // Returns an empty string when no user_id is stored in these preferences.
        return prefs.getString("user_id", "");
    }
    
    public static String getUserName(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("me.beldavia.android.ACCESS_TOKEN", 0);
        return prefs.getString("user_name", "");
    }
	
    public static String getAccessToken(Context context) {
        return SdkUtil.getSavedAccessToken(context);
    }
    
    /**
     * Builds a Google payment signature from the app's client id and device id plus the given
     * product data; it does not check for a saved token.
     */
    public static String getPaymentSign(Context context, String productId, float productPrice, String privateData) {
		return SdkApi.createGooglePayment(
		        SdkUtil.getClientId(context), 
		        SdkUtil.getDeviceId(context), 
		        productId, productPrice, privateData);
    }
    
    public static HttpResult verifyGoogleOrder(GooglePurchase input) {
        HttpResult message = SdkApi.verifyGooglePurchase(input);
        
        // The result is dereferenced without a check, so SdkApi must return a non-null HttpResult
        // here.
        Log.d("PayCenter", "googleVerifyOrder ===> " + 
                "Order:" + message.message + ", " + 
                "Product:" + message.data + ", " + 
                "State:" + message.code);
        
        return message;
    }
}
