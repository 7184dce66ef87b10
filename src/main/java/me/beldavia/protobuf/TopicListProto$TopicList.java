package me.beldavia.protobuf;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * One page of topic entries: an optional pagesCount (field 1) and repeated items (field 2), kept
 * in order.
 */
public final class TopicListProto$TopicList extends MessageMicro {
    public static final int PAGESCOUNT_FIELD_NUMBER = 1;
    private int pagesCount_;
    private boolean hasPagesCount;
    public static final int TOPICLISTITEM_FIELD_NUMBER = 2;
    private List<TopicListProto$TopicList$TopicListItem> topicListItem_;

    public final int getPagesCount() {
        return this.pagesCount_;
    }

    public final boolean hasPagesCount() {
        return this.hasPagesCount;
    }

    public final TopicListProto$TopicList setPagesCount(int value) {
        this.hasPagesCount = true;
        this.pagesCount_ = value;
        return this;
    }

    public final TopicListProto$TopicList clearPagesCount() {
        this.hasPagesCount = false;
        this.pagesCount_ = 0;
        return this;
    }

    public final List<TopicListProto$TopicList$TopicListItem> getTopicListItemList() {
        return this.topicListItem_;
    }

    public final int getTopicListItemCount() {
        return this.topicListItem_.size();
    }

    public final TopicListProto$TopicList$TopicListItem getTopicListItem(int index) {
        return this.topicListItem_.get(index);
    }

    public final TopicListProto$TopicList setTopicListItem(int index, TopicListProto$TopicList$TopicListItem value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // set only replaces an existing slot. An index outside 0..size-1 throws, and while the
        // list is empty every index throws.
        this.topicListItem_.set(index, value);
        return this;
    }

    public final TopicListProto$TopicList addTopicListItem(TopicListProto$TopicList$TopicListItem value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // The list starts as the immutable empty list, so the first add swaps in a mutable
        // ArrayList. Adding through getTopicListItemList while it is empty throws
        // UnsupportedOperationException.
        if (this.topicListItem_.isEmpty()) {
            this.topicListItem_ = new ArrayList<TopicListProto$TopicList$TopicListItem>();
        }
        this.topicListItem_.add(value);
        return this;
    }

    public final TopicListProto$TopicList clearTopicListItem() {
        // This replaces the list instead of clearing it in place, so a list returned earlier keeps
        // its items.
        this.topicListItem_ = Collections.emptyList();
        return this;
    }

    public TopicListProto$TopicList() {
        this.pagesCount_ = 0;

        this.topicListItem_ = Collections.emptyList();


        this.cachedSize = -1;
    }

    public final TopicListProto$TopicList clear() {
        clearPagesCount();
        clearTopicListItem();
        this.cachedSize = -1;
        return this;
    }

    /**
     * The page is valid only if every item has its topicId. An empty list is valid.
     */
    public final boolean isInitialized() {
        for (TopicListProto$TopicList$TopicListItem element : getTopicListItemList()) {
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

        if (hasPagesCount()) {
            output.a(1, getPagesCount());
        }

        // Each item is written as one field 2 entry, in list order. This matches the per-item sum
        // in getSerializedSize.
        Iterator<TopicListProto$TopicList$TopicListItem> localIterator1 = getTopicListItemList().iterator();
        while (localIterator1.hasNext()) {
            TopicListProto$TopicList$TopicListItem element = localIterator1.next();
            output.a(2, element);
        }
    }

    private int cachedSize;
    @Override
    public final int getCachedSize() {
        if (this.cachedSize < 0) {
            getSerializedSize();
        }
        return this.cachedSize;
    }

    @Override
    public final int getSerializedSize() {
        int size = 0;
        if (hasPagesCount()) {
            size = 0 + CodedOutputStreamMicro.b(1, getPagesCount());
        }

        Iterator<TopicListProto$TopicList$TopicListItem> localIterator = getTopicListItemList().iterator();
        while (localIterator.hasNext()) {
            TopicListProto$TopicList$TopicListItem element = localIterator.next();
            size += CodedOutputStreamMicro.b(2, element);
        }

        this.cachedSize = size;
        return size;
    }

    @Override
    public final TopicListProto$TopicList mergeFrom(CodedInputStreamMicro input) {
        while (true) {
            // Tag 8 is field 1 as a varint, and tag 18 is field 2, length-delimited. A tag of 0
            // ends the input.
            int tag = input.a();
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    setPagesCount(input.d());
                    break;
                case 18:
                    TopicListProto$TopicList$TopicListItem localBuilder = new TopicListProto$TopicList$TopicListItem();
                    input.readMessage(localBuilder);
                    // Each occurrence appends, so merging the same input twice doubles the items
                    // instead of replacing them.
                    addTopicListItem(localBuilder);
                    break;
                default:
                    // Unknown tags are skipped. A false result ends parsing with the items read so
                    // far.
                    if (parseUnknownField(input, tag)) {
                        continue;
                    }
                    return this;
            }
        }
    }

    public static TopicListProto$TopicList parseFrom(byte[] data)
    {
        return (TopicListProto$TopicList) new TopicListProto$TopicList().mergeFrom(data);
    }

    public static TopicListProto$TopicList parseFrom(CodedInputStreamMicro input) {
        return new TopicListProto$TopicList().mergeFrom(input);
    }


}
