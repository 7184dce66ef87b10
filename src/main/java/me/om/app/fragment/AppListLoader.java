/*
 * Loads one page of app details. It picks the package names for that page, builds a sync list from
 * them and requests the apps from the server through AppSyncRequest. As a side effect it publishes
 * the server's page count to SyncDownloadFragment.totalPages.
 */
package me.om.app.fragment;

import android.content.Context;

import java.util.List;

import me.beldavia.api.request.AppSyncRequest;
import me.beldavia.json.JsonArray;
import me.beldavia.protobuf.AppListItemProto;
import me.beldavia.protobuf.AppListProto;

public final class AppListLoader extends CachedListLoader<AppListItemProto.AppListItem> {
    public AppListLoader(Context context, List<String> packageNames,
            int page, int pageSize) {
        super(context);
        this.page = page;
        this.ids = packageNames;
        this.pageSize = pageSize;
    }

    @Override
    public final List<AppListItemProto.AppListItem> loadItems() {
        // Pages are 1-based and fixed at 20 names, whatever pageSize holds; for 45 names, page 3
        // gives start 40, end 60 and count clamped to 45.
        int start = (page - 1) * 20;
        int end = start + 20;
        int count = end > ids.size() ? ids.size() : end;
        JsonArray list = SyncDownloadFragment.buildSyncList(ids, start, count);
        AppListProto.AppList appList =
                AppSyncRequest.syncApps(getContext(), list, page);

        // A missing or empty response yields null rather than an empty list, and totalPages is
        // then left unchanged.
        if (appList != null && appList.getAppCount() > 0) {
            SyncDownloadFragment.totalPages = appList.getPagesCount();
            return appList.getAppList();
        } else
            return null;
    }
    
    private int page = 0;
    private int pageSize = 0;
    private List<String> ids;
}
