/*
 * Click listener that empties the search box by setting its text to null. Any text watcher on that
 * field then sees an empty change, as with a normal edit.
 */
package me.om.app.activity;

import android.view.View;

final class ClearQueryClickListener
    implements View.OnClickListener
{

    final SearchWallpaperActivity activity;

    ClearQueryClickListener(SearchWallpaperActivity searchWallpaperActivity)
    {
        activity = searchWallpaperActivity;
    }

    @Override
    public void onClick(View view)
    {
        activity.searchEdit.setText(null);
    }
}
