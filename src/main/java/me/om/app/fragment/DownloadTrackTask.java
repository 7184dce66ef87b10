/*
 * Runnable that performAction submits to a new cached thread pool for items with a nonzero app
 * type; it passes the event name app_search_download and the item id under key pkg to
 * j.a(activity).d().a.
 */
package me.om.app.fragment;

import android.support.v4.app.FragmentActivity;

import java.util.HashMap;
import java.util.Map;

import b.a.a.j;
import me.beldavia.protobuf.AppListItemProto.AppListItem;

final class DownloadTrackTask implements Runnable {
    final SearchResultFragment fragment;
    final AppListItem item;
    
    DownloadTrackTask(SearchResultFragment f, AppListItem it) {
        fragment = f;
        item = it;
    }
    
    @Override
    public final void run() {
        FragmentActivity activity = fragment.getActivity();
        String id = item.getId();
        Map<String, String> params = new HashMap<String, String>();
        params.put("pkg", id);
        j.a(activity).d().a("app_search_download", params);
    }
}
