/*
 * Holds inventory query results keyed by product id: details in skuDetails and owned purchases in
 * purchases; QueryInventoryCallback looks up the current sku in purchases.
 */
package me.beldavia.sdk.gpv3;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Inventory {

	Map<String, SkuDetails> skuDetails = new HashMap<String, SkuDetails>();
	Map<String, GooglePurchase> purchases = new HashMap<String, GooglePurchase>();

	Inventory() {
	}

	/**
	 * Filters owned purchases by item type such as "inapp"; order follows HashMap iteration, and
	 * an empty list is returned when none match.
	 */
	final List<String> getPurchasedSkus(String itemType) {
		List<String> result = new ArrayList<String>();
		for (GooglePurchase purchase : purchases.values()) {
			if (purchase.itemType.equals(itemType)) {
				result.add(purchase.sku);
			}
		}
		return result;
	}
}
