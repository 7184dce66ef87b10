/*
 * Click listener for the search action button that runs the activity's submitSearch, whichever
 * view was clicked.
 */
package me.om.app.activity;

import android.view.View;

final class SearchActionClickListener
    implements View.OnClickListener
{

    final SearchWallpaperActivity activity;

    SearchActionClickListener(SearchWallpaperActivity searchWallpaperActivity)
    {
        activity = searchWallpaperActivity;
    }

    @Override
    public void onClick(View view)
    {
        activity.submitSearch();
    }
}
