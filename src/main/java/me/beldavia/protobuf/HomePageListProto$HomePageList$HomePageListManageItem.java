package me.beldavia.protobuf;

import com.google.a.a.a_2;
import com.google.a.a.b_2;
import com.google.a.a.e;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Message with a repeated nested ManageItemAppDetail (field 1) and an optional count (field 2). No
 * field is required.
 */
public final class HomePageListProto$HomePageList$HomePageListManageItem extends e
{
    public static final int APPDETAIL_FIELD_NUMBER = 1;
    public static final int COUNT_FIELD_NUMBER = 2;
    private boolean hasCount;
    private List<HomePageListProto$HomePageList$ManageItemAppDetail> appDetail_ = Collections.emptyList();
    private int count_ = 0;
    /**
     * Set to -1 in the constructor, meaning not yet computed. Setters do not reset it.
     */
    private int cachedSize;



    /**
     * Returns the live list, not a copy.
     */
    public final List<HomePageListProto$HomePageList$ManageItemAppDetail> getAppDetailList()
    {
        return appDetail_;
    }

    public final int getAppDetailCount()
    {
        return appDetail_.size();
    }

    public final HomePageListProto$HomePageList$ManageItemAppDetail getAppDetail(int index)
    {
        return (HomePageListProto$HomePageList$ManageItemAppDetail)appDetail_.get(index);
    }

    /**
     * Throws for any index while no detail has been added, because the list is still the immutable
     * empty one.
     */
    public final HomePageListProto$HomePageList$HomePageListManageItem setAppDetail(int index, HomePageListProto$HomePageList$ManageItemAppDetail value)
    {
        if(value == null)
        {
            throw new NullPointerException();
        } else
        {
            appDetail_.set(index, value);
            return this;
        }
    }

    /**
     * Null is rejected. The first add replaces the immutable empty list with an ArrayList.
     */
    public final HomePageListProto$HomePageList$HomePageListManageItem addAppDetail(HomePageListProto$HomePageList$ManageItemAppDetail value)
    {
        if(value == null)
            throw new NullPointerException();
        if(appDetail_.isEmpty())
            appDetail_ = new ArrayList<HomePageListProto$HomePageList$ManageItemAppDetail>();
        appDetail_.add(value);
        return this;
    }

    public final HomePageListProto$HomePageList$HomePageListManageItem clearAppDetail()
    {
        appDetail_ = Collections.emptyList();
        return this;
    }

    public final int getCount()
    {
        return count_;
    }

    public final boolean hasCount()
    {
        return hasCount;
    }

    public final HomePageListProto$HomePageList$HomePageListManageItem setCount(int count)
    {
        hasCount = true;
        count_ = count;
        return this;
    }

    public final HomePageListProto$HomePageList$HomePageListManageItem clearCount()
    {
        hasCount = false;
        count_ = 0;
        return this;
    }

    public final HomePageListProto$HomePageList$HomePageListManageItem clear()
    {
        clearAppDetail();
        clearCount();
        cachedSize = -1;
        return this;
    }

    public final boolean isInitialized()
    {
        return true;
    }

    /**
     * Details are written first, in list order, then count. getSerializedSize must sum these same
     * fields.
     */
    public final void writeTo(b_2 output)
        throws IOException
    {
        final Iterator<HomePageListProto$HomePageList$ManageItemAppDetail> iterator = getAppDetailList().iterator();

        while (iterator.hasNext())
        {
            output.a(1, iterator.next());
        }
        if(hasCount())
            output.a(2, getCount());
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

        final Iterator<HomePageListProto$HomePageList$ManageItemAppDetail> iterator = getAppDetailList().iterator();

        while (iterator.hasNext())
        {
            serialized_size = serialized_size + b_2.b(1, iterator.next());

        }
        if(hasCount())
            serialized_size += b_2.b(2, getCount());
        cachedSize = serialized_size;
        return serialized_size;
    }

    public final HomePageListProto$HomePageList$HomePageListManageItem mergeFrom(a_2 input)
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

            // Tag 10 is field 1, length-delimited (1 << 3 | 2). A new detail is filled from the
            // input and then appended, so order is kept.
            case 10: // '\n'
                HomePageListProto$HomePageList$ManageItemAppDetail detail = new HomePageListProto$HomePageList$ManageItemAppDetail();
                input.a(detail);
                addAppDetail(detail);
                break;

            // Tag 16 is field 2 as a varint (2 << 3 | 0). The last occurrence wins.
            case 16: // '\020'
                setCount(input.d());
                break;
            }
        } while(true);
    }

    /**
     * Parses into a fresh instance; this one is left unchanged.
     */
    public final HomePageListProto$HomePageList$HomePageListManageItem parseFrom(byte abyte0[])
    {
        return (HomePageListProto$HomePageList$HomePageListManageItem)(new HomePageListProto$HomePageList$HomePageListManageItem()).mergeFrom(abyte0);
    }

    public final HomePageListProto$HomePageList$HomePageListManageItem parseFrom(a_2 input)
    {
        return (new HomePageListProto$HomePageList$HomePageListManageItem()).mergeFrom(input);
    }

    public HomePageListProto$HomePageList$HomePageListManageItem()
    {
        cachedSize = -1;
    }
}
