package me.om.app.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.PopupMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import me.om.ax.R;
import me.om.app.base.BaseActivityImageActivity;
import me.om.app.base.FragmentOptions;
import me.om.app.fragment.ActivityImageFragment;

/**
 * A photo contest's pictures (ActivityImageFragment), with the intent's extras (ActivityId,
 * ActivityTitle) as its arguments; the sort item offers newest, popularity and score.
 */
public class ImageActivityImageActivity extends BaseActivityImageActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showFragment(ActivityImageFragment.class, getIntent().getExtras(), ActivityImageFragment.class.getName(), false, FragmentOptions.DEFAULT);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        this.getMenuInflater().inflate(R.menu.menu_image_sort, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.menu_sort) {
            View anchor = findViewById(R.id.menu_sort);
            PopupMenu popupMenu = new PopupMenu(this, anchor != null ? anchor : findViewById(R.id.toolbar));
            popupMenu.getMenuInflater().inflate(R.menu.image_sort_popup, popupMenu.getMenu());
            popupMenu.setOnMenuItemClickListener(new ImageSortMenuListener(this));
            popupMenu.show();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /** Shows the pictures in the given order: 0 popularity, 1 newest, 2 score. */
    final void applySort(int sort) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(ActivityImageFragment.class.getName());
        if (fragment instanceof ActivityImageFragment) {
            ((ActivityImageFragment) fragment).setFilterId(sort);
        }
    }

    @Override
    protected void onShareSelectorShown() {
    }

    @Override
    protected String getShareType() {
        return "functions_home_picshowlistpage";
    }
}
