/*
 * Loads one page of a single country's app list from the "global/apptoplist" request, passing the
 * page index and country id as its two parameters. The counts from each fetch are written into
 * CountryAppListFragment's static fields, which the fragment's getters then read.
 */
package me.om.app.fragment;

import android.content.Context;

import java.util.List;

import me.beldavia.api.request.CountryAppListRequest;
import me.beldavia.protobuf.AppListItemProto.AppListItem;
import me.beldavia.protobuf.AppListProto.AppList;

public final class CountryAppListLoader extends CachedListLoader<AppListItem>{
    private int pageIndex = 0;
    private String countryId;
    public CountryAppListLoader(Context context, int pageIndex, String id) {
		super(context);
		this.pageIndex = pageIndex;
		this.countryId = id;
	}

	@Override
    public final List<AppListItem> loadItems(){
		Context c = getContext();
        CountryAppListRequest request = new CountryAppListRequest(c, "global/apptoplist");
        AppList responseData = (AppList) request.fetch(new String[]{String.valueOf(pageIndex), countryId});
        
        // Stored before the response is checked, so a null or empty response still overwrites the
        // shared total.
        CountryAppListFragment.totalCount = request.getTotalCount();
        List<AppListItem> appList = null;
        // pageCount changes only when at least one app came back. Otherwise it keeps its previous
        // value and the method returns null.
        if(responseData != null && responseData.getAppCount()>0){
            CountryAppListFragment.pageCount = responseData.getPagesCount();
            appList= responseData.getAppList();
      
        }
        
        return appList;
    }

}
