package me.beldavia.protobuf;

import com.google.a.a.a_2;
import com.google.a.a.b_2;
import com.google.a.a.e;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FeaturedGroupProto {
    private FeaturedGroupProto() {
    }

/**
 * A titled group of featured entries.
 */
public static final class FeaturedGroup extends e {
    public static final int TITLE_FIELD_NUMBER = 1;
    public static final int FEATURED_FIELD_NUMBER = 2;
    private boolean hasTitle;
    private String title_ = "";
    private List<FeaturedProto.Featured> featured_ = Collections.emptyList();
    private int cachedSize = -1;

    public FeaturedGroup() {
    }

    public final String getTitle() {
        return this.title_;
    }

    public final boolean hasTitle() {
        return this.hasTitle;
    }

    public final FeaturedGroupProto.FeaturedGroup setTitle(String value) {
        this.hasTitle = true;
        this.title_ = value;
        return this;
    }

    public final FeaturedGroupProto.FeaturedGroup clearTitle() {
        this.hasTitle = false;
        this.title_ = "";
        return this;
    }

    public final List<FeaturedProto.Featured> getFeaturedList() {
        return this.featured_;
    }

    public final int getFeaturedCount() {
        return this.featured_.size();
    }

    public final FeaturedProto.Featured getFeatured(int index) {
        return this.featured_.get(index);
    }

    public final FeaturedGroupProto.FeaturedGroup setFeatured(int index, FeaturedProto.Featured value) {
        if (value == null)
            throw new NullPointerException();
        this.featured_.set(index, value);
        return this;
    }

    public final FeaturedGroupProto.FeaturedGroup addFeatured(FeaturedProto.Featured value) {
        if (value == null)
            throw new NullPointerException();
        if (this.featured_.isEmpty())
            this.featured_ = new ArrayList<FeaturedProto.Featured>();
        this.featured_.add(value);
        return this;
    }

    public final FeaturedGroupProto.FeaturedGroup clearFeatured() {
        this.featured_ = Collections.emptyList();
        return this;
    }

    public final FeaturedGroupProto.FeaturedGroup clear() {
        clearTitle();
        clearFeatured();
        this.cachedSize = -1;
        return this;
    }

    public final boolean isInitialized() {
        return true;
    }

    @Override
    public final void writeTo(b_2 output)
            throws IOException {
        if (hasTitle())
            output.a(1, getTitle());
        for (FeaturedProto.Featured element : getFeaturedList()) {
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
        if (hasTitle())
            size += b_2.b(1, getTitle());
        for (FeaturedProto.Featured element : getFeaturedList()) {
            size += b_2.b(2, element);
        }
        this.cachedSize = size;
        return size;
    }

    @Override
    public final FeaturedGroupProto.FeaturedGroup mergeFrom(a_2 input) {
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
                    setTitle(input.f());
                    break;
                }
                case 18: {
                    FeaturedProto.Featured value = new FeaturedProto.Featured();
                    input.a(value);
                    addFeatured(value);
                    break;
                }
            }
        }
    }

    public static FeaturedGroupProto.FeaturedGroup parseFrom(byte[] data) {
        return (FeaturedGroupProto.FeaturedGroup) new FeaturedGroupProto.FeaturedGroup().mergeFrom(data);
    }

    public static FeaturedGroupProto.FeaturedGroup parseFrom(a_2 input) {
        return new FeaturedGroupProto.FeaturedGroup().mergeFrom(input);
    }
}
}
