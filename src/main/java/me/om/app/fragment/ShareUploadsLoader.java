package me.om.app.fragment;

import android.content.Context;

import java.util.List;

import me.beldavia.api.request.ImageUserUploadListRequest;
import me.beldavia.protobuf.ImageDetailsProto;
import me.beldavia.protobuf.ImageUserUploadListProto;

public final class ShareUploadsLoader extends CachedListLoader<ImageDetailsProto.ImageDetails> {

    private int offset = 0;
    private String parentTag;
    private String parentId;

    public ShareUploadsLoader(Context context, int offset, String parentTag, String parentId) {
        super(context);
        this.offset = offset;
        this.parentTag = parentTag;
        this.parentId = parentId;
    }

    @Override
    public final List<ImageDetailsProto.ImageDetails> loadItems() {
        List<ImageDetailsProto.ImageDetails> list = null;
        // Without both values, no request is sent and null is returned.
        if (parentTag != null && parentId != null) {
            ImageUserUploadListRequest request = ImageUserUploadListRequest.create(getContext());
            ImageUserUploadListProto.ImageUserUploadList imageUserUploadList = (ImageUserUploadListProto.ImageUserUploadList) request
                    .fetch(new String[]{String.valueOf(offset), parentTag, parentId});
            // totalCount is written even for an empty response. pageCount and the list are set
            // only when at least one upload came back, so otherwise pageCount keeps its previous
            // value.
            ShareUploadsFragment.totalCount = request.getTotalCount();
            if (imageUserUploadList != null
                    && imageUserUploadList.getUseruploadCount() > 0) {
                ShareUploadsFragment.pageCount = imageUserUploadList.getPagesCount();
                list = imageUserUploadList.getUseruploadList();
            }
        }
        return list;
    }

}
