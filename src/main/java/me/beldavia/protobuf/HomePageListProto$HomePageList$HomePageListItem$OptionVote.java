package me.beldavia.protobuf;

import com.google.a.a.a_2;
import com.google.a.a.b_2;
import com.google.a.a.e;

import java.io.IOException;

/**
 * Message with an optional optionKey (field 1, string), optionValue (field 2, int) and optionCount
 * (field 3, string). None is required.
 */
public final class HomePageListProto$HomePageList$HomePageListItem$OptionVote extends e
{
    public static final int OPTIONCOUNT_FIELD_NUMBER = 3;
    public static final int OPTIONKEY_FIELD_NUMBER = 1;
    public static final int OPTIONVALUE_FIELD_NUMBER = 2;
    private boolean hasOptionCount;
    private boolean hasOptionKey;
    private boolean hasOptionValue;
    private String optionKey_ = "";
    private int optionValue_ = 0;
    private String optionCount_ = "";
    
    /**
     * -1 until getSerializedSize runs. Setters leave it alone, so a stored size can lag behind
     * later edits.
     */
    private int cachedSize = -1;

    public final String getOptionKey()
    {
        return optionKey_;
    }

    public final boolean hasOptionKey()
    {
        return hasOptionKey;
    }

    public final HomePageListProto$HomePageList$HomePageListItem$OptionVote setOptionKey(String value)
    {
        hasOptionKey = true;
        optionKey_ = value;
        return this;
    }

    /**
     * The clear helpers restore the default and drop the has-flag, so writeTo then skips the
     * field.
     */
    public final HomePageListProto$HomePageList$HomePageListItem$OptionVote clearOptionKey()
    {
        hasOptionKey = false;
        optionKey_ = "";
        return this;
    }

    public final int getOptionValue()
    {
        return optionValue_;
    }

    public final boolean hasOptionValue()
    {
        return hasOptionValue;
    }

    public final HomePageListProto$HomePageList$HomePageListItem$OptionVote setOptionValue(int value)
    {
        hasOptionValue = true;
        optionValue_ = value;
        return this;
    }

    public final HomePageListProto$HomePageList$HomePageListItem$OptionVote clearOptionValue()
    {
        hasOptionValue = false;
        optionValue_ = 0;
        return this;
    }

    public final String getOptionCount()
    {
        return optionCount_;
    }

    public final boolean hasOptionCount()
    {
        return hasOptionCount;
    }

    public final HomePageListProto$HomePageList$HomePageListItem$OptionVote setOptionCount(String value)
    {
        hasOptionCount = true;
        optionCount_ = value;
        return this;
    }

    public final HomePageListProto$HomePageList$HomePageListItem$OptionVote clearOptionCount()
    {
        hasOptionCount = false;
        optionCount_ = "";
        return this;
    }


    public final HomePageListProto$HomePageList$HomePageListItem$OptionVote clear()
    {
        clearOptionKey();
        clearOptionValue();
        clearOptionCount();
        // Reset so the next getCachedSize recomputes instead of returning the size of the old
        // contents.
        cachedSize = -1;
        return this;
    }

    public final boolean isInitialized()
    {
        return true;
    }

    /**
     * Writes fields in field-number order, and only those whose has-flag is set. A field set to
     * its default value is still written.
     */
    public final void writeTo(b_2 output)
        throws IOException
    {
        if(hasOptionKey())
            output.a(1, getOptionKey());
        if(hasOptionValue())
            output.a(2, getOptionValue());
        if(hasOptionCount())
            output.a(3, getOptionCount());
    }

    public final int getCachedSize()
    {
        if(cachedSize < 0)
            getSerializedSize();
        return cachedSize;
    }

    /**
     * Must add up exactly the fields writeTo writes, or getCachedSize will disagree with the bytes
     * written.
     */
    public final int getSerializedSize()
    {
        int serialized_size = 0;
        if(hasOptionKey())
            serialized_size += b_2.b(1, getOptionKey());
        if(hasOptionValue())
            serialized_size += b_2.b(2, getOptionValue());
        if(hasOptionCount())
            serialized_size += b_2.b(3, getOptionCount());
        cachedSize = serialized_size;
        return serialized_size;
    }

    public final HomePageListProto$HomePageList$HomePageListItem$OptionVote mergeFrom(a_2 input)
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
                setOptionKey(input.f());
                break;

            // Tag 16 is field 2 as a varint (2 << 3 | 0). If it is repeated in the input, the last
            // value wins.
            case 16: // '\020'
                setOptionValue(input.d());
                break;

            // Tag 26 is field 3, length-delimited (3 << 3 | 2).
            case 26: // '\032'
                setOptionCount(input.f());
            }
        } while(true);
    }

    /**
     * Parses into a fresh instance; this one is left unchanged.
     */
    public final HomePageListProto$HomePageList$HomePageListItem$OptionVote parseFrom(byte abyte0[])
    {
        return (HomePageListProto$HomePageList$HomePageListItem$OptionVote)(new HomePageListProto$HomePageList$HomePageListItem$OptionVote()).mergeFrom(abyte0);
    }

    public final HomePageListProto$HomePageList$HomePageListItem$OptionVote parseFrom(a_2 input)
    {
        return (new HomePageListProto$HomePageList$HomePageListItem$OptionVote()).mergeFrom(input);
    }

    public HomePageListProto$HomePageList$HomePageListItem$OptionVote()
    {
    }
}
