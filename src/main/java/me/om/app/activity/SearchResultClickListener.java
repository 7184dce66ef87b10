/*
 * When a suggestion is tapped, calls search with that suggestion's text, 2 and false. It then
 * reports the pick on a new thread, so the report does not run on the thread handling the click.
 */
package me.om.app.activity;

import android.view.View;
import android.widget.AdapterView;

final class SearchResultClickListener
    implements AdapterView.OnItemClickListener
{

    final SearchWallpaperActivity activity;

    SearchResultClickListener(SearchWallpaperActivity searchWallpaperActivity)
    {
        activity = searchWallpaperActivity;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int i, long l)
    {
        String s = activity.adapter.getSuggestion(i);
        activity.search(s, 2, false);
        (new Thread(new SearchResultReportRunnable(this, s))).start();
    }
}
