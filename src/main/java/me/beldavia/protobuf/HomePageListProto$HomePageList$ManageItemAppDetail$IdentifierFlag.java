package me.beldavia.protobuf;

import com.google.a.a.a_2;
import com.google.a.a.b_2;
import com.google.a.a.e;

import java.io.IOException;

/**
 * Message with an optional icon (field 1) and info (field 2), both strings. No field is required.
 */
public final class HomePageListProto$HomePageList$ManageItemAppDetail$IdentifierFlag extends e
{
    public static final int ICON_FIELD_NUMBER = 1;
    public static final int INFO_FIELD_NUMBER = 2;
    private boolean hasIcon;
    private boolean hasInfo;
    private String icon_ = "";
    private String info_ = "";

    /**
     * -1 until getSerializedSize runs. Setters leave it alone, so a stored size can lag behind
     * edits.
     */
    private int cachedSize = -1;

    public final String getIcon()
    {
        return icon_;
    }

    public final boolean hasIcon()
    {
        return hasIcon;
    }

    public final HomePageListProto$HomePageList$ManageItemAppDetail$IdentifierFlag setIcon(String value)
    {
        hasIcon = true;
        icon_ = value;
        return this;
    }

    public final HomePageListProto$HomePageList$ManageItemAppDetail$IdentifierFlag clearIcon()
    {
        hasIcon = false;
        icon_ = "";
        return this;
    }

    public final String getInfo()
    {
        return info_;
    }

    public final boolean hasInfo()
    {
        return hasInfo;
    }

    public final HomePageListProto$HomePageList$ManageItemAppDetail$IdentifierFlag setInfo(String value)
    {
        hasInfo = true;
        info_ = value;
        return this;
    }

    public final HomePageListProto$HomePageList$ManageItemAppDetail$IdentifierFlag clearInfo()
    {
        hasInfo = false;
        info_ = "";
        return this;
    }


    public final HomePageListProto$HomePageList$ManageItemAppDetail$IdentifierFlag clear()
    {
        clearIcon();
        clearInfo();
        // Reset so the next getCachedSize recomputes.
        cachedSize = -1;
        return this;
    }

    public final boolean isInitialized()
    {
        return true;
    }

    /**
     * Only fields with their has-flag set are written, even when the value equals the default.
     */
    public final void writeTo(b_2 output)
        throws IOException
    {
        if(hasIcon())
            output.a(1, getIcon());
        if(hasInfo())
            output.a(2, getInfo());
    }

    public final int getCachedSize()
    {
        if(cachedSize < 0)
            getSerializedSize();
        return cachedSize;
    }

    /**
     * Must add up the same fields writeTo writes.
     */
    public final int getSerializedSize()
    {
        int serialized_size = 0;
        if(hasIcon())
            serialized_size += b_2.b(1, getIcon());
        if(hasInfo())
            serialized_size += b_2.b(2, getInfo());
        cachedSize = serialized_size;
        return serialized_size;
    }

    public final HomePageListProto$HomePageList$ManageItemAppDetail$IdentifierFlag mergeFrom(a_2 input)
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

            // Tag 10 is field 1, length-delimited (1 << 3 | 2). If it is repeated, the last value
            // wins.
            case 10: // '\n'
                setIcon(input.f());
                break;

            // Tag 18 is field 2, length-delimited (2 << 3 | 2).
            case 18: // '\022'
                setInfo(input.f());
                break;
            }
        } while(true);
    }

    /**
     * Parses into a fresh instance; this one is left unchanged.
     */
    public final HomePageListProto$HomePageList$ManageItemAppDetail$IdentifierFlag parseFrom(byte abyte0[])
    {
        return (HomePageListProto$HomePageList$ManageItemAppDetail$IdentifierFlag)(new HomePageListProto$HomePageList$ManageItemAppDetail$IdentifierFlag()).mergeFrom(abyte0);
    }

    public final HomePageListProto$HomePageList$ManageItemAppDetail$IdentifierFlag parseFrom(a_2 input)
    {
        return (new HomePageListProto$HomePageList$ManageItemAppDetail$IdentifierFlag()).mergeFrom(input);
    }

    public HomePageListProto$HomePageList$ManageItemAppDetail$IdentifierFlag()
    {
    }
}
