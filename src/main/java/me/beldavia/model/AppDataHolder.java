/*
 * Groups a cache key and value with an app list, app details and a page index starting at 0.
 */
package me.beldavia.model;

import me.beldavia.protobuf.AppDetailsProto;
import me.beldavia.protobuf.AppListProto;

public final class AppDataHolder {

	public String cacheKey;
	public AppListProto.AppList appList;
	public String cacheValue;
	public AppDetailsProto.AppDetails appDetails;
	public int pageIndex = 0;

}
