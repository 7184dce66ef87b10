package me.om.app.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import me.om.ax.R;
import me.om.app.base.FragmentOptions;
import me.om.app.fragment.ImageUploadFragment;

/**
 * Uploads a picked picture (ImageUploadFragment), with the intent's extras (imgUrl, ActivityId,
 * ActivityTitle) as its arguments. The send item stays off until the picture is uploaded; send,
 * Up and back go to the fragment.
 */
public class ImageShareUploadActivity extends ContainerActivity {
    private MenuItem sendItem;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showFragment(ImageUploadFragment.class, getIntent().getExtras(), ImageUploadFragment.class.getName(), false, FragmentOptions.DEFAULT);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.menu_upload, menu);
        sendItem = menu.findItem(R.id.menu_send);
        sendItem.setEnabled(false);
        return true;
    }

    public MenuItem getSendItem() {
        return sendItem;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Handled by the fragment: send, and leaving (which asks before discarding).
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Fragment fragment = getUploadFragment();
        if (keyCode == KeyEvent.KEYCODE_BACK && fragment != null) {
            return ((ImageUploadFragment) fragment).onBackKey(keyCode);
        }
        return super.onKeyDown(keyCode, event);
    }

    private Fragment getUploadFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(ImageUploadFragment.class.getName());
        return fragment instanceof ImageUploadFragment ? fragment : null;
    }
}
