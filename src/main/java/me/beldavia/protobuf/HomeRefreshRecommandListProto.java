/*
 * Defines two nested protobuf-style message types: a top-level list of refresh groups, where each
 * group holds app details and an optional integer flag. HomeRefreshRecommandList keeps its groups
 * as repeated field 1, and each AppRefreshList keeps AppDetails entries as repeated field 1 and
 * the flag as field 2. Parsing creates an empty instance and runs mergeFrom, which reads tags
 * until it reaches 0 or an unknown field stops it. writeTo and getSerializedSize walk the same
 * fields in the same order, and getSerializedSize stores the total in cachedSize.
 */
package me.beldavia.protobuf;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Only a holder for the nested message classes; the private constructor keeps it from being
 * instantiated.
 */
public final class HomeRefreshRecommandListProto {
    private HomeRefreshRecommandListProto() {
    }

/**
 * Message with a single repeated field 1. Each element is an AppRefreshList that serializes itself
 * through the same MessageMicro methods.
 */
public static final class HomeRefreshRecommandList extends MessageMicro {
    public static final int APPREFRESHLIST_FIELD_NUMBER = 1;
    /**
     * Starts as the shared immutable empty list, so nothing is allocated until the first add.
     */
    private List<HomeRefreshRecommandListProto.HomeRefreshRecommandList.AppRefreshList> appRefreshList_ = Collections.emptyList();

    /**
     * A value of -1 means no size has been computed yet. Adding or setting entries leaves it
     * unchanged; only clear() and getSerializedSize() change it.
     */
    private int cachedSize = -1;

    /**
     * Returns the live field rather than a copy. While the list is empty this is the immutable
     * Collections.emptyList(), so callers cannot add through it.
     */
    public final List<HomeRefreshRecommandListProto.HomeRefreshRecommandList.AppRefreshList> getAppRefreshListList() {
        return this.appRefreshList_;
    }

    public final int getAppRefreshListCount() {
        return appRefreshList_.size();
    }

    public final HomeRefreshRecommandListProto.HomeRefreshRecommandList.AppRefreshList getAppRefreshList(int index) {
        return this.appRefreshList_.get(index);
    }

    /**
     * The index must address an existing element. On the initial empty list, any set fails inside
     * the List implementation.
     */
    public final HomeRefreshRecommandListProto.HomeRefreshRecommandList setAppRefreshList(int index, HomeRefreshRecommandListProto.HomeRefreshRecommandList.AppRefreshList value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.appRefreshList_.set(index, value);
        return this;
    }

    public final HomeRefreshRecommandListProto.HomeRefreshRecommandList addAppRefreshList(HomeRefreshRecommandListProto.HomeRefreshRecommandList.AppRefreshList value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // Swaps the immutable empty list for a mutable ArrayList before the first add. This check
        // also runs when an ArrayList has emptied, which then gets replaced by a fresh one.
        if (this.appRefreshList_.isEmpty()) {
            this.appRefreshList_ = new ArrayList<HomeRefreshRecommandListProto.HomeRefreshRecommandList.AppRefreshList>();
        }
        this.appRefreshList_.add(value);
        return this;
    }

    public final HomeRefreshRecommandListProto.HomeRefreshRecommandList clearAppRefreshList() {
        this.appRefreshList_ = Collections.emptyList();
        return this;
    }

    /**
     * Resets the cached size as well, so the next getCachedSize recomputes it from the cleared
     * fields.
     */
    public final HomeRefreshRecommandListProto.HomeRefreshRecommandList clear() {
        clearAppRefreshList();
        this.cachedSize = -1;
        return this;
    }

    /**
     * Returns true for an empty list; otherwise every nested group must report itself initialized.
     */
    public final boolean isInitialized() {
        for (HomeRefreshRecommandListProto.HomeRefreshRecommandList.AppRefreshList element : getAppRefreshListList()) {
            if (!element.isInitialized()) return false;
        }

        return true;
    }

    @Override
    public final void writeTo(CodedOutputStreamMicro output) throws IOException {
        for (HomeRefreshRecommandListProto.HomeRefreshRecommandList.AppRefreshList element : getAppRefreshListList()) {
            output.a(1, element);
        }
    }

    @Override
    public final int getCachedSize() {
        // Computes the size lazily on first use. Later calls return the stored value until
        // getSerializedSize or clear runs again.
        if (cachedSize < 0) {
            getSerializedSize();
        }

        return cachedSize;
    }

    @Override
    public final int getSerializedSize() {
        int size = 0;
        for (HomeRefreshRecommandListProto.HomeRefreshRecommandList.AppRefreshList element : getAppRefreshListList()) {
            size += CodedOutputStreamMicro.b(1, element);
        }

        // Each call recomputes the sum over all elements and overwrites the cache. An empty list
        // gives 0.
        cachedSize = size;
        return size;
    }

    @Override
    public final HomeRefreshRecommandListProto.HomeRefreshRecommandList mergeFrom(CodedInputStreamMicro input) {
        while (true) {
            // Each tag is the field number shifted left by 3, combined with the wire type.
            int tag = input.a();
            switch (tag) {
            // Tag 0 ends the loop and returns the message with everything read so far.
            case 0:
                return this;
            default: {
                // Unknown tags go to the inherited handler. When it reports false, parsing stops
                // at that point.
                if (!parseUnknownField(input, tag)) {
                    return this;
                }
                break;
            }
            // Tag 10 is field 1 with wire type 2: (1 << 3) | 2 = 10.
            case 10: {
                HomeRefreshRecommandListProto.HomeRefreshRecommandList.AppRefreshList element = new HomeRefreshRecommandListProto.HomeRefreshRecommandList.AppRefreshList();
                input.a(element);
                // Appends rather than replaces, so merging into a non-empty message keeps its
                // existing groups and adds the parsed ones after them.
                addAppRefreshList(element);
                break;
            }
            }
        }
    }

    /**
     * Builds a fresh instance, so the result holds only what the data contains.
     */
    public static HomeRefreshRecommandListProto.HomeRefreshRecommandList parseFrom(byte[] data) {
        return (HomeRefreshRecommandListProto.HomeRefreshRecommandList) new HomeRefreshRecommandListProto.HomeRefreshRecommandList().mergeFrom(data);
    }

    public static HomeRefreshRecommandListProto.HomeRefreshRecommandList parseFrom(CodedInputStreamMicro input) {
        return new HomeRefreshRecommandListProto.HomeRefreshRecommandList().mergeFrom(input);
    }

/**
 * Message with repeated AppDetails entries (field 1) and an optional int flag (field 2).
 */
public static final class AppRefreshList extends MessageMicro {
    public static final int APP_FIELD_NUMBER = 1;
    private List<AppDetailsProto.AppDetails> app_ = Collections.emptyList();
    public static final int FLAG_FIELD_NUMBER = 2;
    private int flag_ = 0;
    /**
     * Tracks whether the flag was set explicitly. This lets an explicit 0 be told apart from the
     * default 0.
     */
    private boolean hasFlag;

    private int cachedSize = -1;

    public final List<AppDetailsProto.AppDetails> getAppList() {
        return this.app_;
    }

    public final int getAppCount() {
        return app_.size();
    }

    public final AppDetailsProto.AppDetails getApp(int index) {
        return this.app_.get(index);
    }

    public final HomeRefreshRecommandListProto.HomeRefreshRecommandList.AppRefreshList setApp(int index, AppDetailsProto.AppDetails value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.app_.set(index, value);
        return this;
    }

    public final HomeRefreshRecommandListProto.HomeRefreshRecommandList.AppRefreshList addApp(AppDetailsProto.AppDetails value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // Same lazy swap to a mutable list as in the outer message.
        if (this.app_.isEmpty()) {
            this.app_ = new ArrayList<AppDetailsProto.AppDetails>();
        }
        this.app_.add(value);
        return this;
    }

    public final HomeRefreshRecommandListProto.HomeRefreshRecommandList.AppRefreshList clearApp() {
        this.app_ = Collections.emptyList();
        return this;
    }

    public final int getFlag() {
        return this.flag_;
    }

    public final boolean hasFlag() {
        return this.hasFlag;
    }

    public final HomeRefreshRecommandListProto.HomeRefreshRecommandList.AppRefreshList setFlag(int value) {
        // Marks the flag as present even when the value is 0, so setFlag(0) still causes field 2
        // to be written.
        this.hasFlag = true;
        this.flag_ = value;
        return this;
    }

    public final HomeRefreshRecommandListProto.HomeRefreshRecommandList.AppRefreshList clearFlag() {
        this.hasFlag = false;
        this.flag_ = 0;
        return this;
    }

    /**
     * Resets both fields and the cached size. After this, hasFlag() is false and the app list is
     * the shared empty list again.
     */
    public final HomeRefreshRecommandListProto.HomeRefreshRecommandList.AppRefreshList clear() {
        clearApp();
        clearFlag();
        this.cachedSize = -1;
        return this;
    }

    public final boolean isInitialized() {
        for (AppDetailsProto.AppDetails element : getAppList()) {
            if (!element.isInitialized()) return false;
        }

        return true;
    }

    @Override
    public final void writeTo(CodedOutputStreamMicro output) throws IOException {
        for (AppDetailsProto.AppDetails element : getAppList()) {
            output.a(1, element);
        }

        // Field 2 is emitted only when present, after every field-1 entry.
        if (hasFlag()) {
            output.a(2, getFlag());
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
        for (AppDetailsProto.AppDetails element : getAppList()) {
            size += CodedOutputStreamMicro.b(1, element);
        }

        if (hasFlag()) {
            // Mirrors writeTo: the flag adds to the size only when hasFlag() is true.
            size += CodedOutputStreamMicro.b(2, getFlag());
        }

        cachedSize = size;
        return size;
    }

    @Override
    public final HomeRefreshRecommandListProto.HomeRefreshRecommandList.AppRefreshList mergeFrom(CodedInputStreamMicro input) {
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
            // Tag 10 here is field 1 (app entries) with wire type 2.
            case 10: {
                AppDetailsProto.AppDetails element = new AppDetailsProto.AppDetails();
                input.a(element);
                addApp(element);
                break;
            }
            // Tag 16 is field 2 with wire type 0: (2 << 3) | 0 = 16. When the flag occurs more
            // than once, each read overwrites it, so the last value wins.
            case 16: {
                setFlag(input.d());
                break;
            }
            }
        }
    }

    /**
     * Ignores the receiver's own state and parses into a newly created instance.
     */
    public final HomeRefreshRecommandListProto.HomeRefreshRecommandList.AppRefreshList parseFrom(byte[] data) {
        return (HomeRefreshRecommandListProto.HomeRefreshRecommandList.AppRefreshList) new HomeRefreshRecommandListProto.HomeRefreshRecommandList.AppRefreshList().mergeFrom(data);
    }

    public final HomeRefreshRecommandListProto.HomeRefreshRecommandList.AppRefreshList parseFrom(CodedInputStreamMicro input) {
        return new HomeRefreshRecommandListProto.HomeRefreshRecommandList.AppRefreshList().mergeFrom(input);
    }
}
}
}
