/*
 * Base for the app's action-bar activities. onCreate applies a theme first, measures the screen
 * while the stored size is zero, creates the shared image loader, and logs either first_launch or
 * an active event at most once per 30 minutes. Menu items and the search key go through an
 * AppActions controller created on first use. When the task root stops or is destroyed, it calls
 * h() and c() on the loader. Subclasses implement startSearch and may override getDefaultTheme.
 */
package me.om.app.base;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.d.a.b.f_2;

import me.om.ax.R;
import me.om.app.activity.MainActivity;
import me.om.app.activity.SettingsActivity;
import me.om.ax.search.SearchCallback;
import me.beldavia.request.ApiRequest;
import me.beldavia.utility.BeldaViaUtils;

public abstract class BaseActivity extends ActionBarActivity implements SearchCallback {
    /**
     * Holds EXTRA_THEME_ID when it is positive, otherwise getDefaultTheme(). A value of 0 or less
     * was never applied.
     */
    private int themeId;
    /**
     * Other classes read this field directly and see null until getSearchController has run, and
     * again after onDestroy.
     */
    public AppActions searchController;
    protected f_2 imageLoader;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        boolean set_theme = false;
        if (intent != null) {
            themeId = intent.getIntExtra("EXTRA_THEME_ID", 0);
            if (themeId > 0) {
                setTheme(themeId);
                set_theme = true;
            }
        }
        if (!set_theme) {
            themeId = getDefaultTheme();
            if (themeId > 0) {
                setTheme(themeId);
            }
        }
        // The theme is set before super.onCreate because Android applies a theme only if it is set
        // before views are created.
        super.onCreate(savedInstanceState);

        // Measuring runs only while either static dimension is still 0, so later activities reuse
        // the stored size.
        if (BeldaViaUtils.screenWidth == 0 || BeldaViaUtils.screenHeight == 0) {
            BeldaViaUtils.getRealScreenSize(this);
            ApiRequest.clearDeviceInfo();
        }

        this.getImageLoader();

        SharedPreferences preferences = getSharedPreferences("BELDAVIA", 0);

        // log the first launch once, afterwards the active status
        if (!Boolean.valueOf(preferences.getBoolean("OMA_INIT_OLD_VERSION", false))) {
            b.a.a.j.a(this).d().a("first_launch", null);
            preferences.edit().putBoolean("OMA_INIT_OLD_VERSION", true).commit();
        } else {
            // A missing ACTIVE_LOG_LASTTIME reads as 0, so the first onCreate after first_launch
            // always logs active.
            final long lastLogedTime = preferences.getLong("ACTIVE_LOG_LASTTIME", 0);
            final long now = System.currentTimeMillis();
            //log active status after 30 minutes
            if (now - lastLogedTime > 1800000L) {
                b.a.a.j.a(this).d().a("active", null);
                preferences.edit().putLong("ACTIVE_LOG_LASTTIME", System.currentTimeMillis()).commit();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only the task root calls h() and c() on the loader; activities opened on top of it leave
        // the loader alone.
        if (this.imageLoader != null && this.isTaskRoot()) {
            this.imageLoader.h();
            this.imageLoader.c();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.searchController = null;
        if (this.imageLoader != null && this.isTaskRoot()) {
            this.imageLoader.h();
            this.imageLoader.c();
        }
        System.gc();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.getSearchController();
        this.getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                FragmentManager fragmentManager = this.getSupportFragmentManager();
                // Up first pops a fragment. With an empty back stack, MainActivity or any non-root
                // activity finishes, while a root activity that is not MainActivity opens the main
                // activity instead.
                if (fragmentManager.getBackStackEntryCount() > 0) {
                    fragmentManager.popBackStackImmediate();
                } else if (this instanceof MainActivity || this.isTaskRoot() == false) {
                    this.finish();
                } else {
                    this.getSearchController().openMainActivity();
                }
                break;
            case R.id.menu_search: {
                this.startSearch(null);
                break;
            }
            case R.id.menu_settings: {
                this.startActivity(new Intent(this, SettingsActivity.class));
                break;
            }
            case R.id.menu_refresh:
            // No action here; these ids return false, so the fragments get them.
            case R.id.menu_share: {
                return false;
            }
            case R.id.menu_share_1mobile: {
                this.getSearchController().shareMarketApp();
                break;
            }
            case R.id.menu_help: {
                BeldaViaUtils.openHelpPage(this);
                break;
            }
            default: {
                return super.onOptionsItemSelected(menuItem);
            }
        }
        return true;
    }

    @Override
    public boolean onSearchRequested() {
        // The search key is routed to the controller's handleBackPressed, and its result becomes
        // this method's return value.
        return this.getSearchController().handleBackPressed();
    }

    public final f_2 getImageLoader() {
        if (this.imageLoader == null) {
            this.imageLoader = f_2.a();
        }
        return this.imageLoader;
    }

    /**
     * Recreates the controller on demand, including after onDestroy has cleared it.
     */
    public final AppActions getSearchController() {
        if (this.searchController == null) {
            this.searchController = AppActions.create(this);
        }
        return this.searchController;
    }

    protected int getDefaultTheme() {
        return 0;
    }

    /**
     * Opens the search screen with the given extras (or none).
     */
    public abstract void startSearch(Bundle bundle);

    public final int getThemeId() {
        return themeId;
    }
}
