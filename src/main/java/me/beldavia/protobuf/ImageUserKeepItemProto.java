/*
 * Holds one image record of twelve optional fields as a protobuf-style message built on base class
 * e. Each field pairs a value with a has-flag: setters raise the flag, and the clear methods drop
 * it and restore the default. writeTo and getSerializedSize walk the flags in field-number order
 * and emit or size only the flagged fields, with the size kept in cachedSize. mergeFrom reads tags
 * from an a_2 stream and sends each one to the matching setter. It stops at a zero tag or at an
 * unknown tag that parseUnknownField declines.
 */
package me.beldavia.protobuf;

import com.google.a.a.a_2;
import com.google.a.a.b_2;
import com.google.a.a.e;

import java.io.IOException;

/**
 * Serves only as a namespace for ImageUserKeepItem, and the private constructor keeps it from
 * being instantiated.
 */
public final class ImageUserKeepItemProto {
  private ImageUserKeepItemProto() {}

/**
 * Mutable message: setters change it in place and return this so calls chain, e.g. new
 * ImageUserKeepItem().setId(x).setSize(3).
 */
public static final class ImageUserKeepItem extends
        e {

    // optional string id = 1;
    public static final int ID_FIELD_NUMBER = 1;
    /**
     * The has-flag, not the value, decides whether id is serialized, so setId("") still writes
     * field 1 with an empty string.
     */
    private boolean hasId;
    private java.lang.String id_ = "";

    public final boolean hasId() {
        return hasId;
    }

    public final java.lang.String getId() {
        return id_;
    }

    public final ImageUserKeepItemProto.ImageUserKeepItem setId(java.lang.String value) {
        hasId = true;
        id_ = value;
        return this;
    }

    /**
     * Resets both flag and value, so afterwards hasId() is false and getId() returns the empty
     * default.
     */
    public final ImageUserKeepItemProto.ImageUserKeepItem clearId() {
        hasId = false;
        id_ = "";
        return this;
    }

    // optional string imageId = 2;
    public static final int IMAGEID_FIELD_NUMBER = 2;
    private boolean hasImageId;
    private java.lang.String imageId_ = "";

    public final boolean hasImageId() {
        return hasImageId;
    }

    public final java.lang.String getImageId() {
        return imageId_;
    }

    public final ImageUserKeepItemProto.ImageUserKeepItem setImageId(java.lang.String value) {
        hasImageId = true;
        imageId_ = value;
        return this;
    }

    public final ImageUserKeepItemProto.ImageUserKeepItem clearImageId() {
        hasImageId = false;
        imageId_ = "";
        return this;
    }

    // optional string imgUrl = 3;
    public static final int IMGURL_FIELD_NUMBER = 3;
    private boolean hasImgUrl;
    private java.lang.String imgUrl_ = "";

    public final boolean hasImgUrl() {
        return hasImgUrl;
    }

    public final java.lang.String getImgUrl() {
        return imgUrl_;
    }

    public final ImageUserKeepItemProto.ImageUserKeepItem setImgUrl(java.lang.String value) {
        hasImgUrl = true;
        imgUrl_ = value;
        return this;
    }

    public final ImageUserKeepItemProto.ImageUserKeepItem clearImgUrl() {
        hasImgUrl = false;
        imgUrl_ = "";
        return this;
    }

    // optional string imageName = 4;
    public static final int IMAGENAME_FIELD_NUMBER = 4;
    private boolean hasImageName;
    private java.lang.String imageName_ = "";

    public final boolean hasImageName() {
        return hasImageName;
    }

    public final java.lang.String getImageName() {
        return imageName_;
    }

    public final ImageUserKeepItemProto.ImageUserKeepItem setImageName(java.lang.String value) {
        hasImageName = true;
        imageName_ = value;
        return this;
    }

    public final ImageUserKeepItemProto.ImageUserKeepItem clearImageName() {
        hasImageName = false;
        imageName_ = "";
        return this;
    }

    // optional int64 size = 5;
    public static final int SIZE_FIELD_NUMBER = 5;
    private boolean hasSize;
    private long size_ = 0L;

    public final boolean hasSize() {
        return hasSize;
    }

    public final long getSize() {
        return size_;
    }

    /**
     * setSize(0L) still sets hasSize to true, so field 5 is written with value 0 even though 0 is
     * also the value held after clearSize.
     */
    public final ImageUserKeepItemProto.ImageUserKeepItem setSize(long value) {
        hasSize = true;
        size_ = value;
        return this;
    }

    public final ImageUserKeepItemProto.ImageUserKeepItem clearSize() {
        hasSize = false;
        size_ = 0L;
        return this;
    }

    // optional int64 uploadTime = 6;
    public static final int UPLOADTIME_FIELD_NUMBER = 6;
    /**
     * An int64 value guarded by its own flag, serialized as field 6; the remaining counters follow
     * the same pattern with field numbers 7 to 9 and 12.
     */
    private boolean hasUploadTime;
    private long uploadTime_ = 0L;

    public final boolean hasUploadTime() {
        return hasUploadTime;
    }

    public final long getUploadTime() {
        return uploadTime_;
    }

    public final ImageUserKeepItemProto.ImageUserKeepItem setUploadTime(long value) {
        hasUploadTime = true;
        uploadTime_ = value;
        return this;
    }

    public final ImageUserKeepItemProto.ImageUserKeepItem clearUploadTime() {
        hasUploadTime = false;
        uploadTime_ = 0L;
        return this;
    }

    // optional int64 browseTimes = 7;
    public static final int BROWSETIMES_FIELD_NUMBER = 7;
    private boolean hasBrowseTimes;
    private long browseTimes_ = 0L;

    public final boolean hasBrowseTimes() {
        return hasBrowseTimes;
    }

    public final long getBrowseTimes() {
        return browseTimes_;
    }

    public final ImageUserKeepItemProto.ImageUserKeepItem setBrowseTimes(long value) {
        hasBrowseTimes = true;
        browseTimes_ = value;
        return this;
    }

    public final ImageUserKeepItemProto.ImageUserKeepItem clearBrowseTimes() {
        hasBrowseTimes = false;
        browseTimes_ = 0L;
        return this;
    }

    // optional int64 loveTimes = 8;
    public static final int LOVETIMES_FIELD_NUMBER = 8;
    private boolean hasLoveTimes;
    private long loveTimes_ = 0L;

    public final boolean hasLoveTimes() {
        return hasLoveTimes;
    }

    public final long getLoveTimes() {
        return loveTimes_;
    }

    public final ImageUserKeepItemProto.ImageUserKeepItem setLoveTimes(long value) {
        hasLoveTimes = true;
        loveTimes_ = value;
        return this;
    }

    public final ImageUserKeepItemProto.ImageUserKeepItem clearLoveTimes() {
        hasLoveTimes = false;
        loveTimes_ = 0L;
        return this;
    }

    // optional int64 hateTimes = 9;
    public static final int HATETIMES_FIELD_NUMBER = 9;
    private boolean hasHateTimes;
    private long hateTimes_ = 0L;

    public final boolean hasHateTimes() {
        return hasHateTimes;
    }

    public final long getHateTimes() {
        return hateTimes_;
    }

    public final ImageUserKeepItemProto.ImageUserKeepItem setHateTimes(long value) {
        hasHateTimes = true;
        hateTimes_ = value;
        return this;
    }

    public final ImageUserKeepItemProto.ImageUserKeepItem clearHateTimes() {
        hasHateTimes = false;
        hateTimes_ = 0L;
        return this;
    }

    // optional string description = 10;
    public static final int DESCRIPTION_FIELD_NUMBER = 10;
    private boolean hasDescription;
    private java.lang.String description_ = "";

    public final boolean hasDescription() {
        return hasDescription;
    }

    public final java.lang.String getDescription() {
        return description_;
    }

    public final ImageUserKeepItemProto.ImageUserKeepItem setDescription(java.lang.String value) {
        hasDescription = true;
        description_ = value;
        return this;
    }

    public final ImageUserKeepItemProto.ImageUserKeepItem clearDescription() {
        hasDescription = false;
        description_ = "";
        return this;
    }

    // optional string imagetitle = 11;
    public static final int IMAGETITLE_FIELD_NUMBER = 11;
    private boolean hasImagetitle;
    private java.lang.String imagetitle_ = "";

    public final boolean hasImagetitle() {
        return hasImagetitle;
    }

    public final java.lang.String getImagetitle() {
        return imagetitle_;
    }

    public final ImageUserKeepItemProto.ImageUserKeepItem setImagetitle(java.lang.String value) {
        hasImagetitle = true;
        imagetitle_ = value;
        return this;
    }

    public final ImageUserKeepItemProto.ImageUserKeepItem clearImagetitle() {
        hasImagetitle = false;
        imagetitle_ = "";
        return this;
    }

    // optional int64 score = 12;
    public static final int SCORE_FIELD_NUMBER = 12;
    private boolean hasScore;
    private long score_ = 0L;

    public final boolean hasScore() {
        return hasScore;
    }

    public final long getScore() {
        return score_;
    }

    public final ImageUserKeepItemProto.ImageUserKeepItem setScore(long value) {
        hasScore = true;
        score_ = value;
        return this;
    }

    public final ImageUserKeepItemProto.ImageUserKeepItem clearScore() {
        hasScore = false;
        score_ = 0L;
        return this;
    }

    /**
     * Resets every field through its clear method and marks the cached size as unknown with -1, so
     * the next getCachedSize recomputes it and the instance can be reused for another mergeFrom.
     */
    public final ImageUserKeepItemProto.ImageUserKeepItem clear() {
        clearId();
        clearImageId();
        clearImgUrl();
        clearImageName();
        clearSize();
        clearUploadTime();
        clearBrowseTimes();
        clearLoveTimes();
        clearHateTimes();
        clearDescription();
        clearImagetitle();
        clearScore();
        cachedSize = -1;
        return this;
    }

    /**
     * No field here is checked, so every instance reports itself initialized whichever flags are
     * set.
     */
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public final void writeTo(b_2 output) throws IOException {
        if (hasId()) {
            output.a(1, getId());
        }
        if (hasImageId()) {
            output.a(2, getImageId());
        }
        if (hasImgUrl()) {
            output.a(3, getImgUrl());
        }
        if (hasImageName()) {
            output.a(4, getImageName());
        }
        if (hasSize()) {
            output.a(5, getSize());
        }
        if (hasUploadTime()) {
            output.a(6, getUploadTime());
        }
        if (hasBrowseTimes()) {
            output.a(7, getBrowseTimes());
        }
        if (hasLoveTimes()) {
            output.a(8, getLoveTimes());
        }
        if (hasHateTimes()) {
            output.a(9, getHateTimes());
        }
        if (hasDescription()) {
            output.a(10, getDescription());
        }
        if (hasImagetitle()) {
            output.a(11, getImagetitle());
        }
        if (hasScore()) {
            output.a(12, getScore());
        }
    }

    /**
     * -1 means not yet computed; only getSerializedSize stores a real value and only clear resets
     * it, so setters leave a previously cached size in place.
     */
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
        // Sums b_2.b over present fields only, so an instance with no flags set yields 0; the
        // total also becomes cachedSize.
        int size = 0;
        if (hasId()) {
            size += b_2.b(1, getId());
        }
        if (hasImageId()) {
            size += b_2.b(2, getImageId());
        }
        if (hasImgUrl()) {
            size += b_2.b(3, getImgUrl());
        }
        if (hasImageName()) {
            size += b_2.b(4, getImageName());
        }
        if (hasSize()) {
            size += b_2.b(5, getSize());
        }
        if (hasUploadTime()) {
            size += b_2.b(6, getUploadTime());
        }
        if (hasBrowseTimes()) {
            size += b_2.b(7, getBrowseTimes());
        }
        if (hasLoveTimes()) {
            size += b_2.b(8, getLoveTimes());
        }
        if (hasHateTimes()) {
            size += b_2.b(9, getHateTimes());
        }
        if (hasDescription()) {
            size += b_2.b(10, getDescription());
        }
        if (hasImagetitle()) {
            size += b_2.b(11, getImagetitle());
        }
        if (hasScore()) {
            size += b_2.b(12, getScore());
        }
        cachedSize = size;
        return size;
    }

    @Override
    public final ImageUserKeepItemProto.ImageUserKeepItem mergeFrom(
            a_2 input) {
        // Reads tag by tag until a tag of 0 returns; each known tag overwrites its field through
        // the setter, so a field that appears twice keeps the last value read.
        while (true) {
            int tag = input.a();
            // Case values are protobuf tags, the field number shifted left by three plus the wire
            // type: 10 = (1 << 3) | 2 for length-delimited field 1, 40 = (5 << 3) | 0 for varint
            // field 5, 96 = (12 << 3) | 0 for score.
            switch (tag) {
                case 0:
                    return this;
                // Although listed first, default only catches tags that no other case matches;
                // when parseUnknownField returns false, the message is returned as read so far.
                default: {
                    if (!parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    // The length-delimited string tags 10, 18, 26, 34, 82 and 90 take input.f(),
                    // while the varint int64 tags take input.c().
                    setId(input.f());
                    break;
                }
                case 18: {
                    setImageId(input.f());
                    break;
                }
                case 26: {
                    setImgUrl(input.f());
                    break;
                }
                case 34: {
                    setImageName(input.f());
                    break;
                }
                case 40: {
                    setSize(input.c());
                    break;
                }
                case 48: {
                    setUploadTime(input.c());
                    break;
                }
                case 56: {
                    setBrowseTimes(input.c());
                    break;
                }
                case 64: {
                    setLoveTimes(input.c());
                    break;
                }
                case 72: {
                    setHateTimes(input.c());
                    break;
                }
                case 82: {
                    setDescription(input.f());
                    break;
                }
                case 90: {
                    setImagetitle(input.f());
                    break;
                }
                case 96: {
                    setScore(input.c());
                    break;
                }
            }
        }
    }

     public static ImageUserKeepItemProto.ImageUserKeepItem parseFrom(
            byte[] data) {
        // Starts from a fresh instance and calls the byte-array mergeFrom, which this class does
        // not define; the cast narrows its result to this type.
        return ((ImageUserKeepItemProto.ImageUserKeepItem) new ImageUserKeepItemProto.ImageUserKeepItem().mergeFrom(data));
    }

     public static ImageUserKeepItemProto.ImageUserKeepItem parseFrom(
            a_2 input){
        // Like the byte-array form but reads from an existing a_2 stream into a new message.
        return new ImageUserKeepItemProto.ImageUserKeepItem().mergeFrom(input);
    }
}
}
