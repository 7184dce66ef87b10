/*
 * Fetches one page of apps by the developer of SameDevAppsFragment.packageName and returns them,
 * or null. It writes the total count and page count back to that fragment's static fields.
 */
package me.om.app.fragment;

import android.content.Context;

import java.util.List;

import me.beldavia.api.request.DeveloperAppsRequest;
import me.beldavia.protobuf.AppListItemProto;
import me.beldavia.protobuf.AppListProto;

public final class SameDevAppsLoader extends CachedListLoader<AppListItemProto.AppListItem> {

    private int page = 0;

    public SameDevAppsLoader(final Context context, int type_) {
        super(context);
        page = type_;


    }

    @Override
    public final List<AppListItemProto.AppListItem> loadItems() {

        final DeveloperAppsRequest request = DeveloperAppsRequest.forDeveloper(getContext());
        // String.valueOf turns a null package name into the text "null".
        AppListProto.AppList responseBean = (AppListProto.AppList) request.fetch(String.valueOf(SameDevAppsFragment.packageName),String.valueOf(page));
        SameDevAppsFragment.totalCount = request.getTotalCount();
        if (responseBean != null && responseBean.getAppCount() > 0) {
            // The page count changes only on a non-empty response. Otherwise the loader returns
            // null and leaves the count alone.
            SameDevAppsFragment.pageCount = responseBean.getPagesCount();
            return responseBean.getAppList();
        }
        return null;
    }
}
