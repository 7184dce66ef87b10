package me.beldavia.protobuf;

import com.google.a.a.a_2;
import com.google.a.a.b_2;
import com.google.a.a.e;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Message with an optional count (field 1) and a repeated comment string (field 2). No field is
 * required, so isInitialized always returns true.
 */
public final class HomePageListProto$HomePageList$HomePageListItem$AppComment extends e
{
    public static final int COMMENT_FIELD_NUMBER = 2;
    public static final int COUNT_FIELD_NUMBER = 1;
    private boolean hasCount;
    private int count_ = 0;
    /**
     * Starts as the shared immutable empty list. addComment swaps in an ArrayList on the first
     * add, and clearComment puts the empty list back.
     */
    private List<String> comment_ = Collections.emptyList();
    /**
     * -1 means the size has not been computed yet. Setters do not reset it, so call
     * getSerializedSize after changes.
     */
    private int cachedSize = -1;

    public final int getCount()
    {
        return count_;
    }

    public final boolean hasCount()
    {
        return hasCount;
    }

    public final HomePageListProto$HomePageList$HomePageListItem$AppComment setCount(int value)
    {
        hasCount = true;
        count_ = value;
        return this;
    }

    public final HomePageListProto$HomePageList$HomePageListItem$AppComment clearCount()
    {
        hasCount = false;
        count_ = 0;
        return this;
    }

    /**
     * Returns the live list, not a copy.
     */
    public final List<String> getCommentList()
    {
        return comment_;
    }

    public final int getCommentCount()
    {
        return comment_.size();
    }

    public final String getComment(int index)
    {
        return comment_.get(index);
    }

    /**
     * Throws for any index while no comment has been added, because the list is still the
     * immutable empty one.
     */
    public final HomePageListProto$HomePageList$HomePageListItem$AppComment setComment(int index, String value)
    {
        if(value == null)
            throw new NullPointerException();
        comment_.set(index, value);
        return this;
    }

    /**
     * Null is rejected before the empty list is replaced, so a failed add leaves the message
     * unchanged.
     */
    public final HomePageListProto$HomePageList$HomePageListItem$AppComment addComment(String value)
    {
        if(value == null)
            throw new NullPointerException();
        if(comment_.isEmpty())
            comment_ = new ArrayList<String>();
        comment_.add(value);
        return this;
    }

    public final HomePageListProto$HomePageList$HomePageListItem$AppComment clearComment()
    {
        comment_ = Collections.emptyList();
        return this;
    }

    public final HomePageListProto$HomePageList$HomePageListItem$AppComment clear()
    {
        clearCount();
        clearComment();
        cachedSize = -1;
        return this;
    }

    public final boolean isInitialized()
    {
        return true;
    }

    public final void writeTo(b_2 output)
        throws IOException
    {
        if(hasCount())
            output.a(1, getCount());
        for(final String element : getCommentList())
            output.a(2, element);
    }

    public final int getCachedSize()
    {
        if(cachedSize < 0)
            getSerializedSize();
        return cachedSize;
    }

    public final int getSerializedSize()
    {
        int serialized_size = 0;
        if(hasCount())
            serialized_size += b_2.b(1, getCount());

        for(final String element : getCommentList())
            serialized_size += b_2.a(element);
        // one tag byte per repeated comment entry
        serialized_size = serialized_size + 1 * getCommentList().size();
        cachedSize = serialized_size;
        return serialized_size;
    }

    public final HomePageListProto$HomePageList$HomePageListItem$AppComment mergeFrom(a_2 input)
    {
        do
        {
            int tag = input.a();
            switch(tag)
            {
            default:
                // Tags this class does not handle go to parseUnknownField; when it returns false,
                // parsing stops and the fields read so far are kept.
                if(!parseUnknownField(input, tag))
                    return this;
                break;

            // A zero tag ends the message.
            case 0: // '\0'
                return this;

            // Tag 8 is field 1 as a varint (1 << 3 | 0). If count appears twice, the last value
            // wins.
            case 8: // '\b'
                setCount(input.d());
                break;

            // Tag 18 is field 2, length-delimited (2 << 3 | 2). Each occurrence appends, so input
            // order is kept.
            case 18: // '\022'
                addComment(input.f());
                break;
            }
        } while(true);
    }

    /**
     * Parses into a fresh instance; this one is left unchanged.
     */
    public final HomePageListProto$HomePageList$HomePageListItem$AppComment parseFrom(byte abyte0[])
    {
        return (HomePageListProto$HomePageList$HomePageListItem$AppComment)(new HomePageListProto$HomePageList$HomePageListItem$AppComment()).mergeFrom(abyte0);
    }

    public final HomePageListProto$HomePageList$HomePageListItem$AppComment parseFrom(a_2 input)
    {
        return (new HomePageListProto$HomePageList$HomePageListItem$AppComment())
                .mergeFrom(input);
    }

    public HomePageListProto$HomePageList$HomePageListItem$AppComment()
    {
    }
}
