/*
 * Runs the wallpaper selection action mode. It inflates the wallpaper menu and routes the
 * check-all and delete items to the activity's static helpers. On exit it clears the activity's
 * actionMode, resets selection mode and refreshes the list.
 */
package me.om.app.activity;

import android.support.v7.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import me.om.ax.R;

public final class WallpaperActionModeCallback implements ActionMode.Callback {
	final MyAppsWallPaperActivity activity;
	
	public WallpaperActionModeCallback(MyAppsWallPaperActivity act) {
		super();
		this.activity = act;
	}

	@Override
	public final boolean onCreateActionMode(ActionMode mode, Menu menu) {
		activity.getMenuInflater().inflate(R.menu.menu_my_wallpaper, menu);
		return true;
	}

	@Override
	public final boolean onPrepareActionMode(ActionMode mode, Menu menu) {
		return true;
	}

	@Override
	public final boolean onActionItemClicked(ActionMode mode, MenuItem item) {
		switch (item.getItemId()) {
		case R.id.menu_wallpaper_checkall:
	        MyAppsWallPaperActivity.selectAll(this.activity);
	        break;
        case R.id.menu_wallpaper_delete:
        	MyAppsWallPaperActivity.deleteSelected(this.activity);
        	break;
        default:
        	break;
		}
		// Returns true for every item, including unhandled ids, so each click counts as consumed.
		return true;
	}

	@Override
	public final void onDestroyActionMode(ActionMode mode) {
		this.activity.actionMode = null;
        MyAppsWallPaperActivity.resetSelectMode(this.activity);
        this.activity.refreshList();
	}

}
