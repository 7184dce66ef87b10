package me.om.app.fragment;

import android.os.Handler;
import android.os.Message;
import android.support.v4.content.Loader;

import java.util.List;

import me.beldavia.protobuf.AppListItemProto;
import me.beldavia.protobuf.AppListProto;

public class TopTrendsHomeFragment extends AppGridFragmentAlt {

	static int pageCount = 0;

	public static int cacheTime;

	protected Handler handler = new TopTrendsHomeHandler(this);

	@Override
	protected final Loader<List<AppListItemProto.AppListItem>> createLoader(int id) {
		return new TopTrendsHomeLoader(handler, getActivity(), id);
	}

	@Override
	protected final int getPageCount() {
		return pageCount;
	}

	@Override
	protected final int getTitleResId() {
		return cacheTime;
	}

	/**
	 * Acts only while attached. msg.obj must be an AppList.
	 */
	public final void handleLoadResult(Message msg) {
		if (this.isAdded()) {
			// This must run before pageCount is overwritten below, so that loaders 1 through the
			// previous page count are the ones destroyed.
			for (int i = 1; i <= pageCount; i++) {
				getLoaderManager().destroyLoader(i);
			}

			AppListProto.AppList list = (AppListProto.AppList) msg.obj;
			pageCount = list.getPagesCount();
			updateItems(list.getAppList());
		}
	}
}
