/*
 * Fetches one page of the local top games list with the request arguments offset, "localtop" and
 * "2". It returns the app items, or null when the response is missing or holds no apps. It also
 * publishes the request's total and page counts to AppLocalGamesFragment's static fields.
 */
package me.om.app.fragment;

import android.app.Activity;
import android.content.Context;

import java.util.List;

import me.beldavia.ads.facebook.FacebookAds;
import me.beldavia.api.request.TopAppListRequest;
import me.beldavia.protobuf.AppListItemProto;
import me.beldavia.protobuf.AppListProto;

public final class AppLocalGamesLoader extends CachedListLoader<AppListItemProto.AppListItem> {

    private int offset = 0;
    private Context context;

    public AppLocalGamesLoader(Context context, int offset) {
        super(context);
        this.offset = offset;
        this.context = context;
    }

    @Override
    public final List<AppListItemProto.AppListItem> loadItems() {
        List<AppListItemProto.AppListItem> list = null;
        TopAppListRequest request = TopAppListRequest.create(getContext());
        AppListProto.AppList appListProto = (AppListProto.AppList) request.fetch(new String[]{String.valueOf(
                offset), "localtop", "2"});
        // This is written before the empty check, so the fragment gets the request's total even
        // when no items are returned.
        AppLocalGamesFragment.totalCount = request.getTotalCount();
        if (appListProto != null && appListProto.getAppCount() > 0) {
            AppLocalGamesFragment.pageCount = appListProto.getPagesCount();
            list = appListProto.getAppList();
            // Ads are merged into page 1 only. The Activity cast holds because the fragment passes
            // getActivity() as the context.
            if (offset == 1) {
                list = FacebookAds.insertAppListAds((Activity)context, list);
            }
        }
        return list;
    }

}
