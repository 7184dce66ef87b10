package me.beldavia.protobuf;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Three optional scalars and a repeated item list, fields 1 to 4. Each scalar keeps a has-flag, so
 * a value equal to its default can still be told apart from an absent one.
 */
public final class HomePageListProto$HomePageList extends MessageMicro {
    public static final int PAGESCOUNT_FIELD_NUMBER = 1;
    private int pagesCount_ = 0;
    private boolean hasPagesCount;
    public static final int UPDATECOUNT_FIELD_NUMBER = 2;
    private int updateCount_ = 0;
    private boolean hasUpdateCount;
    public static final int NEXTTIME_FIELD_NUMBER = 3;
    private String nextTime_ = "";
    private boolean hasNextTime;
    public static final int HOMEPAGELISTITEM_FIELD_NUMBER = 4;
    private List<HomePageListProto$HomePageList$HomePageListItem> homePageListItem_ = Collections.emptyList();

    /**
     * -1 means not yet computed. Only getSerializedSize and clear() change it, so setters and adds
     * leave any earlier value in place.
     */
    private int cachedSize = -1;

    public final int getPagesCount() {
        return this.pagesCount_;
    }

    public final boolean hasPagesCount() {
        return this.hasPagesCount;
    }

    public final HomePageListProto$HomePageList setPagesCount(int value) {
        // Marks the field present even for 0, so a zero is still serialized.
        this.hasPagesCount = true;
        this.pagesCount_ = value;
        return this;
    }

    public final HomePageListProto$HomePageList clearPagesCount() {
        this.hasPagesCount = false;
        this.pagesCount_ = 0;
        return this;
    }

    public final int getUpdateCount() {
        return this.updateCount_;
    }

    public final boolean hasUpdateCount() {
        return this.hasUpdateCount;
    }

    public final HomePageListProto$HomePageList setUpdateCount(int value) {
        this.hasUpdateCount = true;
        this.updateCount_ = value;
        return this;
    }

    public final HomePageListProto$HomePageList clearUpdateCount() {
        this.hasUpdateCount = false;
        this.updateCount_ = 0;
        return this;
    }

    public final String getNextTime() {
        return this.nextTime_;
    }

    public final boolean hasNextTime() {
        return this.hasNextTime;
    }

    public final HomePageListProto$HomePageList setNextTime(String value) {
        this.hasNextTime = true;
        this.nextTime_ = value;
        return this;
    }

    public final HomePageListProto$HomePageList clearNextTime() {
        this.hasNextTime = false;
        this.nextTime_ = "";
        return this;
    }

    public final List<HomePageListProto$HomePageList$HomePageListItem> getHomePageListItemList() {
        return this.homePageListItem_;
    }

    public final int getHomePageListItemCount() {
        return homePageListItem_.size();
    }

    public final HomePageListProto$HomePageList$HomePageListItem getHomePageListItem(int index) {
        return this.homePageListItem_.get(index);
    }

    /**
     * Replaces only. The index must be below getHomePageListItemCount(), and the shared empty list
     * rejects any set.
     */
    public final HomePageListProto$HomePageList setHomePageListItem(int index, HomePageListProto$HomePageList$HomePageListItem value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.homePageListItem_.set(index, value);
        return this;
    }

    public final HomePageListProto$HomePageList addHomePageListItem(HomePageListProto$HomePageList$HomePageListItem value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // The field starts as the shared immutable empty list, so the first add swaps in an
        // ArrayList.
        if (this.homePageListItem_.isEmpty()) {
            this.homePageListItem_ = new ArrayList<HomePageListProto$HomePageList$HomePageListItem>();
        }
        this.homePageListItem_.add(value);
        return this;
    }

    public final HomePageListProto$HomePageList clearHomePageListItem() {
        this.homePageListItem_ = Collections.emptyList();
        return this;
    }

    public final HomePageListProto$HomePageList clear() {
        clearPagesCount();
        clearUpdateCount();
        clearNextTime();
        clearHomePageListItem();
        this.cachedSize = -1;
        return this;
    }

    /**
     * Only nested items are checked. With no items this returns true.
     */
    public final boolean isInitialized() {
        for (HomePageListProto$HomePageList$HomePageListItem element : getHomePageListItemList()) {
            if (!element.isInitialized()) return false;
        }

        return true;
    }

    /**
     * Fields go out in field-number order, under the same has-checks as getSerializedSize. The two
     * must change together, or the cached size will not match the written bytes.
     */
    @Override
    public final void writeTo(CodedOutputStreamMicro output) throws IOException {
        if (hasPagesCount()) {
            output.a(1, getPagesCount());
        }

        if (hasUpdateCount()) {
            output.a(2, getUpdateCount());
        }

        if (hasNextTime()) {
            output.a(3, getNextTime());
        }

        for (HomePageListProto$HomePageList$HomePageListItem element : getHomePageListItemList()) {
            output.a(4, element);
        }
    }

    @Override
    public final int getCachedSize() {
        if (cachedSize < 0) {
            getSerializedSize();
        }

        return cachedSize;
    }

    @Override
    public final int getSerializedSize() {
        int size = 0;
        if (hasPagesCount()) {
            size += CodedOutputStreamMicro.b(1, getPagesCount());
        }

        if (hasUpdateCount()) {
            size += CodedOutputStreamMicro.b(2, getUpdateCount());
        }

        if (hasNextTime()) {
            size += CodedOutputStreamMicro.b(3, getNextTime());
        }

        for (HomePageListProto$HomePageList$HomePageListItem element : getHomePageListItemList()) {
            size += CodedOutputStreamMicro.b(4, element);
        }

        cachedSize = size;
        return size;
    }

    @Override
    public final HomePageListProto$HomePageList mergeFrom(CodedInputStreamMicro input) {
        // Known tags are 8 and 16 for fields 1 and 2 with wire type 0, and 26 and 34 for fields 3
        // and 4 with wire type 2. A known field sent with another wire type lands in default.
        while (true) {
            // Each tag is the field number shifted left by 3, combined with the wire type.
            int tag = input.a();
            switch (tag) {
            // A zero tag ends parsing. No field may use number 0.
            case 0:
                return this;
            default: {
                if (!parseUnknownField(input, tag)) {
                    return this;
                }
                break;
            }
            case 8: {
                // A repeated scalar overwrites the earlier value, while items are appended.
                // Merging into a filled message therefore keeps its old items.
                setPagesCount(input.d());
                break;
            }
            case 16: {
                setUpdateCount(input.d());
                break;
            }
            case 26: {
                setNextTime(input.f());
                break;
            }
            case 34: {
                HomePageListProto$HomePageList$HomePageListItem element = new HomePageListProto$HomePageList$HomePageListItem();
                input.a(element);
                addHomePageListItem(element);
                break;
            }
            }
        }
    }

    public static HomePageListProto$HomePageList parseFrom(byte[] data) {
        return (HomePageListProto$HomePageList) new HomePageListProto$HomePageList().mergeFrom(data);
    }

    public static HomePageListProto$HomePageList parseFrom(CodedInputStreamMicro input) {
        return new HomePageListProto$HomePageList().mergeFrom(input);
    }
}
