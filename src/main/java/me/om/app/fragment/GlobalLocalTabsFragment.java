/*
 * Builds a four-tab pager of top lists. setupTabs installs a TabPagerAdapter and adds tabs through
 * openTab in the order 110, 111, 103, 107, which become pages 0 to 3. openTab maps each code to a
 * fragment class and a default title, and onTabSelected sends the selected tab's tag to analytics.
 * On every resume the action bar title is set to the top list string and sliding is disabled.
 */
package me.om.app.fragment;

import android.os.Bundle;

import me.om.ax.R;
import me.om.app.base.BaseTabFragment;
import me.om.app.base.TabPagerAdapter;
import me.om.ax.service.SyncService;
import me.beldavia.api.request.DownloadEventTracker;
import me.beldavia.utility.AnalyticsLogger;

public class GlobalLocalTabsFragment extends BaseTabFragment {
	
	/**
	 * With no arguments bundle, or no DEFAULT_PAGE key, the first tab (page 0) opens.
	 */
	@Override
	public final int getDefaultPage() {
        Bundle args = getArguments();
        return args != null ? args.getInt("DEFAULT_PAGE", 0) : 0;
	}
	
	@Override
	public final void setupTabs() {
		// The adapter must exist before the openTab calls, since each one adds to tabAdapter.
		setTabAdapter(new TabPagerAdapter(this));
		
		// 0:110
		openTab(110, null);

		//1:111
		openTab(111, null);

		//2:103
		openTab(103, null);

		//3:107
		openTab(107, null);
	}

	@Override
	public final String getSyncKey() {
		return SyncService.PAGE_TOP_LIST;
	}

	@Override
	public void onStart() {
		super.onStart();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		getActionBar(getString(R.string.top_list));
        setSlidingEnabled(false);
	}
	
	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	protected final void openTab(int type, String title) {
		// An empty title counts as no title, so the default resource string is used.
		if(title != null && title.length() == 0) title = null;
		Bundle options = null;
		// A code without a case falls to default and adds nothing. The local and global top and
		// new tabs pass the fragment arguments through DownloadEventTracker.appendReAction; the
		// other tabs get null options.
		switch(type) {
		case 103:
			options = DownloadEventTracker.appendReAction(getArguments(), null);
			tabAdapter.addTab(title != null ? title : getString(R.string.pager_title_top),
					GlobalTopHomeFragment.class.getName(),
					options, "Global Top");
			break;

		case 106:
			tabAdapter.addTab(title != null ? title : getString(R.string.global_trends),
					GlobalGameGridFragment.class.getName(),
					null, "home_global_game");
			break;

		case 107:
			options = DownloadEventTracker.appendReAction(getArguments(), null);
			tabAdapter.addTab(title != null ? title : getString(R.string.top_new),
					GlobalNewHomeFragment.class.getName(),
					options, "Global New");
			break;
			
			
		case 108:
			tabAdapter.addTab(title != null ? title : getString(R.string.top_trends),
					TopTrendsHomeFragment.class.getName(), null, "home_top_trends");
			break;
			
		case 109:
			tabAdapter.addTab(title != null ? title : getString(R.string.top_rated),
					TopRatedHandlerFragment.class.getName(), null, "home_top_rated");
			break;

		case 110:
			options = DownloadEventTracker.appendReAction(getArguments(), null);
			tabAdapter.addTab(title != null ? title : getString(R.string.localtop), 
					AppLocalToplistFragment.class.getName(), options, "Local Top");
			break;

		case 111:
			options = DownloadEventTracker.appendReAction(getArguments(), null);
			tabAdapter.addTab(title != null ? title : getString(R.string.localnew), 
					LocalNewFragment.class.getName(), options, "Local New");
			break;
		

		default:break;
		}
	}

	@Override
	protected final void onTabSelected(int pos, boolean isOnSelected) {
		String tag = tabAdapter.getTabTag(pos);
		AnalyticsLogger.trackView(getActivity(), tag);
	}

	@Override
	protected final boolean keepAlive() { return true; }
}
