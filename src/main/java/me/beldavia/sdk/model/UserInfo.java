/*
 * Holds a user's uid, name and icon as strings; only uid has a getter, while name and icon are
 * visible only through toString.
 */
package me.beldavia.sdk.model;

public final class UserInfo {
	private String uid;
	private String name;
	private String icon;

	public final String getUid() {
		return uid;
	}

	public final void setUid(String uid) {
		this.uid = uid;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final void setIcon(String icon) {
		this.icon = icon;
	}

	@Override
	public final String toString() {
		return "UserInfo [" + "uid : " + uid + ", name : " + name + ""
				+ ", " + " icon : " + icon + "]";
	}
}
