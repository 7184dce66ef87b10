/*
 * Defines the topic list message nested inside each topic group item, on the micro runtime's
 * MessageMicro base: an outer TopicList with an optional page count and a repeated run of
 * TopicListItem entries, each with nine optional scalar or string fields. As in the sibling file,
 * every setter raises a has-flag, and writeTo and getSerializedSize emit or count only flagged
 * fields, in field-number order, so their byte counts agree. mergeFrom maps each wire tag back to
 * a setter, and isInitialized requires a topic id on every item in the list.
 */
package me.beldavia.protobuf;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class TopicListProto {
    /**
     * Private so the holder is never instantiated; only the nested message classes are used.
     */
    private TopicListProto() {
    }

/**
 * Outer list message; the *_FIELD_NUMBER constants must stay in step with the numbers used in
 * writeTo, getSerializedSize and the tags matched in mergeFrom.
 */
public static final class TopicList extends MessageMicro {
    public static final int PAGESCOUNT_FIELD_NUMBER = 1;
    private int pagesCount_;
    /**
     * Separate from pagesCount_ so that a page count explicitly set to 0 is still encoded, while
     * an unset one is left out.
     */
    private boolean hasPagesCount;
    public static final int TOPICLISTITEM_FIELD_NUMBER = 2;
    /**
     * Holds the shared immutable Collections.emptyList() until the first addTopicListItem call
     * swaps in an ArrayList.
     */
    private List<TopicListProto.TopicList.TopicListItem> topicListItem_;

    public final int getPagesCount() {
        return this.pagesCount_;
    }

    public final boolean hasPagesCount() {
        return this.hasPagesCount;
    }

    public final TopicListProto.TopicList setPagesCount(int value) {
        this.hasPagesCount = true;
        this.pagesCount_ = value;
        return this;
    }

    public final TopicListProto.TopicList clearPagesCount() {
        this.hasPagesCount = false;
        this.pagesCount_ = 0;
        return this;
    }

    /**
     * Returns the stored list, not a copy; it cannot be changed until an item has been added
     * through addTopicListItem.
     */
    public final List<TopicListProto.TopicList.TopicListItem> getTopicListItemList() {
        return this.topicListItem_;
    }

    public final int getTopicListItemCount() {
        return this.topicListItem_.size();
    }

    public final TopicListProto.TopicList.TopicListItem getTopicListItem(int index) {
        return this.topicListItem_.get(index);
    }

    /**
     * Replaces an existing entry only, so index must lie in 0..count-1; use addTopicListItem to
     * grow the list.
     */
    public final TopicListProto.TopicList setTopicListItem(int index, TopicListProto.TopicList.TopicListItem value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.topicListItem_.set(index, value);
        return this;
    }

    public final TopicListProto.TopicList addTopicListItem(TopicListProto.TopicList.TopicListItem value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // The immutable empty list rejects add, so the first item swaps in a fresh ArrayList; once
        // it holds an element the same ArrayList keeps receiving items.
        if (this.topicListItem_.isEmpty()) {
            this.topicListItem_ = new ArrayList<TopicListProto.TopicList.TopicListItem>();
        }
        this.topicListItem_.add(value);
        return this;
    }

    public final TopicListProto.TopicList clearTopicListItem() {
        // Replaces the reference instead of emptying the old list, so a list fetched earlier from
        // getTopicListItemList keeps its items.
        this.topicListItem_ = Collections.emptyList();
        return this;
    }

    public TopicList() {
        this.pagesCount_ = 0;

        this.topicListItem_ = Collections.emptyList();


        // -1 means no size has been computed; getCachedSize reads this marker.
        this.cachedSize = -1;
    }

    public final TopicListProto.TopicList clear() {
        clearPagesCount();
        clearTopicListItem();
        this.cachedSize = -1;
        return this;
    }

    /**
     * Page count is optional; the list passes when it is empty or when every item has its topic id
     * set, and the first failing item ends the scan.
     */
    public final boolean isInitialized() {
        for (TopicListProto.TopicList.TopicListItem element : getTopicListItemList()) {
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

        // Page count is written as field 1 only when set; the items follow as field 2 entries, in
        // list order.
        if (hasPagesCount()) {
            output.a(1, getPagesCount());
        }

        Iterator<TopicListProto.TopicList.TopicListItem> iterator = getTopicListItemList().iterator();
        while (iterator.hasNext()) {
            TopicListProto.TopicList.TopicListItem element = iterator.next();
            output.a(2, element);
        }
    }

    private int cachedSize;
    @Override
    public final int getCachedSize() {
        // A negative value means no size is stored yet, and getSerializedSize stores one as a side
        // effect.
        if (this.cachedSize < 0) {
            getSerializedSize();
        }
        return this.cachedSize;
    }

    @Override
    public final int getSerializedSize() {
        // Counts the same fields under the same has-checks, in the same order, as writeTo so the
        // two stay consistent; the total is stored for getCachedSize.
        int size = 0;
        if (hasPagesCount()) {
            size = 0 + CodedOutputStreamMicro.b(1, getPagesCount());
        }

        Iterator<TopicListProto.TopicList.TopicListItem> iterator = getTopicListItemList().iterator();
        while (iterator.hasNext()) {
            TopicListProto.TopicList.TopicListItem element = iterator.next();
            size += CodedOutputStreamMicro.b(2, element);
        }

        this.cachedSize = size;
        return size;
    }

    @Override
    public final TopicListProto.TopicList mergeFrom(CodedInputStreamMicro input) {
        while (true) {
            // Tag 8 is field 1 as a varint (1<<3|0, the page count) and 18 is field 2 as a
            // length-delimited message (2<<3|2, one list item); a tag of 0 ends the message, since
            // no field may use number 0.
            int tag = input.a();
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    // A later tag 8 overwrites an earlier one, so the last page count wins.
                    setPagesCount(input.d());
                    break;
                case 18:
                    // Every tag 18 yields a new item that is filled by readMessage and appended,
                    // so entries already present stay in front of the decoded ones.
                    TopicListProto.TopicList.TopicListItem item = new TopicListProto.TopicList.TopicListItem();
                    input.readMessage(item);
                    addTopicListItem(item);
                    break;
                default:
                    // True continues with the next tag; false returns the list as decoded so far.
                    if (parseUnknownField(input, tag)) {
                        continue;
                    }
                    return this;
            }
        }
    }

    public static TopicListProto.TopicList parseFrom(byte[] data)
    {
        // Merges into a new, empty list, so the result holds only what was decoded from data.
        return (TopicListProto.TopicList) new TopicListProto.TopicList().mergeFrom(data);
    }

    public static TopicListProto.TopicList parseFrom(CodedInputStreamMicro input) {
        return new TopicListProto.TopicList().mergeFrom(input);
    }

/**
 * One topic entry: nine optional fields, each with a has-flag, of which only topicId is required
 * by isInitialized.
 */
public static final class TopicListItem extends MessageMicro {
    public static final int TOPICID_FIELD_NUMBER = 1;
    private int topicId_;
    private boolean hasTopicId;
    public static final int ISNEW_FIELD_NUMBER = 2;
    private boolean isNew_;
    /**
     * The flag separates an explicit false from an unset value, which the boolean alone cannot do.
     */
    private boolean hasIsNew;
    public static final int IMAGE_FIELD_NUMBER = 3;
    private String image_;
    private boolean hasImage;
    public static final int NAME_FIELD_NUMBER = 4;
    private String name_;
    private boolean hasName;
    public static final int SUMMARY_FIELD_NUMBER = 5;
    private String summary_;
    private boolean hasSummary;
    public static final int RELEASETIME_FIELD_NUMBER = 6;
    private String releaseTime_;
    private boolean hasReleaseTime;
    public static final int VIEW_FIELD_NUMBER = 7;
    private int view_;
    private boolean hasView;
    public static final int TOTAL_FIELD_NUMBER = 8;
    private int total_;
    private boolean hasTotal;
    public static final int TYPE_FIELD_NUMBER = 9;
    private int type_;
    private boolean hasType;

    public final int getTopicId() {
        return this.topicId_;
    }

    public final boolean hasTopicId() {
        return this.hasTopicId;
    }

    public final TopicListProto.TopicList.TopicListItem setTopicId(int value) {
        this.hasTopicId = true;
        this.topicId_ = value;
        return this;
    }

    public final TopicListProto.TopicList.TopicListItem clearTopicId() {
        this.hasTopicId = false;
        this.topicId_ = 0;
        return this;
    }

    public final boolean getIsNew() {
        return this.isNew_;
    }

    public final boolean hasIsNew() {
        return this.hasIsNew;
    }

    public final TopicListProto.TopicList.TopicListItem setIsNew(boolean value) {
        this.hasIsNew = true;
        this.isNew_ = value;
        return this;
    }

    public final TopicListProto.TopicList.TopicListItem clearIsNew() {
        this.hasIsNew = false;
        this.isNew_ = false;
        return this;
    }

    public final String getImage() {
        return this.image_;
    }

    public final boolean hasImage() {
        return this.hasImage;
    }

    public final TopicListProto.TopicList.TopicListItem setImage(String value) {
        this.hasImage = true;
        this.image_ = value;
        return this;
    }

    public final TopicListProto.TopicList.TopicListItem clearImage() {
        this.hasImage = false;
        // String fields reset to "" on clear, matching the constructor, so their getters never
        // return null after clear().
        this.image_ = "";
        return this;
    }

    public final String getName() {
        return this.name_;
    }

    public final boolean hasName() {
        return this.hasName;
    }

    public final TopicListProto.TopicList.TopicListItem setName(String value) {
        this.hasName = true;
        this.name_ = value;
        return this;
    }

    public final TopicListProto.TopicList.TopicListItem clearName() {
        this.hasName = false;
        this.name_ = "";
        return this;
    }

    public final String getSummary() {
        return this.summary_;
    }

    public final boolean hasSummary() {
        return this.hasSummary;
    }

    public final TopicListProto.TopicList.TopicListItem setSummary(String value) {
        this.hasSummary = true;
        this.summary_ = value;
        return this;
    }

    public final TopicListProto.TopicList.TopicListItem clearSummary() {
        this.hasSummary = false;
        this.summary_ = "";
        return this;
    }

    public final String getReleaseTime() {
        return this.releaseTime_;
    }

    public final boolean hasReleaseTime() {
        return this.hasReleaseTime;
    }

    public final TopicListProto.TopicList.TopicListItem setReleaseTime(String value) {
        this.hasReleaseTime = true;
        this.releaseTime_ = value;
        return this;
    }

    public final TopicListProto.TopicList.TopicListItem clearReleaseTime() {
        this.hasReleaseTime = false;
        this.releaseTime_ = "";
        return this;
    }

    public final int getView() {
        return this.view_;
    }

    public final boolean hasView() {
        return this.hasView;
    }

    public final TopicListProto.TopicList.TopicListItem setView(int value) {
        this.hasView = true;
        this.view_ = value;
        return this;
    }

    public final TopicListProto.TopicList.TopicListItem clearView() {
        this.hasView = false;
        this.view_ = 0;
        return this;
    }

    public final int getTotal() {
        return this.total_;
    }

    public final boolean hasTotal() {
        return this.hasTotal;
    }

    public final TopicListProto.TopicList.TopicListItem setTotal(int value) {
        this.hasTotal = true;
        this.total_ = value;
        return this;
    }

    public final TopicListProto.TopicList.TopicListItem clearTotal() {
        this.hasTotal = false;
        this.total_ = 0;
        return this;
    }

    public final int getType() {
        return this.type_;
    }

    public final boolean hasType() {
        return this.hasType;
    }

    public final TopicListProto.TopicList.TopicListItem setType(int value) {
        this.hasType = true;
        this.type_ = value;
        return this;
    }

    public final TopicListProto.TopicList.TopicListItem clearType() {
        this.hasType = false;
        this.type_ = 0;
        return this;
    }

    public TopicListItem() {
        this.topicId_ = 0;

        this.isNew_ = false;

        this.image_ = "";

        this.name_ = "";

        this.summary_ = "";

        this.releaseTime_ = "";

        this.view_ = 0;

        this.total_ = 0;

        this.type_ = 0;


        this.cachedSize = -1;
    }

    /**
     * Resets all nine fields through their own clear methods, which also drop every has-flag, then
     * marks the cached size as stale.
     */
    public final TopicListProto.TopicList.TopicListItem clear() {
        clearTopicId();
        clearIsNew();
        clearImage();
        clearName();
        clearSummary();
        clearReleaseTime();
        clearView();
        clearTotal();
        clearType();
        this.cachedSize = -1;
        return this;
    }

    public final boolean isInitialized() {
        // Only the topic id is required; the other eight fields may all be unset.
        return this.hasTopicId;
    }



    @Override
    public final void writeTo(CodedOutputStreamMicro output)
            throws IOException
    {

        // Fields go out in order 1 to 9, each only if its has-flag is set: ints as varints, isNew
        // as a bool, and image, name, summary and release time as strings.
        if (hasTopicId()) {
            output.a(1, getTopicId());
        }

        if (hasIsNew()) {
            output.writeBool(2, getIsNew());
        }

        if (hasImage()) {
            output.writeString(3, getImage());
        }

        if (hasName()) {
            output.writeString(4, getName());
        }

        if (hasSummary()) {
            output.writeString(5, getSummary());
        }

        if (hasReleaseTime()) {
            output.writeString(6, getReleaseTime());
        }

        if (hasView()) {
            output.a(7, getView());
        }

        if (hasTotal()) {
            output.a(8, getTotal());
        }

        if (hasType()) {
            output.a(9, getType());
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
        if (hasTopicId()) {
            // Topic id is the first term, so this assignment starts the running total.
            size = 0 + CodedOutputStreamMicro.b(1, getTopicId());
        }

        if (hasIsNew()) {
            // a bool field's size does not depend on its value
            getIsNew();
            size += CodedOutputStreamMicro.b(2);
        }

        if (hasImage()) {
            size += CodedOutputStreamMicro.computeStringSize(3, getImage());
        }

        if (hasName()) {
            size += CodedOutputStreamMicro.computeStringSize(4, getName());
        }

        if (hasSummary()) {
            size += CodedOutputStreamMicro.computeStringSize(5, getSummary());
        }

        if (hasReleaseTime()) {
            size += CodedOutputStreamMicro.computeStringSize(6, getReleaseTime());
        }

        if (hasView()) {
            size += CodedOutputStreamMicro.b(7, getView());
        }

        if (hasTotal()) {
            size += CodedOutputStreamMicro.b(8, getTotal());
        }

        if (hasType()) {
            size += CodedOutputStreamMicro.b(9, getType());
        }

        this.cachedSize = size;
        return size;
    }

    @Override
    public final TopicListProto.TopicList.TopicListItem mergeFrom(CodedInputStreamMicro input) {
        while (true) {
            // Tags follow field number << 3 | wire type: 8, 56, 64 and 72 are fields 1, 7, 8 and 9
            // as varints (e.g. 9<<3|0 = 72); 16 is field 2 (2<<3|0, the bool); 26, 34, 42 and 50
            // are fields 3 to 6 length-delimited (e.g. 6<<3|2 = 50).
            int tag = input.a();
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    // Each setter overwrites, so when a field appears twice in the input the last
                    // value wins.
                    setTopicId(input.d());
                    break;
                case 16:
                    setIsNew(input.e());
                    break;
                case 26:
                    setImage(input.f());
                    break;
                case 34:
                    setName(input.f());
                    break;
                case 42:
                    setSummary(input.f());
                    break;
                case 50:
                    setReleaseTime(input.f());
                    break;
                case 56:
                    setView(input.d());
                    break;
                case 64:
                    setTotal(input.d());
                    break;
                case 72:
                    setType(input.d());
                    break;
                default:
                    // Tags not listed go to parseUnknownField; true moves on to the next tag,
                    // false returns the item as read so far.
                    if (parseUnknownField(input, tag)) {
                        continue;
                    }
                    return this;
            }
        }
    }

    public final TopicListProto.TopicList.TopicListItem parseFrom(byte[] data) {
        // Builds and returns a new item from data; the item this is called on is left unchanged.
        return (TopicListProto.TopicList.TopicListItem) new TopicListProto.TopicList.TopicListItem().mergeFrom(data);
    }

    public final TopicListProto.TopicList.TopicListItem parseFrom(CodedInputStreamMicro input) {
        return new TopicListProto.TopicList.TopicListItem().mergeFrom(input);
    }

}
}
}
