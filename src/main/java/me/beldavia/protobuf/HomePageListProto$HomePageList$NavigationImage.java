package me.beldavia.protobuf;

import com.google.a.a.a_2;
import com.google.a.a.b_2;
import com.google.a.a.e;

import java.io.IOException;

/**
 * Message with an optional image (field 1, string), linkType (field 2, int) and link (field 3,
 * string). No field is required.
 */
public final class HomePageListProto$HomePageList$NavigationImage extends e
{
    public static final int IMAGE_FIELD_NUMBER = 1;
    public static final int LINKTYPE_FIELD_NUMBER = 2;
    public static final int LINK_FIELD_NUMBER = 3;
    private boolean hasImage;
    private boolean hasLink;
    private boolean hasLinkType;
    private String image_ = "";
    private int linkType_ = 0;
    private String link_ = "";

    /**
     * -1 until getSerializedSize runs. Setters leave it alone, so a stored size can lag behind
     * edits.
     */
    private int cachedSize = -1;

    public final String getImage()
    {
        return image_;
    }

    public final boolean hasImage()
    {
        return hasImage;
    }

    public final HomePageListProto$HomePageList$NavigationImage setImage(String value)
    {
        hasImage = true;
        image_ = value;
        return this;
    }

    public final HomePageListProto$HomePageList$NavigationImage clearImage()
    {
        hasImage = false;
        image_ = "";
        return this;
    }

    public final int getLinkType()
    {
        return linkType_;
    }

    public final boolean hasLinkType()
    {
        return hasLinkType;
    }

    public final HomePageListProto$HomePageList$NavigationImage setLinkType(int value)
    {
        hasLinkType = true;
        linkType_ = value;
        return this;
    }

    public final HomePageListProto$HomePageList$NavigationImage clearLinkType()
    {
        hasLinkType = false;
        linkType_ = 0;
        return this;
    }

    public final String getLink()
    {
        return link_;
    }

    public final boolean hasLink()
    {
        return hasLink;
    }

    public final HomePageListProto$HomePageList$NavigationImage setLink(String value)
    {
        hasLink = true;
        link_ = value;
        return this;
    }

    public final HomePageListProto$HomePageList$NavigationImage clearLink()
    {
        hasLink = false;
        link_ = "";
        return this;
    }

    public final HomePageListProto$HomePageList$NavigationImage clear()
    {
        clearImage();
        clearLinkType();
        clearLink();
        // Reset so the next getCachedSize recomputes instead of returning the old size.
        cachedSize = -1;
        return this;
    }

    public final boolean isInitialized()
    {
        return true;
    }

    /**
     * Writes fields in field-number order, and only those whose has-flag is set.
     */
    public final void writeTo(b_2 output)
        throws IOException
    {
        if(hasImage())
            output.a(1, getImage());
        if(hasLinkType())
            output.a(2, getLinkType());
        if(hasLink())
            output.a(3, getLink());
    }

    public final int getCachedSize()
    {
        if(cachedSize < 0)
            getSerializedSize();
        return cachedSize;
    }

    /**
     * Must add up exactly the fields writeTo writes, or getCachedSize disagrees with the output.
     */
    public final int getSerializedSize()
    {
        int serialized_size = 0;
        if(hasImage())
            serialized_size += b_2.b(1, getImage());
        if(hasLinkType())
            serialized_size += b_2.b(2, getLinkType());
        if(hasLink())
            serialized_size += b_2.b(3, getLink());
        cachedSize = serialized_size;
        return serialized_size;
    }

    public final HomePageListProto$HomePageList$NavigationImage mergeFrom(a_2 input)
    {
        do
        {
            int tag = input.a();
            switch(tag)
            {
            default:
                // When parseUnknownField returns false, parsing stops and returns what was read so
                // far.
                if(!parseUnknownField(input, tag))
                    return this;
                break;

            case 0: // '\0'
                return this;

            // Tag 10 is field 1, length-delimited (1 << 3 | 2).
            case 10: // '\n'
                setImage(input.f());
                break;

            // Tag 16 is field 2 as a varint (2 << 3 | 0). If it is repeated, the last value wins.
            case 16: // '\020'
                setLinkType(input.d());
                break;

            // Tag 26 is field 3, length-delimited (3 << 3 | 2).
            case 26: // '\032'
                setLink(input.f());
                break;
            }
        } while(true);
    }

    /**
     * Parses into a fresh instance; this one is left unchanged.
     */
    public final HomePageListProto$HomePageList$NavigationImage parseFrom(byte abyte0[])
    {
        return (HomePageListProto$HomePageList$NavigationImage)(new HomePageListProto$HomePageList$NavigationImage()).mergeFrom(abyte0);
    }

    public final HomePageListProto$HomePageList$NavigationImage parseFrom(a_2 input)
    {
        return (new HomePageListProto$HomePageList$NavigationImage()).mergeFrom(input);
    }

    public HomePageListProto$HomePageList$NavigationImage()
    {
    }
}
