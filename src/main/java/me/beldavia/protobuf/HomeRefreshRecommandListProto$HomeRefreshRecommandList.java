package me.beldavia.protobuf;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds only repeated AppRefreshList entries under field 1. With no entries it serializes to zero
 * bytes.
 */
public final class HomeRefreshRecommandListProto$HomeRefreshRecommandList extends MessageMicro {
    public static final int APPREFRESHLIST_FIELD_NUMBER = 1;
    private List<HomeRefreshRecommandListProto$HomeRefreshRecommandList$AppRefreshList> appRefreshList_ = Collections.emptyList();

    private int cachedSize = -1;

    public final List<HomeRefreshRecommandListProto$HomeRefreshRecommandList$AppRefreshList> getAppRefreshListList() {
        return this.appRefreshList_;
    }

    public final int getAppRefreshListCount() {
        return appRefreshList_.size();
    }

    public final HomeRefreshRecommandListProto$HomeRefreshRecommandList$AppRefreshList getAppRefreshList(int index) {
        return this.appRefreshList_.get(index);
    }

    /**
     * The index must be below getAppRefreshListCount(). The initial shared empty list rejects any
     * set.
     */
    public final HomeRefreshRecommandListProto$HomeRefreshRecommandList setAppRefreshList(int index, HomeRefreshRecommandListProto$HomeRefreshRecommandList$AppRefreshList value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.appRefreshList_.set(index, value);
        return this;
    }

    public final HomeRefreshRecommandListProto$HomeRefreshRecommandList addAppRefreshList(HomeRefreshRecommandListProto$HomeRefreshRecommandList$AppRefreshList value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // The initial shared empty list is immutable, so the first add swaps in an ArrayList.
        if (this.appRefreshList_.isEmpty()) {
            this.appRefreshList_ = new ArrayList<HomeRefreshRecommandListProto$HomeRefreshRecommandList$AppRefreshList>();
        }
        this.appRefreshList_.add(value);
        return this;
    }

    public final HomeRefreshRecommandListProto$HomeRefreshRecommandList clearAppRefreshList() {
        this.appRefreshList_ = Collections.emptyList();
        return this;
    }

    public final HomeRefreshRecommandListProto$HomeRefreshRecommandList clear() {
        clearAppRefreshList();
        this.cachedSize = -1;
        return this;
    }

    /**
     * True when empty. Otherwise every nested list, and through it every app, must report
     * initialized.
     */
    public final boolean isInitialized() {
        for (HomeRefreshRecommandListProto$HomeRefreshRecommandList$AppRefreshList element : getAppRefreshListList()) {
            if (!element.isInitialized()) return false;
        }

        return true;
    }

    @Override
    public final void writeTo(CodedOutputStreamMicro output) throws IOException {
        for (HomeRefreshRecommandListProto$HomeRefreshRecommandList$AppRefreshList element : getAppRefreshListList()) {
            output.a(1, element);
        }
    }

    @Override
    public final int getCachedSize() {
        // After an add or set the cached value stays as it was until getSerializedSize runs again.
        // clear() resets it to -1.
        if (cachedSize < 0) {
            getSerializedSize();
        }

        return cachedSize;
    }

    @Override
    public final int getSerializedSize() {
        int size = 0;
        for (HomeRefreshRecommandListProto$HomeRefreshRecommandList$AppRefreshList element : getAppRefreshListList()) {
            size += CodedOutputStreamMicro.b(1, element);
        }

        cachedSize = size;
        return size;
    }

    @Override
    public final HomeRefreshRecommandListProto$HomeRefreshRecommandList mergeFrom(CodedInputStreamMicro input) {
        // Tag 10 is (1 << 3) | 2, the only known tag. Anything else goes to parseUnknownField, and
        // a false return ends parsing early.
        while (true) {
            // Each tag is the field number shifted left by 3, combined with the wire type.
            int tag = input.a();
            switch (tag) {
            case 0:
                return this;
            default: {
                if (!parseUnknownField(input, tag)) {
                    return this;
                }
                break;
            }
            case 10: {
                HomeRefreshRecommandListProto$HomeRefreshRecommandList$AppRefreshList element = new HomeRefreshRecommandListProto$HomeRefreshRecommandList$AppRefreshList();
                input.a(element);
                // The nested message is read fully before it is appended, so an element whose read
                // throws never reaches the list.
                addAppRefreshList(element);
                break;
            }
            }
        }
    }

    public static HomeRefreshRecommandListProto$HomeRefreshRecommandList parseFrom(byte[] data) {
        return (HomeRefreshRecommandListProto$HomeRefreshRecommandList) new HomeRefreshRecommandListProto$HomeRefreshRecommandList().mergeFrom(data);
    }

    public static HomeRefreshRecommandListProto$HomeRefreshRecommandList parseFrom(CodedInputStreamMicro input) {
        return new HomeRefreshRecommandListProto$HomeRefreshRecommandList().mergeFrom(input);
    }
}
