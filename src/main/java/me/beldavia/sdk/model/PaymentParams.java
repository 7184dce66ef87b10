/*
 * Holds order id, item id, pay type and return URL as strings set through setters; the class has
 * no getters.
 */
package me.beldavia.sdk.model;

public final class PaymentParams {

	private String orderId;
	private String itemId;
	private String payType;
	private String returnUrl;

	public final void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public final void setItemId(String itemId) {
		this.itemId = itemId;
	}

	public final void setPayType(String payType) {
		this.payType = payType;
	}

	public final void setReturnUrl(String returnUrl) {
		this.returnUrl = returnUrl;
	}
}
