package me.beldavia.sdk.gpv3;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One Google Play purchase: the purchase JSON the billing service returns, parsed once, and its
 * signature. The server verifies both (getData, getSignature).
 */
public final class GooglePurchase {
	String itemType;
	String orderId;
	String sku;
	String developerPayload;
	String token;
	String originalJson;
	String signature;

	public GooglePurchase(String itemType, String jsonPurchaseInfo, String signature)
			throws JSONException {
		this.itemType = itemType;
		this.originalJson = jsonPurchaseInfo;
		JSONObject o = new JSONObject(originalJson);
		orderId = o.optString("orderId");
		sku = o.optString("productId");
		developerPayload = o.optString("developerPayload");
		token = o.optString("token", o.optString("purchaseToken"));
		this.signature = signature;
	}

	public final String getData() {
		return originalJson;
	}

	public final String getSignature() {
		return signature;
	}

	@Override
	public final String toString() {
		return "PurchaseInfo(type:" + itemType + "):" + originalJson;
	}
}
