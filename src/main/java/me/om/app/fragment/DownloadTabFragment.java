/*
 * Hosts two pager tabs, downloading and then download history, added in setupTabs, and passes the
 * Download title to getActionBar each time the fragment resumes.
 */
package me.om.app.fragment;

import android.os.Bundle;

import me.om.ax.R;
import me.om.app.base.BaseViewPagerFragment;

public class DownloadTabFragment extends BaseViewPagerFragment {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected final void setupTabs() {
		pagerAdapter.addPage(new DownloadingFragment(), getString(R.string.downloading));
		pagerAdapter.addPage(new DownloadHistoryFragment(), getString(R.string.myapps_title_download_history));
	}

	@Override
	public void onResume() {
		super.onResume();
		getActionBar(getString(R.string.Download));
	}
}
