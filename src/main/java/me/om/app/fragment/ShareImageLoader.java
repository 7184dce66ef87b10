/*
 * Loads one page of shared images for a category and sort from the image/share_list endpoint.
 * Besides returning the page's items, it writes the total item count and the page count into
 * ShareImageListFragment's static fields, which the fragment reads back for paging.
 */
package me.om.app.fragment;

import android.content.Context;

import java.util.List;

import me.beldavia.api.request.ShareImageListRequest;
import me.beldavia.protobuf.ImageDetailsProto.ImageDetails;
import me.beldavia.protobuf.ShareImageListProto.ShareImageList;

public final class ShareImageLoader
        extends
        CachedListLoader<ImageDetails> {

    private int page = 0;
    private int category;
    private int sort;

    public ShareImageLoader(Context context, int page, int category, int sort) {
        super(context);
        this.page = page;
        this.category = category;
        this.sort = sort;
    }

    @Override
    public final List<ImageDetails> loadItems() {
        final Context context = getContext();
        ShareImageListRequest request = new ShareImageListRequest(
                context, "image/share_list");
        ShareImageList shareImageList = (ShareImageList) request.fetch(new String[] {
                String.valueOf(category), String.valueOf(sort), "2",
                String.valueOf(page) });
        // totalCount is taken from the request after every fetch, whatever the response held.
        ShareImageListFragment.totalCount = request.getTotalCount();
        List<ImageDetails> list = null;

        // A missing or empty response returns null and leaves pageCount unchanged.
        if (shareImageList != null && shareImageList.getShareImageCount() > 0) {
                ShareImageListFragment.pageCount = shareImageList.getPagesCount();
                list = shareImageList.getShareImageList();
        }
            

        return list;
    }
}
