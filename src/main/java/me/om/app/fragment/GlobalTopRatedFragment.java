/*
 * Shows the global top-rated list as a paged grid. Each page comes from a GlobalTopRatedLoader,
 * which fills the static totalCount and pageCount that the getters below return.
 */
package me.om.app.fragment;

import android.support.v4.content.Loader;

import java.util.List;

import me.beldavia.protobuf.AppListItemProto;

public class GlobalTopRatedFragment extends TopRatedGridFragment {

    public static int totalCount = 0;
	static int pageCount = 0;
	@Override
	protected final Loader<List<AppListItemProto.AppListItem>> createLoader(int page) {
        return new
        GlobalTopRatedLoader(getActivity(), page);
    }
	@Override
	protected final int getPageCount() { return pageCount; }
	@Override
    protected final int getTitleResId() {
        return totalCount;
    }
}
