/*
 * Shows the top-rated grid through TopRatedRemoteLoader and also accepts a first-page result
 * delivered as a message through WeakFragmentHandler.
 */
package me.om.app.fragment;

import android.os.Handler;
import android.os.Message;
import android.support.v4.content.Loader;

import java.util.List;

import me.beldavia.protobuf.AppListItemProto;
import me.beldavia.protobuf.AppListProto;

public class TopRatedHandlerFragment extends TopRatedGridFragment {
	public static int totalCount = 0;
	static int pageCount = 0;
	private Handler  handler = new WeakFragmentHandler(this);
	@Override
	protected final Loader<List<AppListItemProto.AppListItem>> createLoader(int page) {
        return new TopRatedRemoteLoader(handler, getActivity(), page);
    }
	@Override
	protected final int getPageCount() { return pageCount; }

	@Override
    protected final int getTitleResId() {
        return totalCount;
    }

	/**
	 * Does nothing once the fragment is detached. Loaders 1 through the old pageCount are
	 * destroyed before pageCount is replaced, so the old count decides which ones go; the
	 * message's apps then replace the grid items.
	 */
	public final void handleResult(Message m) {
		if(isAdded()) {
			for(int i = 1; i <= pageCount; i++) {
				getLoaderManager().destroyLoader(i);
			}
			AppListProto.AppList list = (AppListProto.AppList)m.obj;
			pageCount = list.getPagesCount();
			List<AppListItemProto.AppListItem> items = list.getAppList();
			this.updateItems(items);
		}
	}
}
