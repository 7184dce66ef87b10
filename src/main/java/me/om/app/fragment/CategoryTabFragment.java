/*
 * Tabbed screen for one category, using the "CATER" id and "CATER_DETAIL" name from its arguments.
 * onCreate reads both before calling super.onCreate, and openTab depends on them. setupTabs adds
 * four list tabs in a fixed order. Each tab gets the category id and name, a default title when
 * its title is empty, and a screen-name tag. onTabSelected reads that tag back and logs it as an
 * analytics view.
 */
package me.om.app.fragment;

import android.os.Bundle;

import me.om.ax.R;
import me.om.app.base.BaseTabFragment;
import me.om.app.base.TabPagerAdapter;
import me.om.ax.service.SyncService;
import me.beldavia.utility.AnalyticsLogger;

public class CategoryTabFragment extends BaseTabFragment {
	/**
	 * Stays -1 when the argument is missing, and getTabArgs then passes "-1" on to every tab.
	 */
	private int categoryId = -1;
	private String categoryDetail = "";
		
	@Override
	protected final boolean hasTabs() {
		return true;
	}

	@Override
	public final int getDefaultPage() {
		return 0;
	}

	@Override
	public final String getSyncKey() {
		return SyncService.categoryKey;
	}

	/**
	 * The id goes through a string here; openTab parses it back with Integer.valueOf.
	 */
	@Override
	protected final String[] getTabArgs() {
		return new String[] { String.valueOf(categoryId)
				};
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Bundle args = getArguments();
		if (args != null) {
			this.categoryId = args.getInt("CATER", -1);
			// Null when the key is missing, and getActionBar then receives null.
			this.categoryDetail = args.getString("CATER_DETAIL");
		}

		super.onCreate(savedInstanceState);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onResume() {
		super.onResume();

		// Reapplied on every resume, along with turning up navigation off.
		getActionBar(this.categoryDetail);
        setHomeAsUpEnabled(false);
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	protected final void openTab(int tabId, String tabTitle) {
		// An empty title is turned into null, so each addTab call below falls back to its string
		// resource, as it does for a null title.
		if (tabTitle != null && tabTitle.length() == 0) {
			tabTitle = null;
		}

		Bundle args = new Bundle();
		// A tab id not listed here adds no tab, and the bundle is dropped.
		switch (tabId) {
		case 603:
			args.putInt("DETAIL_CHILD_CATER_ID", Integer.valueOf(getTabArgs()[0]));
            args.putString("GA_CATEGORY_NAME", this.categoryDetail);
			// The last argument is the screen name logged by onTabSelected, e.g.
			// "categories_Games/Local Top".
			tabAdapter.addTab(tabTitle != null ? tabTitle : this
					.getString(R.string.localtop),
					CategoryLocalTopFragment.class.getName(), args, "categories_" +  this.categoryDetail  + "/Local Top");

			break;

		case 604:
			args.putInt("DETAIL_CHILD_CATER_ID",  Integer.valueOf(getTabArgs()[0]));
            args.putString("GA_CATEGORY_NAME", this.categoryDetail);
			tabAdapter.addTab(tabTitle != null ? tabTitle : this
					.getString(R.string.localnew),
					CategoryLocalNewFragment.class.getName(), args, "categories_" + this.categoryDetail + "/Local New");
			break;

		case 601:
		    args.putInt("DETAIL_CHILD_CATER_ID",  Integer.valueOf(getTabArgs()[0]));
            args.putString("GA_CATEGORY_NAME", this.categoryDetail);
			tabAdapter.addTab(tabTitle != null ? tabTitle : this
					.getString(R.string.pager_title_top),
					CategoryGlobalTopFragment.class.getName(), args,
					"categories_" + this.categoryDetail  + "/Global Top");
			break;

		case 602:
		    args.putInt("DETAIL_CHILD_CATER_ID",  Integer.valueOf(getTabArgs()[0]));
            args.putString("GA_CATEGORY_NAME", this.categoryDetail);
			tabAdapter.addTab(tabTitle != null ? tabTitle : this
					.getString(R.string.top_new),
					CategoryGlobalNewFragment.class.getName(), args,
					"categories_" + this.categoryDetail  + "/Global New");
			break;
		}
	}

	@Override
	protected final void onTabSelected(int tabId, boolean scrollDir) {
		// Looks up the screen-name tag that openTab stored as the last addTab argument for this
		// tab.
		final String screenName = tabAdapter.getTabTag(tabId);
        AnalyticsLogger.trackView(getActivity(), screenName);
	}

	@Override
	public final void setupTabs() {
		// Tabs are added in call order: local top, local new, global top, global new. Passing ""
		// makes openTab use each tab's default title.
		setTabAdapter(new TabPagerAdapter(this, true));
		openTab(603, "");
		openTab(604, "");
		openTab(601, "");
		openTab(602, "");
	}
}
