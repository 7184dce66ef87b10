/*
 * Hosts the wallpaper list and drives its multi-select mode. enterSelectMode starts a support
 * action mode with WallpaperActionModeCallback and sets selectMode. The static helpers let that
 * callback delete, select all or reset the flag. Back while selecting clears the selection and
 * ends the action mode instead of leaving. Every list operation looks up the fragment tagged with
 * MyWallpapersFragment's class name and acts only if it is a WallpaperListFragment.
 */
package me.om.app.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.view.ActionMode;
import android.view.KeyEvent;
import android.view.Menu;

import me.om.app.base.FragmentOptions;
import me.om.app.fragment.MyWallpapersFragment;
import me.om.app.fragment.WallpaperListFragment;
import me.beldavia.utility.AnalyticsLogger;

public class MyAppsWallPaperActivity extends ContainerActivity {

    /**
     * Deletes the selected wallpapers and logs one analytics event; nothing happens, not even the
     * event, if the tagged fragment is missing or of another type.
     */
    static void deleteSelected(MyAppsWallPaperActivity activity) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(MyWallpapersFragment.class.getName());
        if (fragment instanceof WallpaperListFragment) {
            ((WallpaperListFragment) fragment).deleteSelected();
            AnalyticsLogger.trackEvent(activity, "myapp_wallpapers", "select_multiple", "delete", 1L);
        }
    }

    static void selectAll(MyAppsWallPaperActivity activity) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(MyWallpapersFragment.class.getName());
        if (fragment instanceof WallpaperListFragment) {
            ((WallpaperListFragment) fragment).toggleSelectAll();
        }
    }

    /**
     * Clears the flag only and returns false; actionMode itself is left as it is.
     */
    static boolean resetSelectMode(MyAppsWallPaperActivity activity) {
        activity.selectMode = false;
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showFragment(MyWallpapersFragment.class, null, MyWallpapersFragment.class.getName(), false, FragmentOptions.DEFAULT);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    public ActionMode actionMode;
    boolean selectMode = false;

    /**
     * While selecting, back only exits select mode and consumes the key; otherwise the default
     * handling runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            if (selectMode) {
                exitSelectMode();
                flag = true;
            } else {
                flag = super.onKeyDown(keyCode, event);
            }
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    /**
     * Clears the marks before ending the action mode; both steps are skipped when the list
     * fragment is not found.
     */
    final void exitSelectMode() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(MyWallpapersFragment.class.getName());
        if (fragment instanceof WallpaperListFragment) {
            ((WallpaperListFragment) fragment).clearSelection();
            finishActionMode();
        }
    }

    public final boolean isSelectMode() {
        return selectMode;
    }

    /**
     * The null check keeps a second call from starting a second action mode or logging a second
     * entry event.
     */
    public final void enterSelectMode() {
        if (actionMode == null) {
            actionMode = startSupportActionMode(new WallpaperActionModeCallback(this));
            selectMode = true;
            AnalyticsLogger.trackEvent(this, "myapp_wallpapers", "select_multiple", "enter_select_multiple", 1L);
        }
    }

    public final void finishActionMode() {
        if (actionMode != null) {
            actionMode.finish();
        }
    }

    /**
     * After a delete the action mode ends, which clears the selection through refreshList.
     */
    public final void onItemsDeleted() {
        finishActionMode();
    }

    /**
     * Redraws the list without selection marks.
     */
    public final void refreshList() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(MyWallpapersFragment.class.getName());
        if (fragment instanceof WallpaperListFragment) {
            ((WallpaperListFragment) fragment).clearSelection();
        }
    }
}
