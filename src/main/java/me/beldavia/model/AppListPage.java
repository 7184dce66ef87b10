/*
 * Pairs a title with an app list and a page index starting at 0.
 */
package me.beldavia.model;

import me.beldavia.protobuf.AppListProto;

public final class AppListPage {

	public String title;
	public AppListProto.AppList appList;
	public int pageIndex = 0;

}
