/*
 * Maps the image list's sort popup choices to applySort codes and logs each choice. Newest uses 1,
 * popularity uses 0 and score uses 2.
 */
package me.om.app.activity;

import android.view.MenuItem;

import me.om.ax.R;
import me.beldavia.utility.AnalyticsLogger;

final class ImageSortMenuListener
    implements android.support.v7.widget.PopupMenu.OnMenuItemClickListener
{

    final ImageActivityImageActivity activity;

    ImageSortMenuListener(ImageActivityImageActivity imageActivityImageActivity)
    {
        activity = imageActivityImageActivity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem)
    {
        switch (menuItem.getItemId())
        {
        // Unknown items return false so the menu treats the click as unhandled.
        default:
            return false;

        case R.id.menu_newest: 
            activity.applySort(1);
            AnalyticsLogger.trackEvent(activity, "functions_home_picshowlistpage", "Sortclick", "newlist", 1L);
            return true;

        case R.id.menu_popularity: 
            activity.applySort(0);
            AnalyticsLogger.trackEvent(activity, "functions_home_picshowlistpage", "Sortclick", "hotlist", 1L);
            return true;

        // The score case breaks out of the switch instead of returning, so its logging and its
        // true result come after the switch. It is the only case that reaches those lines.
        case R.id.menu_score: 
            activity.applySort(2);
            break;
        }
        AnalyticsLogger.trackEvent(activity, "functions_home_picshowlistpage", "Sortclick", "score", 1L);
        return true;
    }
}
