/*
 * Holds a local APK with its type, category and size; toString prints all four fields.
 */
package me.beldavia.model;

public final class HomeNoNetworkListItem {
	public int type;
	public int category;
	public LocalApkInfo apkBean;
	public int apkSize;
	@Override
	public final String toString() {
		return "HomeNoNetworkListItem [apkBean=" + apkBean + ", type=" + type
				+ ", category=" + category + ", apkSize=" + apkSize + "]";
	}
	
	
}
