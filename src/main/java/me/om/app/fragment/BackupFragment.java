/*
 * Hosts two backup tabs and relays events to listeners added through registerCallback:
 * dispatchList hands a list of strings to each listener's onLoaded, and dispatchRefresh calls
 * onFinished. Once the view is destroyed the list is cleared and nulled, so later registrations
 * and dispatches do nothing.
 */
package me.om.app.fragment;

import java.util.ArrayList;
import java.util.List;

import me.om.ax.R;
import me.om.app.base.BaseViewPagerFragment;

public class BackupFragment extends BaseViewPagerFragment {
	/**
	 * Null after onDestroyView; each method that touches it checks for that.
	 */
	private List<LoadListener> callbacks = new ArrayList<>();
	
	@Override
	protected final void setupTabs() {
        pagerAdapter.addPage(new BackupAppsFragment(), getString(R.string.backup_avaiable));
        pagerAdapter.addPage(new MyAppsFragment(), getString(R.string.backup_already));
    }
	
	@Override
	public void onResume() {
		super.onResume();
		getActionBar(getString(R.string.backup));
	}
	
	/**
	 * 注册监听
	 */
	public final void registerCallback(LoadListener listener) {
		if(callbacks != null) {
			callbacks.add(listener);
		}
	}
	
	/**
	 * 分发已备份列表
	 */
	public final void dispatchList(List<String> data) {
		if(callbacks != null) {
			for(LoadListener callback : callbacks) {
				// Null entries are skipped, so one missing listener does not stop the dispatch to
				// the rest.
				if(callback != null) {
					callback.onLoaded(data);
				}
			}
		}
	}
	
	/**
	 * 分发刷新
	 */
	public final void dispatchRefresh() {
		if(callbacks != null) {
			for(LoadListener callback : callbacks) {
				if(callback != null) {
					callback.onFinished();
				}
			}
		}
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if(callbacks != null) {
			callbacks.clear();
		}
		callbacks = null;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
