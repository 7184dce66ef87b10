package me.om.app.base;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.text.TextUtils;
import android.view.MenuItem;

import me.om.ax.R;
import me.om.app.fragment.SideMenuFragment;
import me.beldavia.api.request.DownloadEventTracker;

/**
 * A frame activity inside a drawer layout: the toolbar, the no-network reminder and the content
 * frame, with SideMenuFragment in the drawer. Intents from widgets and notifications name a
 * fragment to open ("class", with its arguments such as DEFAULT_PAGE in the extras) or carry a
 * search:// link that opens the search screen.
 */
public abstract class BaseSlidingFragmentActivity extends FrameActivity {

    ActionBarDrawerToggle drawerToggle;
    private DrawerLayout drawerLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sliding);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.drawer_open,
                R.string.drawer_close);
        drawerLayout.setDrawerListener(new DrawerListenerProxy(this));

        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager.findFragmentByTag(SideMenuFragment.class.getName()) == null) {
            fragmentManager.beginTransaction()
                    .replace(R.id.side_menu_frame, new SideMenuFragment(), SideMenuFragment.class.getName())
                    .commitAllowingStateLoss();
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        drawerToggle.syncState();
        // After the subclass has shown its own content, so what the intent names comes on top.
        if (savedInstanceState == null) {
            openIntentTarget(getIntent());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        openIntentTarget(intent);
    }

    private void openIntentTarget(Intent intent) {
        if (intent == null) {
            return;
        }
        String className = intent.getStringExtra("class");
        if (!TextUtils.isEmpty(className)) {
            try {
                Class<? extends Fragment> clazz = Class.forName(className).asSubclass(Fragment.class);
                showFragment(clazz, intent.getExtras(), className, true, FragmentOptions.DEFAULT_TAB);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (ClassCastException e) {
                e.printStackTrace();
            }
        }
        Uri data = intent.getData();
        if (data != null && "search".equals(data.getScheme())) {
            startSearch(DownloadEventTracker.createReActionBundle(data.getHost()));
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (drawerToggle.onOptionsItemSelected(menuItem)) {
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /** Locks the drawer closed (and hides its indicator) or lets it open again. */
    public final void setDrawerEnabled(boolean enabled) {
        if (drawerLayout == null) {
            return;
        }
        drawerLayout.setDrawerLockMode(enabled ? DrawerLayout.LOCK_MODE_UNLOCKED
                : DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        drawerToggle.setDrawerIndicatorEnabled(enabled);
    }

    public final void openDrawer() {
        drawerLayout.openDrawer(GravityCompat.START);
    }

    public final void closeDrawer() {
        drawerLayout.closeDrawer(GravityCompat.START);
    }

    /** Brings the drawer indicator in line with the drawer's state. */
    public final void refreshDrawer() {
        drawerToggle.syncState();
    }

    /** The home content is back on screen: the side menu highlights Home again. */
    public final void onFragmentResumed() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(SideMenuFragment.class.getName());
        if (fragment instanceof SideMenuFragment) {
            ((SideMenuFragment) fragment).resetSelection();
        }
    }
}
