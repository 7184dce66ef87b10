/*
 * Mutable record of one purchase (state, order id, item id, name, money and pay time) with getters
 * and setters and a toString.
 */
package me.beldavia.sdk.model;

public final class Purchase {

	private int state;
	private String orderId;
	private String itemId;
	private String itemName;
	private int money;
	private long payTime;

	public final int getState() {
		return state;
	}

	public final void setState(int state) {
		this.state = state;
	}

	public final String getOrderId() {
		return orderId;
	}

	public final void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	/**
	 * itemId has a setter but no getter; it is visible only through toString.
	 */
	public final void setItemId(String itemId) {
		this.itemId = itemId;
	}

	public final int getMoney() {
		return money;
	}

	public final void setMoney(int money) {
		this.money = money;
	}

	public final long getPayTime() {
		return payTime;
	}

	public final void setPayTime(long payTime) {
		this.payTime = payTime;
	}

	public final String getItemName() {
		return itemName;
	}

	public final void setItemName(String itemName) {
		this.itemName = itemName;
	}

	@Override
	public final String toString() {
		// state is left out of the text, and null strings print as "null".
		return "Purchase [" + "orderId : " + orderId + ""
				+ ", " + " itemId : " + itemId + ""
				+ ", " + " itemName : " + itemName + ""
				+ ", " + " money : " + money + ""
				+ ", " + " payTime : " + payTime + "]";
	}
}
