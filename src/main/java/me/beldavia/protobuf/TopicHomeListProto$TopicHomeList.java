package me.beldavia.protobuf;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One page of home-list groups: an optional page count (field 1) and repeated groups (field 2),
 * kept in the order they were read or added.
 */
public final class TopicHomeListProto$TopicHomeList extends MessageMicro {
    public static final int PAGESCOUNT_FIELD_NUMBER = 1;
    private int pagesCount_;
    private boolean hasPagesCount;
    public static final int TOPICGROUP_FIELD_NUMBER = 2;
    private List<TopicHomeListProto$TopicHomeList$TopicHomeListItem> topicGroup_;

    public final int getPagesCount() {
        return this.pagesCount_;
    }

    public final boolean hasPagesCount() {
        return this.hasPagesCount;
    }

    public final TopicHomeListProto$TopicHomeList setPagesCount(int value) {
        this.hasPagesCount = true;
        this.pagesCount_ = value;
        return this;
    }

    public final TopicHomeListProto$TopicHomeList clearPagesCount() {
        this.hasPagesCount = false;
        this.pagesCount_ = 0;
        return this;
    }

    public final List<TopicHomeListProto$TopicHomeList$TopicHomeListItem> getTopicGroupList() {
        return this.topicGroup_;
    }

    public final int getTopicGroupCount() {
        return this.topicGroup_.size();
    }

    public final TopicHomeListProto$TopicHomeList$TopicHomeListItem getTopicGroup(int index) {
        return this.topicGroup_.get(index);
    }

    public final TopicHomeListProto$TopicHomeList setTopicGroup(int index, TopicHomeListProto$TopicHomeList$TopicHomeListItem value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // set only replaces an existing slot. An index outside 0..size-1 throws, and while the
        // list is empty every index throws.
        this.topicGroup_.set(index, value);
        return this;
    }

    public final TopicHomeListProto$TopicHomeList addTopicGroup(TopicHomeListProto$TopicHomeList$TopicHomeListItem value) {
        if (value == null) {
            throw new NullPointerException();
        }

        // The list starts as the immutable empty list, so the first add swaps in a mutable
        // ArrayList. Adding through getTopicGroupList while it is empty throws
        // UnsupportedOperationException.
        if (this.topicGroup_.isEmpty()) {
            this.topicGroup_ = new ArrayList<TopicHomeListProto$TopicHomeList$TopicHomeListItem>();
        }
        this.topicGroup_.add(value);
        return this;
    }

    public final TopicHomeListProto$TopicHomeList clearTopicGroup() {
        // This replaces the list instead of clearing it in place, so a list handed out earlier
        // keeps its old contents.
        this.topicGroup_ = Collections.emptyList();
        return this;
    }

    public TopicHomeListProto$TopicHomeList() {
        this.pagesCount_ = 0;

        this.topicGroup_ = Collections.emptyList();



        this.cachedSize = -1;
    }

    public final TopicHomeListProto$TopicHomeList clear() {
        clearPagesCount();
        clearTopicGroup();
        this.cachedSize = -1;
        return this;
    }

    /**
     * The page is valid only if every group is valid. An empty list passes.
     */
    public final boolean isInitialized() {
        for (TopicHomeListProto$TopicHomeList$TopicHomeListItem element : getTopicGroupList()) {
            if (!element.isInitialized()) {
                return false;
            }
        }
        return true;
    }


    @Override
    public final void writeTo(CodedOutputStreamMicro output)
            throws IOException
    {
        if (hasPagesCount())
        {
            output.a(1, getPagesCount());
        }
        // Each group is written as its own field 2 entry, one per element, in list order.
        for (TopicHomeListProto$TopicHomeList$TopicHomeListItem element : getTopicGroupList())
        {
            output.a(2, element);
        }
    }

    private int cachedSize;

    @Override
    public final int getCachedSize()
    {
        if (cachedSize < 0)
        {
            // Force initialization of cachedSize.
            getSerializedSize();
        }
        return cachedSize;
    }

    @Override
    public final int getSerializedSize()
    {
        int size = 0;
        if (hasPagesCount())
        {
            size += CodedOutputStreamMicro
                    .b(1, getPagesCount());
        }
        for (TopicHomeListProto$TopicHomeList$TopicHomeListItem element : getTopicGroupList())
        {
            size += CodedOutputStreamMicro.b(2, element);
        }
        cachedSize = size;
        return size;
    }

    @Override
    public final TopicHomeListProto$TopicHomeList mergeFrom(CodedInputStreamMicro input)
    {

        int tag = 0;
        while(true)
        {
            // Tag 8 is field 1 as a varint, and tag 18 is field 2, length-delimited. A tag of 0
            // ends the input. The order of the cases in the switch has no effect.
            tag = input.a();
            switch (tag)
            {
                case 0:
                    return this;
                default: {
                    // Unknown tags are skipped. A false result ends parsing with whatever has been
                    // read so far.
                    if (!parseUnknownField(input, tag))
                    {
                        return this;
                    }
                    break;
                }
            case 8:
            {
                setPagesCount(input.d());
                break;
            }
            case 18:
            {
                TopicHomeListProto$TopicHomeList$TopicHomeListItem subBuilder = new TopicHomeListProto$TopicHomeList$TopicHomeListItem();

                input.readMessage(subBuilder);

                // Each field 2 occurrence appends, so merging more input into the same object
                // keeps adding groups.
                addTopicGroup(subBuilder);
                break;
            }
        }
        }
    }

    public static TopicHomeListProto$TopicHomeList parseFrom(final byte[] data)
    {

        return (TopicHomeListProto$TopicHomeList) new TopicHomeListProto$TopicHomeList().mergeFrom(data);
    }

    public static TopicHomeListProto$TopicHomeList parseFrom(CodedInputStreamMicro input)
    {

        return new TopicHomeListProto$TopicHomeList().mergeFrom(input);
    }

}
