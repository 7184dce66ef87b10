/*
 * Shows game zone groups from a GameZoneLoader and reads its page size and page count from static
 * fields that the loader writes.
 */
package me.om.app.fragment;

import android.support.v4.content.Loader;

import java.util.List;

import me.beldavia.protobuf.FeaturedGroupProto;

public class GameZoneFragment extends FeaturedFragment {

    public static int totalCount = 0;
    /**
     * Starts at 1, so the page count is 1 before the first load finishes.
     */
    public static int hasData = 1;

    @Override
    protected final Loader<List<FeaturedGroupProto.FeaturedGroup>> createLoader() {
        return new GameZoneLoader(getActivity());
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
