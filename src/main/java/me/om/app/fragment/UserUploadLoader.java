/*
 * CachedListLoader for one page of a user's uploaded images. loadItems fetches the page with
 * userId and userName through ImageUserUploadListRequest and stores the total and page counts in
 * ImageTabFragment's static fields. It then gives the list to the owning fragment to save under
 * "ME".
 */
package me.om.app.fragment;

import android.content.Context;

import java.util.List;

import me.beldavia.api.request.ImageUserUploadListRequest;
import me.beldavia.protobuf.ImageDetailsProto;
import me.beldavia.protobuf.ImageUserUploadListProto;
import me.beldavia.utility.AnalyticsLogger;
import me.beldavia.utility.BeldaViaUtils;

@SuppressWarnings("unchecked")
public final class UserUploadLoader extends CachedListLoader<ImageDetailsProto.ImageDetails> {

    private int page = 0;

    private int userType = 0;

    private Context context;

    private ImageTabFragment owner;

    private String userId;

    private String userName;

    public UserUploadLoader(ImageTabFragment fragment, Context context, int page, String userId, String userName, int userType) {
        super(context);
        this.page = page;
        this.context = context;
        this.userId = userId;
        this.userName = userName;
        this.owner = fragment;
        this.userType = userType;
    }

    @Override
    public List<ImageDetailsProto.ImageDetails> loadItems() {
        ImageUserUploadListRequest imgUsrUpReq = ImageUserUploadListRequest.create(getContext());
        ImageUserUploadListProto.ImageUserUploadList pb = (ImageUserUploadListProto.ImageUserUploadList) imgUsrUpReq.fetch(new String[] {
                String.valueOf(page), userId, userName});
        // Only pages 2 and higher are tracked here, under "shareImage/me".
        if (getContext() != null && page > 1) {
                AnalyticsLogger.trackEvent(getContext(), "shareImage/me", "page", String.valueOf(page), 1L);
        }
        // Stored before the network check, so the value is updated even when null is returned.
        ImageTabFragment.itemCount = imgUsrUpReq.getTotalCount();
        List<ImageDetailsProto.ImageDetails> details = null;
        // Network availability is checked after the fetch. Without network the response is
        // discarded and null is returned.
        if (BeldaViaUtils.isNetworkAvailable(context)) {
            if (pb != null && pb.getUseruploadCount() > 0) {
                // Updated only on a non-empty response; an empty one keeps the previous page
                // count.
                ImageTabFragment.pageCount = pb.getPagesCount();
                details = pb.getUseruploadList();
                if (owner != null) {
                    owner.saveImages(details, "ME");
                }
            }
        }
        return details;
    }
}
