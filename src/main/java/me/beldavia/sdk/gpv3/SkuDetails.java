/*
 * Parses one product-details JSON string, keeping the raw text for toString and copying five
 * fields out; the constructor throws JSONException when the text is not a JSON object.
 */
package me.beldavia.sdk.gpv3;

import org.json.JSONException;
import org.json.JSONObject;

public final class SkuDetails {
	String itemType;
	String productId;
	String type;
	String price;
	String title;
	String description;
	String json;

	public SkuDetails(String itemType, String jsonSkuDetails)
			throws JSONException {
		this.itemType = itemType;
		json = jsonSkuDetails;
		JSONObject o = new JSONObject(json);
		// optString returns an empty string for a missing key, so absent fields become "" rather
		// than null.
		productId = o.optString("productId");
		type = o.optString("type");
		price = o.optString("price");
		title = o.optString("title");
		description = o.optString("description");
	}

	@Override
	public final String toString() {
		return "SkuDetails:" + json;
	}
}
