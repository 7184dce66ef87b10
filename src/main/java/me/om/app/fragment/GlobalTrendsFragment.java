/*
 * Shows the global trends list as a paged grid. Each page comes from a GlobalTrendsLoader, which
 * fills the static totalCount and pageCount that the getters below return.
 */
package me.om.app.fragment;

import android.support.v4.content.Loader;

import java.util.List;

import me.beldavia.protobuf.AppListItemProto;

public class GlobalTrendsFragment extends AppGridFragmentAlt {

    public static int totalCount = 0;
	static int pageCount = 0;
	@Override
	protected final Loader<List<AppListItemProto.AppListItem>> createLoader(int page) {
        return new GlobalTrendsLoader(getActivity(), page);
    }
	@Override
	protected final int getPageCount() { return pageCount; }
	@Override
    protected final int getTitleResId() {
        return totalCount;
    }

}
