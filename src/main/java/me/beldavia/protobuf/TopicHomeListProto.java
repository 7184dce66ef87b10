/*
 * Defines a two-level protocol buffer message on the micro runtime's MessageMicro base: an outer
 * list with an optional page count and a repeated run of items, where each item holds an id, a
 * title and an optional nested TopicListProto.TopicList. Every setter also raises a has-flag, and
 * writeTo and getSerializedSize test the same flags, so only fields that were set are encoded and
 * the two methods agree on the byte count. mergeFrom walks the input tag by tag and feeds each
 * value through those setters. isInitialized checks down through items into the nested topic list,
 * so a message is valid only if every level is.
 */
package me.beldavia.protobuf;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class TopicHomeListProto 
{
	/**
	 * Private so the holder itself is never instantiated; only its nested message classes are
	 * used.
	 */
	private TopicHomeListProto() {}

/**
 * The *_FIELD_NUMBER constants are the numbers passed to the output calls in writeTo and
 * getSerializedSize and packed into the tags matched in mergeFrom; changing one means changing all
 * three places.
 */
public static final class TopicHomeList extends MessageMicro {
    public static final int PAGESCOUNT_FIELD_NUMBER = 1;
    private int pagesCount_;
    /**
     * Kept apart from pagesCount_ so that a page count explicitly set to 0 is still written, while
     * an unset one is skipped; the int alone cannot tell the two cases apart.
     */
    private boolean hasPagesCount;
    public static final int TOPICGROUP_FIELD_NUMBER = 2;
    /**
     * Starts as the shared immutable Collections.emptyList() and is swapped for an ArrayList by
     * the first addTopicGroup call.
     */
    private List<TopicHomeListProto.TopicHomeList.TopicHomeListItem> topicGroup_;

    public final int getPagesCount() {
        return this.pagesCount_;
    }

    public final boolean hasPagesCount() {
        return this.hasPagesCount;
    }

    public final TopicHomeListProto.TopicHomeList setPagesCount(int value) {
        this.hasPagesCount = true;
        this.pagesCount_ = value;
        return this;
    }

    public final TopicHomeListProto.TopicHomeList clearPagesCount() {
        this.hasPagesCount = false;
        this.pagesCount_ = 0;
        return this;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it show up in this
     * message; while no item has been added it is the immutable empty list and cannot be changed.
     */
    public final List<TopicHomeListProto.TopicHomeList.TopicHomeListItem> getTopicGroupList() {
        return this.topicGroup_;
    }

    public final int getTopicGroupCount() {
        return this.topicGroup_.size();
    }

    public final TopicHomeListProto.TopicHomeList.TopicHomeListItem getTopicGroup(int index) {
        return this.topicGroup_.get(index);
    }

    /**
     * Only replaces an existing entry, so index must lie in 0..count-1; the list cannot grow here,
     * which is what addTopicGroup is for.
     */
    public final TopicHomeListProto.TopicHomeList setTopicGroup(int index, TopicHomeListProto.TopicHomeList.TopicHomeListItem value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.topicGroup_.set(index, value);
        return this;
    }

    public final TopicHomeListProto.TopicHomeList addTopicGroup(TopicHomeListProto.TopicHomeList.TopicHomeListItem value) {
        if (value == null) {
            throw new NullPointerException();
        }

        // The immutable empty list rejects add, so the first item swaps in a fresh ArrayList;
        // later adds reuse that ArrayList because it is no longer empty.
        if (this.topicGroup_.isEmpty()) {
            this.topicGroup_ = new ArrayList<TopicHomeListProto.TopicHomeList.TopicHomeListItem>();
        }
        this.topicGroup_.add(value);
        return this;
    }

    public final TopicHomeListProto.TopicHomeList clearTopicGroup() {
        // Replaces the list rather than emptying it in place, so a list fetched earlier from
        // getTopicGroupList keeps its items.
        this.topicGroup_ = Collections.emptyList();
        return this;
    }

    public TopicHomeList() {
        this.pagesCount_ = 0;

        this.topicGroup_ = Collections.emptyList();



        // -1 marks the size as not yet computed, which getCachedSize checks before returning it.
        this.cachedSize = -1;
    }

    public final TopicHomeListProto.TopicHomeList clear() {
        clearPagesCount();
        clearTopicGroup();
        this.cachedSize = -1;
        return this;
    }

    /**
     * Page count is optional and not checked; an empty group list counts as initialized, and
     * otherwise the first item that fails its own check makes the whole message fail.
     */
    public final boolean isInitialized() {
        for (TopicHomeListProto.TopicHomeList.TopicHomeListItem element : getTopicGroupList()) {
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
        // Fields go out in field-number order: page count first if set, then one field-2 entry per
        // group, in list order.
        if (hasPagesCount())
        {
            output.a(1, getPagesCount());
        }
        for (TopicHomeListProto.TopicHomeList.TopicHomeListItem element : getTopicGroupList())
        {
            output.a(2, element);
        }
    }

    private int cachedSize;

    @Override
    public final int getCachedSize()
    {
        // A negative value means no size has been stored yet; getSerializedSize stores its result
        // in cachedSize as a side effect, so this call fills it in.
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
        // Visits the same fields under the same has-checks as writeTo so the computed length
        // matches what is written, then stores the total for getCachedSize.
        int size = 0;
        if (hasPagesCount())
        {
            size += CodedOutputStreamMicro
                    .b(1, getPagesCount());
        }
        for (TopicHomeListProto.TopicHomeList.TopicHomeListItem element : getTopicGroupList())
        {
            size += CodedOutputStreamMicro.b(2, element);
        }
        cachedSize = size;
        return size;
    }

    @Override
    public final TopicHomeListProto.TopicHomeList mergeFrom(CodedInputStreamMicro input)
    {

        // A protobuf tag is field number << 3 | wire type: 8 is field 1 as a varint (1<<3|0) and
        // 18 is field 2 as a length-delimited message (2<<3|2).
        int tag = 0;
        while(true)
        {
            tag = input.a();
            switch (tag)
            {
                // No protobuf field may use number 0, so a tag of 0 ends the message and the loop
                // returns what has been read.
                case 0:
                    return this;
                // Placed ahead of the numbered cases, but a switch picks its branch by value, so
                // tags 8 and 18 still reach their own cases; any other tag goes to
                // parseUnknownField, and a false result stops parsing.
                default: {
                    if (!parseUnknownField(input, tag))
                    {
                        return this;
                    }
                    break;
                }
            case 8:
            {
                // A second tag 8 in the same input overwrites the first, so the last page count
                // wins.
                setPagesCount(input.d());
                break;
            }
            case 18:
            {
                // A fresh item for every tag 18, filled by readMessage and then appended; merging
                // into a message that already has groups adds to them rather than replacing them.
                TopicHomeListProto.TopicHomeList.TopicHomeListItem subBuilder = new TopicHomeListProto.TopicHomeList.TopicHomeListItem();

                input.readMessage(subBuilder);

                addTopicGroup(subBuilder);
                break;
            }
        }
        }
    }

    public static TopicHomeListProto.TopicHomeList parseFrom(final byte[] data)
    {

        // Merges into a new, empty message, so the result holds only what was decoded from data.
        return (TopicHomeListProto.TopicHomeList) new TopicHomeListProto.TopicHomeList().mergeFrom(data);
    }

    public static TopicHomeListProto.TopicHomeList parseFrom(CodedInputStreamMicro input)
    {

        return new TopicHomeListProto.TopicHomeList().mergeFrom(input);
    }

/**
 * One group entry; id is the only field isInitialized requires, while title and topicList are
 * optional.
 */
public static final class TopicHomeListItem extends MessageMicro {
    public static final int ID_FIELD_NUMBER = 1;
    private int id_;
    private boolean hasId;
    public static final int TITLE_FIELD_NUMBER = 2;
    private String title_;
    private boolean hasTitle;
    public static final int TOPICLIST_FIELD_NUMBER = 3;
    private TopicListProto.TopicList topicList_;
    private boolean hasTopicList;

    public final int getId() {
        return this.id_;
    }

    public final boolean hasId() {
        return this.hasId;
    }

    public final TopicHomeListProto.TopicHomeList.TopicHomeListItem setId(int value) {
        this.hasId = true;
        this.id_ = value;
        return this;
    }

    public final TopicHomeListProto.TopicHomeList.TopicHomeListItem clearId() {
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

    public final TopicHomeListProto.TopicHomeList.TopicHomeListItem setTitle(String value) {
        this.hasTitle = true;
        this.title_ = value;
        return this;
    }

    public final TopicHomeListProto.TopicHomeList.TopicHomeListItem clearTitle() {
        this.hasTitle = false;
        // Resets to the same "" default the constructor uses, so getTitle never returns null after
        // clear().
        this.title_ = "";
        return this;
    }

    public final boolean hasTopicList() {
        return this.hasTopicList;
    }

    public final TopicListProto.TopicList getTopicList() {
        return this.topicList_;
    }

    public final TopicHomeListProto.TopicHomeList.TopicHomeListItem setTopicList(TopicListProto.TopicList value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.hasTopicList = true;
        this.topicList_ = value;
        return this;
    }

    public final TopicHomeListProto.TopicHomeList.TopicHomeListItem clearTopicList() {
        this.hasTopicList = false;
        // After clearing, getTopicList returns null, so callers should test hasTopicList before
        // using it.
        this.topicList_ = null;
        return this;
    }

    public TopicHomeListItem() {
        this.id_ = 0;
        this.title_ = "";
        this.topicList_ = null;
        this.cachedSize = -1;
    }

    public final TopicHomeListProto.TopicHomeList.TopicHomeListItem clear() {
        clearId();
        clearTitle();
        clearTopicList();
        this.cachedSize = -1;
        return this;
    }

    public final boolean isInitialized() {
        if (!this.hasId) {
            return false;
        }
        // Valid only when id is set; the nested topic list is checked only when present, so a
        // missing list does not fail the check.
        return !hasTopicList() || getTopicList().isInitialized();
    }


    @Override
    public final void writeTo(CodedOutputStreamMicro output)
            throws IOException
    {

        // Writes id, title and topic list in field-number order, each only when its has-flag is
        // set.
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
            getSerializedSize();
        }
        return this.cachedSize;
    }


    @Override
    public final int getSerializedSize() {
        int size = 0;
        if (hasId()) {
            // Id is the first term, so this assignment starts the running total.
            size = 0 + CodedOutputStreamMicro.b(1, getId());
        }

        if (hasTitle()) {
            size += CodedOutputStreamMicro.computeStringSize(2, getTitle());
        }

        if (hasTopicList()) {
            size += CodedOutputStreamMicro.b(3, getTopicList());
        }

        this.cachedSize = size;
        return size;
    }

    @Override
    public final TopicHomeListProto.TopicHomeList.TopicHomeListItem mergeFrom(CodedInputStreamMicro input) {
        while (true) {
            // Tag 8 is field 1 as a varint (id), 18 is field 2 length-delimited (title) and 26 is
            // field 3 length-delimited (3<<3|2, the nested topic list).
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
                    // A new TopicList is filled and then stored, so a repeated tag 26 replaces the
                    // earlier list instead of merging into it.
                    TopicListProto.TopicList topicList = new TopicListProto.TopicList();
                    input.readMessage(topicList);
                    setTopicList(topicList);
                    break;
                default:
                    // A true result resumes the loop at the next tag; false returns the item as
                    // decoded so far.
                    if (parseUnknownField(input, tag)) {
                        continue;
                    }
                    return this;
            }
        }
    }

    public final TopicHomeListProto.TopicHomeList.TopicHomeListItem parseFrom(byte[] data)
    {
        // Builds and returns a new item; the item this is called on is left untouched.
        return (TopicHomeListProto.TopicHomeList.TopicHomeListItem) new TopicHomeListProto.TopicHomeList.TopicHomeListItem().mergeFrom(data);
    }

    public final TopicHomeListProto.TopicHomeList.TopicHomeListItem parseFrom(CodedInputStreamMicro input) {
        return new TopicHomeListProto.TopicHomeList.TopicHomeListItem().mergeFrom(input);
    }
}
}
}
