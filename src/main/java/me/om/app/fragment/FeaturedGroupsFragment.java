/*
 * Shows featured groups from a FeaturedGroupLoader and takes its page size and page count from
 * static fields that the loader writes.
 */
package me.om.app.fragment;

import android.support.v4.content.Loader;

import java.util.List;

import me.beldavia.protobuf.FeaturedGroupProto;

public class FeaturedGroupsFragment extends FeaturedFragment {

    /**
     * Total count from the last request, returned as the page size.
     */
    public static int totalCount = 0;
    /**
     * Set to 1 after a load that has groups and 0 otherwise, and returned as the page count. It is
     * 0 before any load.
     */
    public static int hasData = 0;

    @Override
    protected final Loader<List<FeaturedGroupProto.FeaturedGroup>> createLoader() {
        return new FeaturedGroupLoader(getActivity());
    }

    @Override
    protected final int getPageSize() {
        return totalCount;
    }

    @Override
    protected final int getPageCount() {
        return hasData;
    }


}
