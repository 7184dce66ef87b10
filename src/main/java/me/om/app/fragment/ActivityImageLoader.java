/*
 * Fetches one page of images for an activity, filter and order, and copies the total and page
 * counts into ActivityImageFragment's static fields. It then sends the image ids, packed as
 * bundles of type 0 and converted to JSON, to ImageApi for the current user. The per-image data
 * that comes back is merged into the list. A missing or empty response yields null rather than an
 * empty list.
 */
package me.om.app.fragment;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import me.beldavia.api.request.ImageApi;
import me.beldavia.api.request.MyActivityImageListRequest;
import me.beldavia.json.JsonArray;
import me.beldavia.protobuf.ImageDetailsProto;
import me.beldavia.protobuf.MyActivityImageListProto;
import me.beldavia.sdk.SdkLauncher;
import me.beldavia.utility.BeldaViaUtils;

public final class ActivityImageLoader extends
        CachedListLoader<ImageDetailsProto.ImageDetails> {

    /**
     * The page to fetch, taken from the load type the fragment passes in.
     */
    private int page = 0;
    private String activityId;
    private String filterId;
    private String orderId;
    /**
     * Used for the login check and the image data request, while getContext() is used for the list
     * request.
     */
    private Context context;

    public ActivityImageLoader(Context context, String activityId, String filterId,
            String orderId, int loadPage) {
        super(context);
        this.activityId = activityId;
        this.filterId = filterId;
        this.orderId = orderId;
        this.page = loadPage;
        this.context = context;
    }

    @Override
    public final List<ImageDetailsProto.ImageDetails> loadItems() {
        Context ctx = getContext();
        final MyActivityImageListRequest owner = MyActivityImageListRequest
                .create(ctx);
        // The arguments are positional: activity id, filter, order, then page.
        MyActivityImageListProto.MyActivityImageList protolist = (MyActivityImageListProto.MyActivityImageList) owner
                .fetch(new String[] { this.activityId, String.valueOf(filterId), String.valueOf(orderId), String.valueOf(this.page) });
        // Set before the empty check, so totalCount updates even when no images come back.
        ActivityImageFragment.totalCount = owner.getTotalCount();
        // Returning null here leaves pageCount unchanged and skips the image data request.
        if (protolist == null || protolist.getActivityImageCount() <= 0)
            return null;
        ActivityImageFragment.pageCount = protolist.getPagesCount();
        List<ImageDetailsProto.ImageDetails> protolistItems = protolist
                .getActivityImageList();
        List<Bundle> items = new ArrayList<Bundle>();
        for (int i = 0; i < protolistItems.size(); i++) {
            Bundle bundle = new Bundle();
            bundle.putString("id", protolistItems.get(i)
                    .getImageId());
            bundle.putInt("type", 0);
            items.add(bundle);
        }
        // Stays empty when no user is logged in, and the image data request is still made.
        String userId = "";
        if (SdkLauncher.isLoggedIn(context)) {
            userId = SdkLauncher.getUserId(context);
        }
        JsonArray jSonArray;
        jSonArray = BeldaViaUtils.bundlesToJson(items);
        // The merged list returned by mergeImageData replaces the fetched list.
        protolistItems = BeldaViaUtils.mergeImageData(protolistItems,
                ImageApi.fetchImageData(context, userId, jSonArray));
        return protolistItems;
    }
}
