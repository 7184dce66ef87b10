/*
 * Counted list of Purchase entries; count is stored apart from the list, so it need not equal
 * purchases.size().
 */
package me.beldavia.sdk.model;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class PurchaseList {
	private int count = 0;
	private List<Purchase> purchases = new ArrayList<Purchase>();

	public final int getCount() {
		return count;
	}

	public final void setCount(int count) {
		this.count = count;
	}

	public final List<Purchase> getPurchases() {
		return purchases;
	}

	public final void setPurchases(List<Purchase> purchases) {
		this.purchases = purchases;
	}

	@Override
	public final String toString() {
		// Logs every entry at debug level as a side effect and returns only the list size, e.g.
		// "3"; count is not used here.
		for (Purchase purchase : purchases) {
			Log.d("PurchaseList", purchase.toString());
		}
		return String.valueOf(purchases.size());
	}
}
