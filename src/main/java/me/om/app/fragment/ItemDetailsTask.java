/*
 * Runnable submitted by SearchResultItemClickListener for items with a nonzero app type; off the
 * UI thread it passes the event app_search_details and the item id under key pkg to
 * j.a(activity).d().a, reaching the activity through the listener's fragment.
 */
package me.om.app.fragment;

import android.support.v4.app.FragmentActivity;

import java.util.HashMap;
import java.util.Map;

import b.a.a.j;
import me.beldavia.protobuf.AppListItemProto.AppListItem;

final class ItemDetailsTask implements Runnable {
    final SearchResultItemClickListener itemHandler;
    final AppListItem item;
    
    ItemDetailsTask(SearchResultItemClickListener h, AppListItem it) {
        itemHandler = h;
        item = it;
    }
    
    @Override
    public final void run() {
        FragmentActivity activity = itemHandler.fragment.getActivity();
        String id = item.getId();
        Map<String, String> params = new HashMap<String, String>();
        params.put("pkg", id);
        j.a(activity).d().a("app_search_details", params);
    }
}
