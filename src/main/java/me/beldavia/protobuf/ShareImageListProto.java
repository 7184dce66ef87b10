package me.beldavia.protobuf;

import com.google.a.a.a_2;
import com.google.a.a.b_2;
import com.google.a.a.e;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ShareImageListProto {
    private ShareImageListProto() {
    }

/**
 * One page of shared images.
 */
public static final class ShareImageList extends e {
    public static final int PAGESCOUNT_FIELD_NUMBER = 1;
    public static final int SHAREIMAGE_FIELD_NUMBER = 2;
    private boolean hasPagesCount;
    private int pagesCount_ = 0;
    private List<ImageDetailsProto.ImageDetails> shareImage_ = Collections.emptyList();
    private int cachedSize = -1;

    public ShareImageList() {
    }

    public final int getPagesCount() {
        return this.pagesCount_;
    }

    public final boolean hasPagesCount() {
        return this.hasPagesCount;
    }

    public final ShareImageListProto.ShareImageList setPagesCount(int value) {
        this.hasPagesCount = true;
        this.pagesCount_ = value;
        return this;
    }

    public final ShareImageListProto.ShareImageList clearPagesCount() {
        this.hasPagesCount = false;
        this.pagesCount_ = 0;
        return this;
    }

    public final List<ImageDetailsProto.ImageDetails> getShareImageList() {
        return this.shareImage_;
    }

    public final int getShareImageCount() {
        return this.shareImage_.size();
    }

    public final ImageDetailsProto.ImageDetails getShareImage(int index) {
        return this.shareImage_.get(index);
    }

    public final ShareImageListProto.ShareImageList setShareImage(int index, ImageDetailsProto.ImageDetails value) {
        if (value == null)
            throw new NullPointerException();
        this.shareImage_.set(index, value);
        return this;
    }

    public final ShareImageListProto.ShareImageList addShareImage(ImageDetailsProto.ImageDetails value) {
        if (value == null)
            throw new NullPointerException();
        if (this.shareImage_.isEmpty())
            this.shareImage_ = new ArrayList<ImageDetailsProto.ImageDetails>();
        this.shareImage_.add(value);
        return this;
    }

    public final ShareImageListProto.ShareImageList clearShareImage() {
        this.shareImage_ = Collections.emptyList();
        return this;
    }

    public final ShareImageListProto.ShareImageList clear() {
        clearPagesCount();
        clearShareImage();
        this.cachedSize = -1;
        return this;
    }

    public final boolean isInitialized() {
        return true;
    }

    @Override
    public final void writeTo(b_2 output)
            throws IOException {
        if (hasPagesCount())
            output.a(1, getPagesCount());
        for (ImageDetailsProto.ImageDetails element : getShareImageList()) {
            output.a(2, element);
        }
    }

    @Override
    public final int getCachedSize() {
        if (this.cachedSize < 0)
            getSerializedSize();
        return this.cachedSize;
    }

    @Override
    public final int getSerializedSize() {
        int size = 0;
        if (hasPagesCount())
            size += b_2.b(1, getPagesCount());
        for (ImageDetailsProto.ImageDetails element : getShareImageList()) {
            size += b_2.b(2, element);
        }
        this.cachedSize = size;
        return size;
    }

    @Override
    public final ShareImageListProto.ShareImageList mergeFrom(a_2 input) {
        while (true) {
            int tag = input.a();
            switch (tag) {
                case 0:
                    return this;
                default:
                    if (!parseUnknownField(input, tag))
                        return this;
                    break;
                case 8: {
                    setPagesCount(input.d());
                    break;
                }
                case 18: {
                    ImageDetailsProto.ImageDetails value = new ImageDetailsProto.ImageDetails();
                    input.a(value);
                    addShareImage(value);
                    break;
                }
            }
        }
    }

    public static ShareImageListProto.ShareImageList parseFrom(byte[] data) {
        return (ShareImageListProto.ShareImageList) new ShareImageListProto.ShareImageList().mergeFrom(data);
    }

    public static ShareImageListProto.ShareImageList parseFrom(a_2 input) {
        return new ShareImageListProto.ShareImageList().mergeFrom(input);
    }
}
}
