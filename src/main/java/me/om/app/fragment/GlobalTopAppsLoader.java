/*
 * Fetches one page of the "topdownload" list with the type value "1" for GlobalTopAppsFragment. It
 * writes the total after every fetch and the page count only when apps were returned. On page
 * index 1 it inserts ads into the list.
 */
package me.om.app.fragment;

import android.app.Activity;
import android.content.Context;

import java.util.List;

import me.beldavia.api.request.TopAppListRequest;
import me.beldavia.ads.facebook.FacebookAds;
import me.beldavia.protobuf.AppListItemProto.AppListItem;
import me.beldavia.protobuf.AppListProto.AppList;

public final class GlobalTopAppsLoader extends CachedListLoader<AppListItem>{
    private int pageIndex = 0;
    /**
     * Needed as an Activity for ad insertion. The fragment passes getActivity().
     */
    private Context context;
    public GlobalTopAppsLoader(Context context, int pageIndex) {
		super(context);
		this.pageIndex = pageIndex;
		this.context =context;
	}

	@Override
    public final List<AppListItem> loadItems(){
		Context c = getContext();
		TopAppListRequest request = TopAppListRequest.create(c);
        AppList responseData = (AppList) request.fetch(new String[]{String.valueOf(pageIndex), "topdownload", "1"});

        // Set even when the response is null or empty.
        GlobalTopAppsFragment.totalCount = request.getTotalCount();

        List<AppListItem> appList = null;
        // Without apps, the method returns null and the shared page count keeps its previous
        // value.
        if(responseData != null && responseData.getAppCount()>0){
            GlobalTopAppsFragment.pageCount = responseData.getPagesCount();
            appList= responseData.getAppList();
            if (pageIndex == 1)
            appList= FacebookAds.insertAppListAds((Activity)context, appList);
        }

        
        return appList;
    }
}
