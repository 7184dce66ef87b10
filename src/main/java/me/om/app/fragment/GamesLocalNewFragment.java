/*
 * Game version of the new local app list: it plugs a LocalNewGamesLoader into NewAppListFragment
 * and reports taps, downloads and upgrades of list items under "game_local_new".
 * LocalNewGamesLoader fills the two static fields after each fetch, putting the request's total
 * count in cacheTime and the page count in pagesCount. This class reads them back through
 * getPageType and getHeaderLayoutId. Because they are static, every instance shares the same
 * values.
 */
package me.om.app.fragment;

import android.support.v4.content.Loader;

import java.util.List;

import me.beldavia.api.request.DownloadEventTracker;
import me.beldavia.protobuf.AppListItemProto;
import me.beldavia.utility.BeldaViaUtils;

public class GamesLocalNewFragment extends NewAppListFragment {

	public static int cacheTime = 0;
	static int pagesCount = 0;

	@Override
	protected final String getCategoryName() {
		return "games/Local New";
	}

	@Override
	protected final Loader<List<AppListItemProto.AppListItem>> createLoader(
			int id) {
		// The loader id becomes the loader's loadType, and only id 1 gets ads inserted into its
		// items.
		return new LocalNewGamesLoader(getActivity(), id);
	}

	@Override
	protected final int getEmptyLayoutId() {
		return 0;
	}

	@Override
	protected final int getHeaderLayoutId() {
		// Returns the page count last stored by LocalNewGamesLoader, or 0 before any fetch has
		// stored one.
		return pagesCount;
	}

	@Override
	protected final int getPageType() {
		return cacheTime;
	}

	@Override
	protected final void showAppDetails(AppListItemProto.AppListItem appItem,
			int position, String actionView) {
		// The position is zero-based, but the label counts from one, so position 0 is logged as
		// "1-app details".
		BeldaViaUtils.logAndOpenAppDetailsWithExtras(getActivity(), appItem,
				getArguments(), "game_local_new", "games/Local New", (position + 1)
						+ "-app details", actionView);
	}

	@Override
	protected final void onItemSelected(AppListItemProto.AppListItem appItem,
			int position) {
		// Each tracking call passes the zero-based position as text, along with the re-action
		// taken from the fragment arguments.
		DownloadEventTracker.trackEvent(getActivity(), "click",
				"app_list_item", String.valueOf(position), appItem.getId(),
				"game_local_new",
				DownloadEventTracker.extractReAction(getArguments()));
	}

	@Override
	protected final void onItemAction(AppListItemProto.AppListItem appItem,
			int position) {
		DownloadEventTracker.trackEvent(getActivity(), "download",
				"app_list_item", String.valueOf(position), appItem.getId(),
				"game_local_new",
				DownloadEventTracker.extractReAction(getArguments()));
	}

	@Override
	protected final void onItemFinished(AppListItemProto.AppListItem appItem,
			int position) {
		DownloadEventTracker.trackEvent(getActivity(), "upgrade",
				"app_list_item", String.valueOf(position), appItem.getId(),
				"game_local_new",
				DownloadEventTracker.extractReAction(getArguments()));
	}

}
