/*
 * Runnable that reports a picked suggestion to WallpaperSearchRequest.reportStat with the codes 5
 * and 1. It reaches the activity through its owning click listener.
 */
package me.om.app.activity;

import me.beldavia.api.request.WallpaperSearchRequest;

final class SearchResultReportRunnable
    implements Runnable
{

    final SearchResultClickListener owner;
    private String query;

    SearchResultReportRunnable(SearchResultClickListener searchResultClickListener, String s)
    {
        owner = searchResultClickListener;
        query = s;
    }

    @Override
    public final void run()
    {
        WallpaperSearchRequest.reportStat(owner.activity, 5, 1, new String[] {
            query
        });
    }
}
