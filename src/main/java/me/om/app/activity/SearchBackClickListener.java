/*
 * Back button for the wallpaper search screen. With an empty fragment back stack it closes the
 * screen; otherwise it pops one entry and shows the default fragment.
 */
package me.om.app.activity;

import android.view.View;

final class SearchBackClickListener
    implements View.OnClickListener
{

    final SearchWallpaperActivity activity;

    SearchBackClickListener(SearchWallpaperActivity searchWallpaperActivity)
    {
        activity = searchWallpaperActivity;
    }

    @Override
    public void onClick(View view)
    {
        if (activity.getSupportFragmentManager().getBackStackEntryCount() == 0)
        {
            activity.finish();
        } else
        {
            try
            {
                // When fromTag is set, the screen closes even though a back stack exists. It also
                // closes when the immediate pop finds nothing to pop. Any exception during the pop
                // is printed and the screen finishes.
                if (activity.fromTag || !activity.getSupportFragmentManager().popBackStackImmediate())
                {
                    activity.finish();
                } else
                {
                    activity.showDefaultFragment();
                }
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
                activity.finish();
            }
        }
    }
}
