/*
 * Shows two pages of the same ApkManagerTabFragment class that differ only in the TYPE argument: 0
 * for the not-installed tab and 1 for the installed tab.
 */
package me.om.app.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import me.om.ax.R;
import me.om.app.base.BaseViewPagerFragment;

public class ApkManagerFragment extends BaseViewPagerFragment {

	@Override
	protected final void setupTabs() {

		Bundle notInstalledArgs = new Bundle();
		notInstalledArgs.putInt("TYPE", 0);
		Bundle installedArgs = new Bundle();
		installedArgs.putInt("TYPE", 1);
		
		pagerAdapter.addPage(Fragment.instantiate(getActivity(), ApkManagerTabFragment.class.getName(), notInstalledArgs), getString(R.string.not_installed_apks));
		pagerAdapter.addPage(Fragment.instantiate(getActivity(), ApkManagerTabFragment.class.getName(), installedArgs), getString(R.string.installed_apks));
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		// The title is set on every resume, so it comes back whenever this fragment returns to
		// view.
		getActionBar(getString(R.string.myapps_apk_manager));
	}
}
