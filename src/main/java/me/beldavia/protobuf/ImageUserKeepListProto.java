/*
 * Holds a repeated list of ImageDetails messages plus an optional int32 count, in the same message
 * style on base class e. addKeepImage builds the list lazily. writeTo and getSerializedSize handle
 * one field-1 entry per element, then field 2 when it is flagged. mergeFrom appends a new
 * ImageDetails for every tag-10 record.
 */
package me.beldavia.protobuf;

import com.google.a.a.a_2;
import com.google.a.a.b_2;
import com.google.a.a.e;

import java.io.IOException;
import java.util.Collections;

public final class ImageUserKeepListProto {
  private ImageUserKeepListProto() {}

public static final class ImageUserKeepList extends
        e {

    // repeated .me.beldavia.protobuf.ImageDetails keepImage = 1;
    public static final int KEEPIMAGE_FIELD_NUMBER = 1;
    /**
     * Starts as the shared immutable Collections.emptyList(), and getKeepImageList returns this
     * object directly. While the list is empty, adding through the returned list throws. After
     * additions, callers see the live ArrayList.
     */
    private java.util.List<ImageDetailsProto.ImageDetails> keepImage_ = Collections.emptyList();

    public final java.util.List<ImageDetailsProto.ImageDetails> getKeepImageList() {
        return keepImage_;
    }

    public final int getKeepImageCount() {
        return keepImage_.size();
    }

    public final ImageDetailsProto.ImageDetails getKeepImage(int index) {
        return keepImage_.get(index);
    }

    /**
     * Rejects null; on an empty list every index throws, so elements must first be added with
     * addKeepImage.
     */
    public final ImageUserKeepListProto.ImageUserKeepList setKeepImage(int index, ImageDetailsProto.ImageDetails value) {
        if (value == null) {
            throw new NullPointerException();
        }
        keepImage_.set(index, value);
        return this;
    }

    public final ImageUserKeepListProto.ImageUserKeepList addKeepImage(ImageDetailsProto.ImageDetails value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // Swaps in a mutable ArrayList on the first add, since the empty default cannot accept
        // elements.
        if (keepImage_.isEmpty()) {
            keepImage_ = new java.util.ArrayList<ImageDetailsProto.ImageDetails>();
        }
        keepImage_.add(value);
        return this;
    }

    public final ImageUserKeepListProto.ImageUserKeepList clearKeepImage() {
        // Replaces the list rather than emptying it, so a list obtained earlier keeps its old
        // elements.
        keepImage_ = Collections.emptyList();
        return this;
    }

    // optional int32 pagesCount = 2;
    public static final int PAGESCOUNT_FIELD_NUMBER = 2;
    private boolean hasPagesCount;
    private int pagesCount_ = 0;

    public final boolean hasPagesCount() {
        return hasPagesCount;
    }

    public final int getPagesCount() {
        return pagesCount_;
    }

    public final ImageUserKeepListProto.ImageUserKeepList setPagesCount(int value) {
        hasPagesCount = true;
        pagesCount_ = value;
        return this;
    }

    public final ImageUserKeepListProto.ImageUserKeepList clearPagesCount() {
        hasPagesCount = false;
        pagesCount_ = 0;
        return this;
    }

    public final ImageUserKeepListProto.ImageUserKeepList clear() {
        clearKeepImage();
        clearPagesCount();
        cachedSize = -1;
        return this;
    }

    /**
     * Returns false as soon as any element reports itself uninitialized; an empty list gives true,
     * and pagesCount is not checked.
     */
    public final boolean isInitialized() {
        for (ImageDetailsProto.ImageDetails element : getKeepImageList()) {
            if (!element.isInitialized()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void writeTo(b_2 output) throws IOException {
        // Each element is written separately under field 1 in list order, so three elements
        // produce three field-1 entries.
        for (ImageDetailsProto.ImageDetails element : getKeepImageList()) {
            output.a(1, element);
        }
        if (hasPagesCount()) {
            output.a(2, getPagesCount());
        }
    }

    private int cachedSize = -1;

    @Override
    public final int getCachedSize() {
        if (cachedSize < 0) {
            // getSerializedSize sets cachedSize
            getSerializedSize();
        }
        return cachedSize;
    }

    @Override
    public final int getSerializedSize() {
        int size = 0;
        for (ImageDetailsProto.ImageDetails element : getKeepImageList()) {
            size += b_2.b(1, element);
        }
        if (hasPagesCount()) {
            size += b_2.b(2, getPagesCount());
        }
        cachedSize = size;
        return size;
    }

    @Override
    public final ImageUserKeepListProto.ImageUserKeepList mergeFrom(
            a_2 input) {
        while (true) {
            int tag = input.a();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    if (!parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                // Tag 10 = (1 << 3) | 2: a fresh ImageDetails is passed to input.a and then
                // appended, so merging into a non-empty message extends its list.
                case 10: {
                    ImageDetailsProto.ImageDetails subBuilder = new ImageDetailsProto.ImageDetails();
                    input.a(subBuilder);
                    addKeepImage(subBuilder);
                    break;
                }
                // Tag 16 = (2 << 3) | 0; a later occurrence overwrites an earlier page count.
                case 16: {
                    setPagesCount(input.d());
                    break;
                }
            }
        }
    }

    public static ImageUserKeepListProto.ImageUserKeepList parseFrom(
            byte[] data) {
        return (ImageUserKeepListProto.ImageUserKeepList) new ImageUserKeepListProto.ImageUserKeepList().mergeFrom(data);
    }

    public static ImageUserKeepListProto.ImageUserKeepList parseFrom(
            a_2 input){
        return new ImageUserKeepListProto.ImageUserKeepList().mergeFrom(input);
    }
}
}
