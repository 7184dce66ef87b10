/*
 * Shows a paged list of images for one activity id, giving the base list fragment a loader built
 * from the activity id, filter id and order id. The page and total counts are static fields that
 * the loader writes after each fetch, so they reflect the latest load in the process. Clicking an
 * image also records the click on a new thread. Changing the filter resets and reloads the
 * adapter.
 */
package me.om.app.fragment;

import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import me.beldavia.protobuf.ImageDetailsProto;
import me.beldavia.utility.AnalyticsLogger;

public class ActivityImageFragment extends BaseImageListFragment {

    /**
     * Written by ActivityImageLoader on every fetch, even an empty one, and returned by
     * getPageType.
     */
    public static int totalCount;
    /**
     * Written only when a fetch returns at least one image, so an empty page keeps the previous
     * value.
     */
    static int pageCount;
    /**
     * Stays "0" without arguments; a bundle that lacks "ActivityId" sets it to null, since
     * getString returns null for a missing key.
     */
    private String activityId = "0";
    private int filterId = 0;
    private int orderId = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View convertView = super.onCreateView(inflater, container,
                savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            activityId = args.getString("ActivityId");
        }
        this.setHasOptionsMenu(true);
        return convertView;
    }

    @Override
    protected final String getPageName() {
        return "functions_home_picshowlistpage";
    }

    @Override
    public final void onImageClick(ImageDetailsProto.ImageDetails data) {
        super.onImageClick(data);
        new Thread(new ImageOpenTask(this, data)).start();
    }

    @Override
    protected final int getColumnCount() {
        // Returns the static page count last stored by the loader.
        return pageCount;
    }

    @Override
    protected final Loader<List<ImageDetailsProto.ImageDetails>> createLoader(
            int loadType) {
        // The filter and order ids are passed as strings, and loadType becomes the loader's page
        // number.
        return new ActivityImageLoader(getActivity(), activityId, String.valueOf(filterId),
                String.valueOf(orderId), loadType);
    }

    @Override
    protected final int getPageType() {
        return totalCount;
    }

    @Override
    protected final void showReloadLayout() {
        super.showReloadLayout();
        // After the base behaviour runs, the loading and reload views are hidden and the empty
        // view is shown.
        this.loadingLayout4.setVisibility(View.GONE);
        this.reloadLayout.setVisibility(View.GONE);
        this.emptyLayout3.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsLogger.trackView(getActivity(),
                "functions/home/picturebrowselist");
    }

    /**
     * Only the filter changes and orderId keeps its value; the next createLoader call reads the
     * new filterId after the adapter is reset and reloaded.
     */
    public final void setFilterId(int filterId) {
        this.filterId = filterId;
        adapter.reset();
        adapter.reloadCurrentPage();
        adapter.notifyDataSetChanged();
    }
}
