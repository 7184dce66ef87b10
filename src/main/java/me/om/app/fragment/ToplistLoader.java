/*
 * Loads one page of the local toplist with the arguments offset, "localtop" and "0". It records
 * the total and page counts in AppLocalToplistFragment's static fields and returns the app items,
 * or null when none arrive. A ToplistLoadCallback is registered so a first-page result also
 * reaches the fragment through the handler.
 */
package me.om.app.fragment;

import android.content.Context;
import android.os.Handler;

import java.util.List;

import me.beldavia.api.request.TopAppListRequest;
import me.beldavia.protobuf.AppListItemProto;
import me.beldavia.protobuf.AppListProto;

public final class ToplistLoader extends CachedListLoader<AppListItemProto.AppListItem> {

    /**
     * Package-visible, like handler, because ToplistLoadCallback reads both; it holds the page
     * number from createLoader.
     */
    int offset = 0;
    Handler handler;

    public ToplistLoader(Handler handler, Context context, int offset) {
        super(context);
        this.offset = offset;
        this.handler = handler;
    }

    @Override
    public final List<AppListItemProto.AppListItem> loadItems() {
        List<AppListItemProto.AppListItem> list = null;
        TopAppListRequest request = TopAppListRequest.create(getContext());
        // Registered before fetch, so the request already has the callback when the fetch runs.
        request.setCallback(new ToplistLoadCallback(this));
        // The boolean passed to fetch is true only for page 1, the same page the callback acts on.
        AppListProto.AppList appListProto = (AppListProto.AppList) request.fetch(offset == 1,
                new String[]{String.valueOf(offset), "localtop", "0"});
        AppLocalToplistFragment.totalCount = request.getTotalCount();
        if (appListProto != null && appListProto.getAppCount() > 0) {
            AppLocalToplistFragment.pageCount = appListProto.getPagesCount();
            list = appListProto.getAppList();
        }
        return list;
    }

}
