/*
 * Hosts the games area as a tab pager. Tabs are added by numeric id through openTab, and each id
 * maps to a list fragment, a title resource and an analytics tag. setupTabs adds six of these ids,
 * and getDefaultPage takes the starting position from the fragment's arguments. Several tabs pass
 * this fragment's arguments on through DownloadEventTracker helpers. onTabSelected logs views
 * under a games prefix.
 */
package me.om.app.fragment;

import android.os.Bundle;

import me.om.ax.R;
import me.om.app.base.BaseTabFragment;
import me.om.app.base.TabPagerAdapter;
import me.om.ax.service.SyncService;
import me.beldavia.api.request.DownloadEventTracker;
import me.beldavia.utility.AnalyticsLogger;

/**
 * Games tab host. Tab positions follow the order of the openTab calls in setupTabs.
 */
public class GamesFragment extends BaseTabFragment {

    @Override
    public final int getDefaultPage() {
        Bundle bundle = getArguments();
        // With no arguments or no DEFAULT_PAGE entry, the pager starts at position 1, the featured
        // tab that setupTabs adds second.
        return bundle != null ? bundle.getInt("DEFAULT_PAGE", 1) : 1;
    }

    @Override
    public final void setupTabs() {
        setTabAdapter(new TabPagerAdapter(this));

        // The resulting positions are 0 categories, 1 featured, 2 local top, 3 local new, 4 global
        // top and 5 global new. Ids 204, 206 and 207 have cases in openTab but are not added here.
        openTab(202, null);
        openTab(201, null);

        openTab(210, null);
        openTab(211, null);

        openTab(203, null);
        openTab(205, null);
    }

    @Override
    public final String getSyncKey() {
        return SyncService.gamesTabTag;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        getActionBar(this.getString(R.string.Games));
        setSlidingEnabled(false);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected final void openTab(int position, String title) {
        // An empty title is treated like null, so the tab falls back to its string resource.
        if (title != null && title.length() == 0) title = null;
        Bundle bundle;
        switch (position) {
            case 201:
                bundle = new Bundle();
                bundle.putInt("TYPE_HOME", 3);
                // The featured tab gets a bundle with TYPE_HOME 3, which is handed to
                // mergeReAction together with this fragment's arguments.
                tabAdapter.addTab(title == null ? getString(R.string.pager_title_game_featured) : title, HomePageFragment.class.getName(), DownloadEventTracker.mergeReAction(bundle, getArguments(), null), "games_featured");
            break;
            case 202:
                tabAdapter.addTab(title == null ? getString(R.string.pager_title_category) : title, CategoryFragmentType2.class.getName(), null, "games_categories");
            break;
            case 203:
                // The global and local top and new tabs pass this fragment's arguments through
                // appendReAction. The categories, game zone, trends and rated tabs get no
                // arguments.
                tabAdapter.addTab(title == null ? getString(R.string.pager_title_top_downloads) : title, GlobalTopGamesFragment.class.getName(), DownloadEventTracker.appendReAction(getArguments(), null), "Global Top");
            break;
            case 204:
                tabAdapter.addTab(title == null ? getString(R.string.pager_title_game_zone) : title, GameZoneFragment.class.getName(), null, "games_game_zone");
            break;
            case 205:
                tabAdapter.addTab(title == null ? getString(R.string.top_new) : title, GlobalNewGamesFragment.class.getName(), DownloadEventTracker.appendReAction(getArguments(), null), "Global New");
            break;

            case 206:
                tabAdapter.addTab(title == null ? getString(R.string.top_trends) : title, LocalTrendsFragment.class.getName(), null, "games_top_trends");
            break;
            case 207:
                tabAdapter.addTab(title == null ? getString(R.string.top_rated) : title, LocalTopRatedFragment.class.getName(), null, "games_top_rated");
            break;

            case 210:
                tabAdapter.addTab(title == null ? getString(R.string.localtop) : title, AppLocalGamesFragment.class.getName(),
                        DownloadEventTracker.appendReAction(getArguments(), null), "Local Top");
            break;
            case 211:
                tabAdapter.addTab(title == null ? getString(R.string.localnew) : title, GamesLocalNewFragment.class.getName(),
                        DownloadEventTracker.appendReAction(getArguments(), null), "Local New");
            break;
            // An unknown id adds no tab, so any tabs added after it take lower positions.
            default:
            break;

        }
    }


    @Override
    protected final void onTabSelected(int position, boolean fromUserClick) {
        String tag = tabAdapter.getTabTag(position);
        // Every selection logs a view named "games/" plus the tab tag, whether or not the user
        // clicked.
        AnalyticsLogger.trackView(getActivity(), "games/" + tag);
    }
}
