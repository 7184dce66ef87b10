package me.beldavia.protobuf;

import com.google.a.a.a_2;
import com.google.a.a.b_2;
import com.google.a.a.e;

import java.io.IOException;

public final class ImageDataProto {
    private ImageDataProto() {
    }

/**
 * The counters of one image.
 */
public static final class ImageData extends e {
    public static final int ID_FIELD_NUMBER = 1;
    public static final int SHARECOUNT_FIELD_NUMBER = 2;
    public static final int LIKECOUNT_FIELD_NUMBER = 3;
    public static final int BROWSETIMES_FIELD_NUMBER = 4;
    public static final int REVCOUNT_FIELD_NUMBER = 5;
    public static final int IMAGERATING_FIELD_NUMBER = 6;
    private boolean hasId;
    private String id_ = "";
    private boolean hasShareCount;
    private String shareCount_ = "";
    private boolean hasLikeCount;
    private String likeCount_ = "";
    private boolean hasBrowseTimes;
    private String browseTimes_ = "";
    private boolean hasRevCount;
    private String revCount_ = "";
    private boolean hasImageRating;
    private int imageRating_ = 0;
    private int cachedSize = -1;

    public ImageData() {
    }

    public final String getId() {
        return this.id_;
    }

    public final boolean hasId() {
        return this.hasId;
    }

    public final ImageDataProto.ImageData setId(String value) {
        this.hasId = true;
        this.id_ = value;
        return this;
    }

    public final ImageDataProto.ImageData clearId() {
        this.hasId = false;
        this.id_ = "";
        return this;
    }

    public final String getShareCount() {
        return this.shareCount_;
    }

    public final boolean hasShareCount() {
        return this.hasShareCount;
    }

    public final ImageDataProto.ImageData setShareCount(String value) {
        this.hasShareCount = true;
        this.shareCount_ = value;
        return this;
    }

    public final ImageDataProto.ImageData clearShareCount() {
        this.hasShareCount = false;
        this.shareCount_ = "";
        return this;
    }

    public final String getLikeCount() {
        return this.likeCount_;
    }

    public final boolean hasLikeCount() {
        return this.hasLikeCount;
    }

    public final ImageDataProto.ImageData setLikeCount(String value) {
        this.hasLikeCount = true;
        this.likeCount_ = value;
        return this;
    }

    public final ImageDataProto.ImageData clearLikeCount() {
        this.hasLikeCount = false;
        this.likeCount_ = "";
        return this;
    }

    public final String getBrowseTimes() {
        return this.browseTimes_;
    }

    public final boolean hasBrowseTimes() {
        return this.hasBrowseTimes;
    }

    public final ImageDataProto.ImageData setBrowseTimes(String value) {
        this.hasBrowseTimes = true;
        this.browseTimes_ = value;
        return this;
    }

    public final ImageDataProto.ImageData clearBrowseTimes() {
        this.hasBrowseTimes = false;
        this.browseTimes_ = "";
        return this;
    }

    public final String getRevCount() {
        return this.revCount_;
    }

    public final boolean hasRevCount() {
        return this.hasRevCount;
    }

    public final ImageDataProto.ImageData setRevCount(String value) {
        this.hasRevCount = true;
        this.revCount_ = value;
        return this;
    }

    public final ImageDataProto.ImageData clearRevCount() {
        this.hasRevCount = false;
        this.revCount_ = "";
        return this;
    }

    public final int getImageRating() {
        return this.imageRating_;
    }

    public final boolean hasImageRating() {
        return this.hasImageRating;
    }

    public final ImageDataProto.ImageData setImageRating(int value) {
        this.hasImageRating = true;
        this.imageRating_ = value;
        return this;
    }

    public final ImageDataProto.ImageData clearImageRating() {
        this.hasImageRating = false;
        this.imageRating_ = 0;
        return this;
    }

    public final ImageDataProto.ImageData clear() {
        clearId();
        clearShareCount();
        clearLikeCount();
        clearBrowseTimes();
        clearRevCount();
        clearImageRating();
        this.cachedSize = -1;
        return this;
    }

    public final boolean isInitialized() {
        return true;
    }

    @Override
    public final void writeTo(b_2 output)
            throws IOException {
        if (hasId())
            output.a(1, getId());
        if (hasShareCount())
            output.a(2, getShareCount());
        if (hasLikeCount())
            output.a(3, getLikeCount());
        if (hasBrowseTimes())
            output.a(4, getBrowseTimes());
        if (hasRevCount())
            output.a(5, getRevCount());
        if (hasImageRating())
            output.a(6, getImageRating());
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
        if (hasId())
            size += b_2.b(1, getId());
        if (hasShareCount())
            size += b_2.b(2, getShareCount());
        if (hasLikeCount())
            size += b_2.b(3, getLikeCount());
        if (hasBrowseTimes())
            size += b_2.b(4, getBrowseTimes());
        if (hasRevCount())
            size += b_2.b(5, getRevCount());
        if (hasImageRating())
            size += b_2.b(6, getImageRating());
        this.cachedSize = size;
        return size;
    }

    @Override
    public final ImageDataProto.ImageData mergeFrom(a_2 input) {
        while (true) {
            int tag = input.a();
            switch (tag) {
                case 0:
                    return this;
                default:
                    if (!parseUnknownField(input, tag))
                        return this;
                    break;
                case 10: {
                    setId(input.f());
                    break;
                }
                case 18: {
                    setShareCount(input.f());
                    break;
                }
                case 26: {
                    setLikeCount(input.f());
                    break;
                }
                case 34: {
                    setBrowseTimes(input.f());
                    break;
                }
                case 42: {
                    setRevCount(input.f());
                    break;
                }
                case 48: {
                    setImageRating(input.d());
                    break;
                }
            }
        }
    }

    public static ImageDataProto.ImageData parseFrom(byte[] data) {
        return (ImageDataProto.ImageData) new ImageDataProto.ImageData().mergeFrom(data);
    }

    public static ImageDataProto.ImageData parseFrom(a_2 input) {
        return new ImageDataProto.ImageData().mergeFrom(input);
    }
}
}
