package me.beldavia.protobuf;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;

/**
 * One home-list group. The id (field 1) is required by isInitialized. The title (field 2) and the
 * nested topic list (field 3) are optional.
 */
public final class TopicHomeListProto$TopicHomeList$TopicHomeListItem extends MessageMicro {
    public static final int ID_FIELD_NUMBER = 1;
    private int id_;
    private boolean hasId;
    public static final int TITLE_FIELD_NUMBER = 2;
    private String title_;
    private boolean hasTitle;
    public static final int TOPICLIST_FIELD_NUMBER = 3;
    private TopicListProto$TopicList topicList_;
    private boolean hasTopicList;

    public final int getId() {
        return this.id_;
    }

    public final boolean hasId() {
        return this.hasId;
    }

    public final TopicHomeListProto$TopicHomeList$TopicHomeListItem setId(int value) {
        this.hasId = true;
        this.id_ = value;
        return this;
    }

    public final TopicHomeListProto$TopicHomeList$TopicHomeListItem clearId() {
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

    public final TopicHomeListProto$TopicHomeList$TopicHomeListItem setTitle(String value) {
        this.hasTitle = true;
        this.title_ = value;
        return this;
    }

    public final TopicHomeListProto$TopicHomeList$TopicHomeListItem clearTitle() {
        this.hasTitle = false;
        this.title_ = "";
        return this;
    }

    public final boolean hasTopicList() {
        return this.hasTopicList;
    }

    public final TopicListProto$TopicList getTopicList() {
        return this.topicList_;
    }

    public final TopicHomeListProto$TopicHomeList$TopicHomeListItem setTopicList(TopicListProto$TopicList value) {
        // Null is rejected here, so when hasTopicList is set through this setter, topicList_ is
        // never null.
        if (value == null) {
            throw new NullPointerException();
        }
        this.hasTopicList = true;
        this.topicList_ = value;
        return this;
    }

    public final TopicHomeListProto$TopicHomeList$TopicHomeListItem clearTopicList() {
        this.hasTopicList = false;
        this.topicList_ = null;
        return this;
    }

    public TopicHomeListProto$TopicHomeList$TopicHomeListItem() {
        this.id_ = 0;
        this.title_ = "";
        this.topicList_ = null;
        // A value of -1 marks the serialized size as not yet computed, and getCachedSize computes
        // it on first use.
        this.cachedSize = -1;
    }

    public final TopicHomeListProto$TopicHomeList$TopicHomeListItem clear() {
        clearId();
        clearTitle();
        clearTopicList();
        this.cachedSize = -1;
        return this;
    }

    /**
     * The id is required, so a group without one fails validation. The nested list is checked only
     * when it is present.
     */
    public final boolean isInitialized() {
        if (!this.hasId) {
            return false;
        }
        return !hasTopicList() || getTopicList().isInitialized();
    }


    @Override
    public final void writeTo(CodedOutputStreamMicro output)
            throws IOException
    {

        if (hasId()) {
            output.a(1, getId());
        }

        if (hasTitle()) {
            output.writeString(2, getTitle());
        }

        if (hasTopicList()) {
            output.a(3, getTopicList());
        }
    }

    private int cachedSize;

    @Override
    public final int getCachedSize() {
        if (this.cachedSize < 0) {
            // getSerializedSize stores its result in cachedSize as a side effect.
            getSerializedSize();
        }
        return this.cachedSize;
    }


    @Override
    public final int getSerializedSize() {
        int size = 0;
        if (hasId()) {
            size = 0 + CodedOutputStreamMicro.b(1, getId());
        }

        if (hasTitle()) {
            size += CodedOutputStreamMicro.computeStringSize(2, getTitle());
        }

        if (hasTopicList()) {
            size += CodedOutputStreamMicro.b(3, getTopicList());
        }

        // Setters do not reset cachedSize. After a change, the cached value stays at this last
        // computed size until this method runs again.
        this.cachedSize = size;
        return size;
    }

    @Override
    public final TopicHomeListProto$TopicHomeList$TopicHomeListItem mergeFrom(CodedInputStreamMicro input) {
        while (true) {
            // Each tag is (field number << 3) | wire type. So 8 is field 1 as a varint, and 18 and
            // 26 are fields 2 and 3, both length-delimited. A tag of 0 ends the input.
            int tag = input.a();
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    setId(input.d());
                    break;
                case 18:
                    setTitle(input.f());
                    break;
                case 26:
                    // A fresh list is built for each occurrence, so a repeated field 3 replaces
                    // the earlier value instead of merging into it.
                    TopicListProto$TopicList localBuilder = new TopicListProto$TopicList();
                    input.readMessage(localBuilder);
                    setTopicList(localBuilder);
                    break;
                default:
                    // Unknown tags are skipped. A false result ends parsing, and the method
                    // returns what has been read so far.
                    if (parseUnknownField(input, tag)) {
                        continue;
                    }
                    return this;
            }
        }
    }

    public final TopicHomeListProto$TopicHomeList$TopicHomeListItem parseFrom(byte[] data)
    {
        return (TopicHomeListProto$TopicHomeList$TopicHomeListItem) new TopicHomeListProto$TopicHomeList$TopicHomeListItem().mergeFrom(data);
    }

    public final TopicHomeListProto$TopicHomeList$TopicHomeListItem parseFrom(CodedInputStreamMicro input) {
        return new TopicHomeListProto$TopicHomeList$TopicHomeListItem().mergeFrom(input);
    }
}
