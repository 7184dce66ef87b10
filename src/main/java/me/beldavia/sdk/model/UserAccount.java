/*
 * Groups a display name, an integer type and a RequestParams account object, each exposed through
 * a plain getter and setter with no validation.
 */
package me.beldavia.sdk.model;

import me.beldavia.sdk.RequestParams;

public final class UserAccount {
	private String name;
	private RequestParams account;
	private int type;

	public final String getName() {
		return name;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final RequestParams getAccount() {
		return account;
	}

	public final void setAccount(RequestParams account) {
		this.account = account;
	}

	public final int getType() {
		return type;
	}

	public final void setType(int type) {
		this.type = type;
	}
}
