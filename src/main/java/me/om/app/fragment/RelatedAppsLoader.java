/*
 * Fetches one page of apps related to the package held in RelatedAppsFragment, sending the package
 * and page number as strings. It writes the request's total count and the list's page count back
 * into that fragment's static fields.
 */
package me.om.app.fragment;

import android.content.Context;

import java.util.List;

import me.beldavia.api.request.RelatedAppsRequest;
import me.beldavia.protobuf.AppListItemProto.AppListItem;
import me.beldavia.protobuf.AppListProto.AppList;

public final class RelatedAppsLoader extends CachedListLoader<AppListItem> {
    private int page = 0;

    public RelatedAppsLoader(Context context, int page) {
        super(context);

        this.page = page;
    }

    @Override
    public List<AppListItem> loadItems() {
        RelatedAppsRequest request = RelatedAppsRequest.create(getContext());
        AppList resultList = (AppList) request.fetch(new String[] {
                String.valueOf(RelatedAppsFragment.appPackage), String.valueOf(page)
        });

        List<AppListItem> apps = null;

        // totalCount is updated even when the result is empty, while pageCount changes only when
        // apps came back.
        RelatedAppsFragment.totalCount = request.getTotalCount();
        
        if (resultList != null && resultList.getAppCount() > 0) {
            RelatedAppsFragment.pageCount = resultList.getPagesCount();
            apps = resultList.getAppList();
            
            if (apps != null && apps.size() > 0) {
                // The first app of each non-empty page is removed, so a page of 10 apps yields 9
                // rows.
                apps.remove(0);
            }
        }

        return apps;
    }
}
