/*
 * Fetches search suggestions for one query through the activity's adapter in doInBackground, then
 * hands them back to that adapter in onPostExecute. The adapter is checked in both steps because
 * it may be null. A null or empty result clears the suggestions rather than leaving older ones
 * shown.
 */
package me.om.app.activity;

import java.util.List;

import me.beldavia.utility.BackgroundTask;

final class SearchQueryTask extends BackgroundTask
{

    final SearchWallpaperActivity activity;

    SearchQueryTask(SearchWallpaperActivity searchWallpaperActivity)
    {
        activity = searchWallpaperActivity;
    }

    @Override
    protected final Object doInBackground(Object params[])
    {
        String[] queries = (String[])params;
        if (activity.adapter != null)
            return activity.adapter.lookup(queries[0]);
        else
            return null;
    }

    @Override
    protected final void onPostExecute(Object obj)
    {
        List list = (List)obj;
        if (activity.adapter != null)
        {
            if (list != null && list.size() > 0)
                activity.adapter.setSuggestions(list);
            else
                activity.adapter.setSuggestions((List)null);
            activity.adapter.notifyDataSetChanged();
        }
    }
}
