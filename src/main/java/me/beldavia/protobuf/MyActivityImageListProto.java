package me.beldavia.protobuf;

import com.google.a.a.a_2;
import com.google.a.a.b_2;
import com.google.a.a.e;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MyActivityImageListProto {
    private MyActivityImageListProto() {
    }

/**
 * One page of the images the user entered in contests.
 */
public static final class MyActivityImageList extends e {
    public static final int PAGESCOUNT_FIELD_NUMBER = 1;
    public static final int ACTIVITYIMAGE_FIELD_NUMBER = 2;
    private boolean hasPagesCount;
    private int pagesCount_ = 0;
    private List<ImageDetailsProto.ImageDetails> activityImage_ = Collections.emptyList();
    private int cachedSize = -1;

    public MyActivityImageList() {
    }

    public final int getPagesCount() {
        return this.pagesCount_;
    }

    public final boolean hasPagesCount() {
        return this.hasPagesCount;
    }

    public final MyActivityImageListProto.MyActivityImageList setPagesCount(int value) {
        this.hasPagesCount = true;
        this.pagesCount_ = value;
        return this;
    }

    public final MyActivityImageListProto.MyActivityImageList clearPagesCount() {
        this.hasPagesCount = false;
        this.pagesCount_ = 0;
        return this;
    }

    public final List<ImageDetailsProto.ImageDetails> getActivityImageList() {
        return this.activityImage_;
    }

    public final int getActivityImageCount() {
        return this.activityImage_.size();
    }

    public final ImageDetailsProto.ImageDetails getActivityImage(int index) {
        return this.activityImage_.get(index);
    }

    public final MyActivityImageListProto.MyActivityImageList setActivityImage(int index, ImageDetailsProto.ImageDetails value) {
        if (value == null)
            throw new NullPointerException();
        this.activityImage_.set(index, value);
        return this;
    }

    public final MyActivityImageListProto.MyActivityImageList addActivityImage(ImageDetailsProto.ImageDetails value) {
        if (value == null)
            throw new NullPointerException();
        if (this.activityImage_.isEmpty())
            this.activityImage_ = new ArrayList<ImageDetailsProto.ImageDetails>();
        this.activityImage_.add(value);
        return this;
    }

    public final MyActivityImageListProto.MyActivityImageList clearActivityImage() {
        this.activityImage_ = Collections.emptyList();
        return this;
    }

    public final MyActivityImageListProto.MyActivityImageList clear() {
        clearPagesCount();
        clearActivityImage();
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
        for (ImageDetailsProto.ImageDetails element : getActivityImageList()) {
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
        for (ImageDetailsProto.ImageDetails element : getActivityImageList()) {
            size += b_2.b(2, element);
        }
        this.cachedSize = size;
        return size;
    }

    @Override
    public final MyActivityImageListProto.MyActivityImageList mergeFrom(a_2 input) {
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
                    addActivityImage(value);
                    break;
                }
            }
        }
    }

    public static MyActivityImageListProto.MyActivityImageList parseFrom(byte[] data) {
        return (MyActivityImageListProto.MyActivityImageList) new MyActivityImageListProto.MyActivityImageList().mergeFrom(data);
    }

    public static MyActivityImageListProto.MyActivityImageList parseFrom(a_2 input) {
        return new MyActivityImageListProto.MyActivityImageList().mergeFrom(input);
    }
}
}
