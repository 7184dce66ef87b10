/*
 * Prepares the search box. If restoring is requested and the saved keyword is non-empty, the
 * keyword goes back into the field; otherwise the field gets the search-wallpapers hint.
 * resetSearchBox runs whenever restoring was requested, even if the keyword was empty.
 */
package me.om.app.activity;

import me.om.ax.R;

final class SearchInitRunnable
    implements Runnable
{

    final SearchWallpaperActivity activity;

    SearchInitRunnable(SearchWallpaperActivity searchWallpaperActivity)
    {
        activity = searchWallpaperActivity;
    }

    @Override
    public final void run()
    {
        if (activity.restoreKeywords && activity.keyword != null && activity.keyword.length() > 0)
            activity.searchEdit.setText(activity.keyword);
        else
            activity.searchEdit.setHint(activity.getString(R.string.search_wallpapers));
        if (activity.restoreKeywords)
            activity.resetSearchBox();
    }
}
