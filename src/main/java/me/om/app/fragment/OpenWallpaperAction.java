/*
 * Callback for the wallpaper menu entry; unlike the other open actions it first logs a
 * my_apps_main click event through AnalyticsLogger, then starts MyAppsWallPaperActivity with an
 * explicit Intent built from the fragment's activity.
 */
package me.om.app.fragment;

import android.content.Intent;

import me.om.app.activity.MyAppsWallPaperActivity;
import me.beldavia.model.ActionCallback;
import me.beldavia.utility.AnalyticsLogger;

final class OpenWallpaperAction implements ActionCallback {
    final MyAppsMainFragment fragment;

    OpenWallpaperAction(MyAppsMainFragment instance) {
        super();
        fragment = instance;
    }

    @Override
    public final void onAction() {
        AnalyticsLogger.trackEvent(fragment.getActivity(), "my_apps_main",
                "click_button", "myapp_wallpapers", 1L);
        Intent intent = new Intent(fragment.getActivity(),
                MyAppsWallPaperActivity.class);
        fragment.startActivity(intent);
    }
}
