package me.beldavia.protobuf;

import com.google.a.a.a_2;
import com.google.a.a.b_2;
import com.google.a.a.e;

import java.io.IOException;

public final class FeaturedProto {
    private FeaturedProto() {
    }

/**
 * One featured entry: a picture with a title that opens a link of a given type.
 */
public static final class Featured extends e {
    public static final int ID_FIELD_NUMBER = 1;
    public static final int TITLE_FIELD_NUMBER = 2;
    public static final int LINK_FIELD_NUMBER = 3;
    public static final int PHOTO_FIELD_NUMBER = 4;
    public static final int EXTRA_FIELD_NUMBER = 5;
    public static final int LINKTYPE_FIELD_NUMBER = 6;
    private boolean hasId;
    private int id_ = 0;
    private boolean hasTitle;
    private String title_ = "";
    private boolean hasLink;
    private String link_ = "";
    private boolean hasPhoto;
    private String photo_ = "";
    private boolean hasExtra;
    private String extra_ = "";
    private boolean hasLinkType;
    private int linkType_ = 0;
    private int cachedSize = -1;

    public Featured() {
    }

    public final int getId() {
        return this.id_;
    }

    public final boolean hasId() {
        return this.hasId;
    }

    public final FeaturedProto.Featured setId(int value) {
        this.hasId = true;
        this.id_ = value;
        return this;
    }

    public final FeaturedProto.Featured clearId() {
        this.hasId = false;
        this.id_ = 0;
        return this;
    }

    public final String getTitle() {
        return this.title_;
    }

    public final boolean hasTitle() {
        return this.hasTitle;
    }

    public final FeaturedProto.Featured setTitle(String value) {
        this.hasTitle = true;
        this.title_ = value;
        return this;
    }

    public final FeaturedProto.Featured clearTitle() {
        this.hasTitle = false;
        this.title_ = "";
        return this;
    }

    public final String getLink() {
        return this.link_;
    }

    public final boolean hasLink() {
        return this.hasLink;
    }

    public final FeaturedProto.Featured setLink(String value) {
        this.hasLink = true;
        this.link_ = value;
        return this;
    }

    public final FeaturedProto.Featured clearLink() {
        this.hasLink = false;
        this.link_ = "";
        return this;
    }

    public final String getPhoto() {
        return this.photo_;
    }

    public final boolean hasPhoto() {
        return this.hasPhoto;
    }

    public final FeaturedProto.Featured setPhoto(String value) {
        this.hasPhoto = true;
        this.photo_ = value;
        return this;
    }

    public final FeaturedProto.Featured clearPhoto() {
        this.hasPhoto = false;
        this.photo_ = "";
        return this;
    }

    public final String getExtra() {
        return this.extra_;
    }

    public final boolean hasExtra() {
        return this.hasExtra;
    }

    public final FeaturedProto.Featured setExtra(String value) {
        this.hasExtra = true;
        this.extra_ = value;
        return this;
    }

    public final FeaturedProto.Featured clearExtra() {
        this.hasExtra = false;
        this.extra_ = "";
        return this;
    }

    public final int getLinkType() {
        return this.linkType_;
    }

    public final boolean hasLinkType() {
        return this.hasLinkType;
    }

    public final FeaturedProto.Featured setLinkType(int value) {
        this.hasLinkType = true;
        this.linkType_ = value;
        return this;
    }

    public final FeaturedProto.Featured clearLinkType() {
        this.hasLinkType = false;
        this.linkType_ = 0;
        return this;
    }

    public final FeaturedProto.Featured clear() {
        clearId();
        clearTitle();
        clearLink();
        clearPhoto();
        clearExtra();
        clearLinkType();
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
        if (hasTitle())
            output.a(2, getTitle());
        if (hasLink())
            output.a(3, getLink());
        if (hasPhoto())
            output.a(4, getPhoto());
        if (hasExtra())
            output.a(5, getExtra());
        if (hasLinkType())
            output.a(6, getLinkType());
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
        if (hasTitle())
            size += b_2.b(2, getTitle());
        if (hasLink())
            size += b_2.b(3, getLink());
        if (hasPhoto())
            size += b_2.b(4, getPhoto());
        if (hasExtra())
            size += b_2.b(5, getExtra());
        if (hasLinkType())
            size += b_2.b(6, getLinkType());
        this.cachedSize = size;
        return size;
    }

    @Override
    public final FeaturedProto.Featured mergeFrom(a_2 input) {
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
                    setId(input.d());
                    break;
                }
                case 18: {
                    setTitle(input.f());
                    break;
                }
                case 26: {
                    setLink(input.f());
                    break;
                }
                case 34: {
                    setPhoto(input.f());
                    break;
                }
                case 42: {
                    setExtra(input.f());
                    break;
                }
                case 48: {
                    setLinkType(input.d());
                    break;
                }
            }
        }
    }

    public static FeaturedProto.Featured parseFrom(byte[] data) {
        return (FeaturedProto.Featured) new FeaturedProto.Featured().mergeFrom(data);
    }

    public static FeaturedProto.Featured parseFrom(a_2 input) {
        return new FeaturedProto.Featured().mergeFrom(input);
    }
}
}
