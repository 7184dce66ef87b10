package me.om.app.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import me.om.ax.R;
import me.om.app.activity.SearchActivity;

/**
 * An activity that shows its screens as fragments in the content frame (R.id.content_frame) of
 * its layout, and opens the search screen for the search box and the search key. Its layouts
 * bring their own toolbar, so it runs on a theme without the window's action bar.
 */
public abstract class FrameActivity extends BaseActivity {

    @Override
    protected int getDefaultTheme() {
        return R.style.AppTheme_NoActionBar;
    }

    /**
     * Shows the fragment of the given class in the content frame, tagged with tag. A fragment
     * already added under that tag is shown again instead of a new one. With addToBackStack, back
     * returns to the fragment shown before. The option says which part of the app asks for the
     * fragment (FragmentOptions); every option shows it the same way.
     */
    public void showFragment(Class<? extends Fragment> clazz, Bundle args, String tag,
            boolean addToBackStack, int option) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment == null || fragment.isRemoving() || !clazz.isInstance(fragment)) {
            fragment = Fragment.instantiate(this, clazz.getName(), args);
        } else if (fragment.isAdded() && fragment.getId() == R.id.content_frame) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.content_frame, fragment, tag);
        if (addToBackStack) {
            transaction.addToBackStack(tag);
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * The search box hands over its re-action extras (or null): the search screen opens with
     * them.
     */
    @Override
    public void onResult(Bundle bundle) {
        startSearch(bundle);
    }

    public void startSearch(Bundle bundle) {
        Intent intent = new Intent(this, SearchActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }
}
