/*
 * Featured screen holding a single tab, id 501, which shows FeaturedGroupsFragment under the tag
 * "featured". setupTabs installs the pager adapter and opens that tab, and each tab selection logs
 * its tag as an analytics view.
 */
package me.om.app.fragment;

import android.os.Bundle;

import me.om.ax.R;
import me.om.app.base.BaseTabFragment;
import me.om.app.base.TabPagerAdapter;
import me.om.ax.service.SyncService;
import me.beldavia.utility.AnalyticsLogger;

public class FeaturedAppsFragment extends BaseTabFragment {

	@Override
	protected final boolean hasTabs() {
		return true;
	}

	@Override
	public final int getDefaultPage() {
		Bundle args = getArguments();
		// With arguments, DEFAULT_PAGE or 1 if that key is missing; without any arguments, 0.
		return args != null ? args.getInt("DEFAULT_PAGE", 1) : 0;
	}

	@Override
	protected final void setupTabs() {
		setTabAdapter(new TabPagerAdapter(this, true));
		openTab(501, null);
	}

	@Override
	protected final void openTab(int tabId, String tabTitle) {
		// Ids other than 501 add no tab; a null title falls back to the featured string resource.
		switch (tabId) {
		case 501:
			tabAdapter.addTab(
					tabTitle == null ? getString(R.string.pager_title_app_featured) : tabTitle,
					FeaturedGroupsFragment.class.getName(), null, "featured");
			break;
		}
	}

	@Override
	public final String getSyncKey() {
		return SyncService.FEATURED_SYNC_KEY;
	}

	@Override
	protected final void onTabSelected(int selectedPos, boolean byScrolling) {
		String tabTag = tabAdapter.getTabTag(selectedPos);
		AnalyticsLogger.trackView(getActivity(), tabTag);
	}
	
	@Override
	public void onStart() {
		super.onStart();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		getActionBar(getString(R.string.Featured));
		setSlidingEnabled(false);
	}
	
	@Override
	public void onStop() {
		super.onStop();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
}
