/*
 * Holds a count and a list of Recharge entries; the count is set separately and is not derived
 * from the list's size.
 */
package me.beldavia.sdk.model;

import java.util.ArrayList;
import java.util.List;

public final class RechargeList {
	private int count = 0;
	private List<Recharge> recharges = new ArrayList<Recharge>();

	public final int getCount() {
		return count;
	}

	public final void setCount(int count) {
		this.count = count;
	}

	public final List<Recharge> getRecharges() {
		return recharges;
	}

	/**
	 * The given list is stored as is, so later changes by the caller show through, and null is
	 * accepted.
	 */
	public final void setRecharges(List<Recharge> recharges) {
		this.recharges = recharges;
	}
}
