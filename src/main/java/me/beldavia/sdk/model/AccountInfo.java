/*
 * Plain holder for an account's mcoins balance, with a getter, a setter and a bracketed toString.
 */
package me.beldavia.sdk.model;

public final class AccountInfo {
	private int mcoins;

	public final int getMcoins() {
		return mcoins;
	}

	public final void setMcoins(int mcoins) {
		this.mcoins = mcoins;
	}

	@Override
	public final String toString() {
		return "AccountInfo [" + "mcoins : " + mcoins + "]";
	}
}
