/*
 * Mutable record of one recharge: order id, pay type, currency, amount, three coin counts, pay
 * time and title, each with a getter and setter, plus a toString that lists every field.
 */
package me.beldavia.sdk.model;

public final class Recharge {

	private String orderId;
	/**
	 * payType is an int here, unlike the String payType held by PaymentParams.
	 */
	private int payType;
	private String currency;
	/**
	 * amount is a float while the coin counts are ints; a float cannot hold a value such as 0.1
	 * exactly, so sums of amounts can drift.
	 */
	private float amount;
	private int mcoins;
	private int extraMcoins;
	private int moreMcoins;
	private long payTime;
	private String title;

	public final String getOrderId() {
		return orderId;
	}

	public final void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public final int getPayType() {
		return payType;
	}

	public final void setPayType(int payType) {
		this.payType = payType;
	}

	public final String getCurrency() {
		return currency;
	}

	public final void setCurrency(String currency) {
		this.currency = currency;
	}

	public final float getAmount() {
		return amount;
	}

	public final void setAmount(float amount) {
		this.amount = amount;
	}

	public final int getMcoins() {
		return mcoins;
	}

	public final void setMcoins(int mcoins) {
		this.mcoins = mcoins;
	}

	public final int getExtraMcoins() {
		return extraMcoins;
	}

	public final void setExtraMcoins(int extraMcoins) {
		this.extraMcoins = extraMcoins;
	}

	public final int getMoreMcoins() {
		return moreMcoins;
	}

	public final void setMoreMcoins(int moreMcoins) {
		this.moreMcoins = moreMcoins;
	}

	public final long getPayTime() {
		return payTime;
	}

	public final void setPayTime(long payTime) {
		this.payTime = payTime;
	}

	public final String getTitle() {
		return title;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	@Override
	public final String toString() {
		// Builds a bracketed field list; null strings show as "null" and the float amount uses
		// Java's default formatting, so 4.99f prints as 4.99.
		return "Recharge [orderId : " + orderId + ""
				+ ", " + " payType : " + payType + ""
				+ ", " + " currency : " + currency + ""
				+ ", " + " amount : " + amount + ""
				+ ", " + " mcoins : " + mcoins + ""
				+ ", " + " extraMcoins : " + extraMcoins + ""
				+ ", " + " moreMcoins : " + moreMcoins + ""
				+ ", " + " payTime : " + payTime + ""
				+ ", " + " title : " + title + "]";
	}
}
