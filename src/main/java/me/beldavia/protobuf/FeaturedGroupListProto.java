package me.beldavia.protobuf;

import com.google.a.a.a_2;
import com.google.a.a.b_2;
import com.google.a.a.e;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FeaturedGroupListProto {
    private FeaturedGroupListProto() {
    }

/**
 * The featured groups of a page.
 */
public static final class FeaturedGroupList extends e {
    public static final int FEATUREDGROUP_FIELD_NUMBER = 1;
    private List<FeaturedGroupProto.FeaturedGroup> featuredGroup_ = Collections.emptyList();
    private int cachedSize = -1;

    public FeaturedGroupList() {
    }

    public final List<FeaturedGroupProto.FeaturedGroup> getFeaturedGroupList() {
        return this.featuredGroup_;
    }

    public final int getFeaturedGroupCount() {
        return this.featuredGroup_.size();
    }

    public final FeaturedGroupProto.FeaturedGroup getFeaturedGroup(int index) {
        return this.featuredGroup_.get(index);
    }

    public final FeaturedGroupListProto.FeaturedGroupList setFeaturedGroup(int index, FeaturedGroupProto.FeaturedGroup value) {
        if (value == null)
            throw new NullPointerException();
        this.featuredGroup_.set(index, value);
        return this;
    }

    public final FeaturedGroupListProto.FeaturedGroupList addFeaturedGroup(FeaturedGroupProto.FeaturedGroup value) {
        if (value == null)
            throw new NullPointerException();
        if (this.featuredGroup_.isEmpty())
            this.featuredGroup_ = new ArrayList<FeaturedGroupProto.FeaturedGroup>();
        this.featuredGroup_.add(value);
        return this;
    }

    public final FeaturedGroupListProto.FeaturedGroupList clearFeaturedGroup() {
        this.featuredGroup_ = Collections.emptyList();
        return this;
    }

    public final FeaturedGroupListProto.FeaturedGroupList clear() {
        clearFeaturedGroup();
        this.cachedSize = -1;
        return this;
    }

    public final boolean isInitialized() {
        return true;
    }

    @Override
    public final void writeTo(b_2 output)
            throws IOException {
        for (FeaturedGroupProto.FeaturedGroup element : getFeaturedGroupList()) {
            output.a(1, element);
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
        for (FeaturedGroupProto.FeaturedGroup element : getFeaturedGroupList()) {
            size += b_2.b(1, element);
        }
        this.cachedSize = size;
        return size;
    }

    @Override
    public final FeaturedGroupListProto.FeaturedGroupList mergeFrom(a_2 input) {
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
                    FeaturedGroupProto.FeaturedGroup value = new FeaturedGroupProto.FeaturedGroup();
                    input.a(value);
                    addFeaturedGroup(value);
                    break;
                }
            }
        }
    }

    public static FeaturedGroupListProto.FeaturedGroupList parseFrom(byte[] data) {
        return (FeaturedGroupListProto.FeaturedGroupList) new FeaturedGroupListProto.FeaturedGroupList().mergeFrom(data);
    }

    public static FeaturedGroupListProto.FeaturedGroupList parseFrom(a_2 input) {
        return new FeaturedGroupListProto.FeaturedGroupList().mergeFrom(input);
    }
}
}
