package me.beldavia.sdk.gpv3;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;

import java.util.ArrayList;

import org.json.JSONException;

/**
 * Talks to the Google Play billing service (API 3): the activity binds it through
 * serviceConnection, then this queries owned purchases, launches a purchase and consumes it.
 * Every call answers from the service; when it is unavailable, so is every result.
 */
final class BillingHelper {
	static final int API_VERSION = 3;
	static final int REQUEST_CODE = 10001;

	Context context;
	IInAppBillingService billingService;
	ServiceConnection serviceConnection;
	boolean setupDone = false;
	boolean mDisposed = false;
	boolean debugLogging = false;
	PurchaseListener purchaseListener;
	String signatureBase64;
	boolean asyncInProgress = false;
	String asyncOperation = "";
	String purchasingItemType;

	BillingHelper(Context ctx, String base64PublicKey) {
		context = ctx.getApplicationContext();
		signatureBase64 = base64PublicKey;
	}

	final void logDebug(String msg) {
		if (debugLogging) {
			Log.d("BillingHelper", msg);
		}
	}

	final void ensureSetupDone(String operation) {
		if (!setupDone) {
			Log.e("BillingHelper", "Illegal state for operation (" + operation + "): IAB helper is not set up.");
			throw new IllegalStateException("IAB helper is not set up. Can't perform operation: " + operation);
		}
	}

	final void startAsyncOperation(String operation) {
		if (asyncInProgress) {
			throw new IllegalStateException("Can't start async operation (" + operation
					+ ") because another async operation(" + asyncOperation + ") is in progress.");
		}
		asyncOperation = operation;
		asyncInProgress = true;
		logDebug("Starting async operation: " + operation);
	}

	final void endAsyncOperation() {
		logDebug("Ending async operation: " + asyncOperation);
		asyncOperation = "";
		asyncInProgress = false;
	}

	final void launchPurchaseFlow(Activity act, String sku, String itemType, PurchaseListener listener,
			String extraData) {
		ensureSetupDone("launchPurchaseFlow");
		startAsyncOperation("launchPurchaseFlow");
		BillingResult result;
		try {
			logDebug("Constructing buy intent for " + sku + ", item type: " + itemType);
			Bundle buyIntentBundle = billingService.getBuyIntent(API_VERSION, context.getPackageName(), sku,
					itemType, extraData);
			int response = getResponseCode(buyIntentBundle);
			if (response != 0) {
				Log.e("BillingHelper", "Unable to buy item, Error response: " + getResponseDesc(response));
				endAsyncOperation();
				result = new BillingResult(response, "Unable to buy item");
				if (listener != null) {
					listener.onPurchaseFinished(result, null);
				}
				return;
			}
			PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
			purchaseListener = listener;
			purchasingItemType = itemType;
			act.startIntentSenderForResult(pendingIntent.getIntentSender(), REQUEST_CODE, new Intent(), 0, 0, 0);
		} catch (Exception e) {
			Log.e("BillingHelper", "Failed to launch the purchase flow for sku " + sku, e);
			endAsyncOperation();
			result = new BillingResult(-1001, "Remote exception while starting purchase flow");
			if (listener != null) {
				listener.onPurchaseFinished(result, null);
			}
		}
	}

	/**
	 * Returns false for results that are not the purchase flow's.
	 */
	final boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode != REQUEST_CODE) {
			return false;
		}
		ensureSetupDone("handleActivityResult");
		endAsyncOperation();
		BillingResult result;
		if (data == null) {
			Log.e("BillingHelper", "Null data in IAB activity result.");
			result = new BillingResult(-1002, "Null data in IAB result");
			if (purchaseListener != null) {
				purchaseListener.onPurchaseFinished(result, null);
			}
			return true;
		}
		int responseCode = getResponseCode(data.getExtras());
		String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
		String dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");
		if (resultCode == Activity.RESULT_OK && responseCode == 0) {
			if (purchaseData == null || dataSignature == null) {
				result = new BillingResult(-1008, "IAB returned null purchaseData or dataSignature");
				if (purchaseListener != null) {
					purchaseListener.onPurchaseFinished(result, null);
				}
				return true;
			}
			GooglePurchase purchase;
			try {
				purchase = new GooglePurchase(purchasingItemType, purchaseData, dataSignature);
			} catch (JSONException e) {
				Log.e("BillingHelper", "Failed to parse purchase data.", e);
				result = new BillingResult(-1002, "Failed to parse purchase data.");
				if (purchaseListener != null) {
					purchaseListener.onPurchaseFinished(result, null);
				}
				return true;
			}
			if (purchaseListener != null) {
				purchaseListener.onPurchaseFinished(new BillingResult(0, "Success"), purchase);
			}
		} else if (resultCode == Activity.RESULT_OK) {
			result = new BillingResult(responseCode, "Problem purchashing item.");
			if (purchaseListener != null) {
				purchaseListener.onPurchaseFinished(result, null);
			}
		} else if (resultCode == Activity.RESULT_CANCELED) {
			result = new BillingResult(-1005, "User canceled.");
			if (purchaseListener != null) {
				purchaseListener.onPurchaseFinished(result, null);
			}
		} else {
			result = new BillingResult(-1006, "Unknown purchase response.");
			if (purchaseListener != null) {
				purchaseListener.onPurchaseFinished(result, null);
			}
		}
		return true;
	}

	/**
	 * Reads the owned in-app purchases.
	 */
	final Inventory queryInventory() throws PurchaseException {
		ensureSetupDone("queryInventory");
		Inventory inventory = new Inventory();
		try {
			String continueToken = null;
			do {
				Bundle ownedItems = billingService.getPurchases(API_VERSION, context.getPackageName(), "inapp",
						continueToken);
				int response = getResponseCode(ownedItems);
				if (response != 0) {
					throw new PurchaseException(response, "Error refreshing inventory (querying owned items).");
				}
				ArrayList<String> purchaseDataList = ownedItems.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
				ArrayList<String> signatureList = ownedItems.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
				if (purchaseDataList != null && signatureList != null) {
					for (int i = 0; i < purchaseDataList.size() && i < signatureList.size(); i++) {
						GooglePurchase purchase = new GooglePurchase("inapp", purchaseDataList.get(i),
								signatureList.get(i));
						inventory.purchases.put(purchase.sku, purchase);
					}
				}
				continueToken = ownedItems.getString("INAPP_CONTINUATION_TOKEN");
			} while (continueToken != null && continueToken.length() > 0);
		} catch (PurchaseException e) {
			throw e;
		} catch (JSONException e) {
			throw new PurchaseException(-1002, "Error parsing JSON response while refreshing inventory.", e);
		} catch (Exception e) {
			throw new PurchaseException(-1001, "Remote exception while refreshing inventory.", e);
		}
		return inventory;
	}

	final void consume(GooglePurchase purchase) throws PurchaseException {
		ensureSetupDone("consume");
		if (!"inapp".equals(purchase.itemType)) {
			throw new PurchaseException(-1010, "Items of type '" + purchase.itemType + "' can't be consumed.");
		}
		if (purchase.token == null || purchase.token.length() == 0) {
			throw new PurchaseException(-1007, "PurchaseInfo is missing token for sku: " + purchase.sku);
		}
		int response;
		try {
			logDebug("Consuming sku: " + purchase.sku + ", token: " + purchase.token);
			response = billingService.consumePurchase(API_VERSION, context.getPackageName(), purchase.token);
		} catch (Exception e) {
			throw new PurchaseException(-1001, "Remote exception while consuming. PurchaseInfo: " + purchase, e);
		}
		if (response != 0) {
			throw new PurchaseException(response, "Error consuming sku " + purchase.sku);
		}
	}

	static int getResponseCode(Bundle b) {
		Object o = b == null ? null : b.get("RESPONSE_CODE");
		if (o == null) {
			return 0;
		} else if (o instanceof Integer) {
			return ((Integer) o).intValue();
		} else if (o instanceof Long) {
			return (int) ((Long) o).longValue();
		}
		return -1002;
	}

	static String getResponseDesc(int code) {
		String[] iabMsgs = ("0:OK/1:User Canceled/2:Unknown/3:Billing Unavailable/4:Item unavailable/"
				+ "5:Developer Error/6:Error/7:Item Already Owned/8:Item not owned").split("/");
		String[] iabhelperMsgs = ("0:OK/-1001:Remote exception during initialization/-1002:Bad response received/"
				+ "-1003:Purchase signature verification failed/-1004:Send intent failed/-1005:User cancelled/"
				+ "-1006:Unknown purchase response/-1007:Missing token/-1008:Unknown error/"
				+ "-1009:Subscriptions not available/-1010:Invalid consumption attempt").split("/");
		if (code <= -1000) {
			int index = -1000 - code;
			if (index >= 0 && index < iabhelperMsgs.length) {
				return iabhelperMsgs[index];
			}
			return String.valueOf(code) + ":Unknown IAB Helper Error";
		} else if (code < 0 || code >= iabMsgs.length) {
			return String.valueOf(code) + ":Unknown";
		}
		return iabMsgs[code];
	}
}
