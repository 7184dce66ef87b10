/*
 * Shows the new local app list and can replace it with a later copy of that list. LocalNewLoader
 * fetches the list and stores its counts in the static cacheTime and pagesCount fields. When
 * loadType is 1, the loader's request callback posts the AppList through LocalNewHandler, which
 * passes it to handleResult. handleResult destroys the loaders with ids 1 up to the old page
 * count, takes the new page count and hands the items to updateList. The other methods fill in the
 * NewAppListFragment hooks and report taps, downloads and upgrades under "toplist_local_new".
 */
package me.om.app.fragment;

import android.os.Handler;
import android.os.Message;
import android.support.v4.content.Loader;

import java.util.List;

import me.beldavia.api.request.DownloadEventTracker;
import me.beldavia.protobuf.AppListItemProto;
import me.beldavia.protobuf.AppListProto;
import me.beldavia.utility.BeldaViaUtils;

public class LocalNewFragment extends NewAppListFragment {

	public static int cacheTime = 0;
	static int pagesCount = 0;
	
	/**
	 * Created with this fragment. LocalNewHandler holds the fragment only through a WeakReference,
	 * so pending messages do not keep it reachable.
	 */
	protected Handler handler = new LocalNewHandler(this);

	public final void handleResult(Message msg) {
		// A message can arrive after the fragment has been detached; it is then dropped and no
		// loader is touched.
		if (!isAdded())
			return;

		// Uses the page count from before this update, so every loader id from 1 to that count is
		// destroyed; with pagesCount 3, loaders 1, 2 and 3 go.
		for (int i = 1; i <= pagesCount; i++)
			getLoaderManager().destroyLoader(i);

		AppListProto.AppList appList = (AppListProto.AppList) msg.obj;
		// Replaces the shared count that getHeaderLayoutId reports.
		pagesCount = appList.getPagesCount();
		this.updateList(appList.getAppList());
	}

	@Override
	protected final String getCategoryName() {
		return "Local New";
	}

	@Override
	protected final Loader<List<AppListItemProto.AppListItem>> createLoader(int id) {
		// The handler is passed along so the loader's request callback can reach this fragment.
		return new LocalNewLoader(handler, getActivity(), id);
	}

	@Override
	protected final int getEmptyLayoutId() {
		return 0;
	}

	@Override
	protected final int getHeaderLayoutId() {
		return pagesCount;
	}

	@Override
	protected final int getPageType() {
		return cacheTime;
	}

	@Override
	protected final void showAppDetails(AppListItemProto.AppListItem appItem,
			int position, String actionView) {
		BeldaViaUtils.logAndOpenAppDetailsWithExtras(getActivity(), appItem,
				getArguments(), "toplist_local_new", "Local New", (position + 1)
						+ "-app details", actionView);
	}

	@Override
	protected final void onItemSelected(AppListItemProto.AppListItem appItem,
			int position) {
		DownloadEventTracker.trackEvent(getActivity(), "click",
				"app_list_item", String.valueOf(position), appItem.getId(),
				"toplist_local_new",
				DownloadEventTracker.extractReAction(getArguments()));
	}

	@Override
	protected final void onItemAction(AppListItemProto.AppListItem appItem,
			int position) {
		DownloadEventTracker.trackEvent(getActivity(), "download",
				"app_list_item", String.valueOf(position), appItem.getId(),
				"toplist_local_new",
				DownloadEventTracker.extractReAction(getArguments()));
	}

	@Override
	protected final void onItemFinished(AppListItemProto.AppListItem appItem,
			int position) {
		DownloadEventTracker.trackEvent(getActivity(), "upgrade",
				"app_list_item", String.valueOf(position), appItem.getId(),
				"toplist_local_new",
				DownloadEventTracker.extractReAction(getArguments()));
	}

}
