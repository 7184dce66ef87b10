package me.beldavia.protobuf;

import com.google.a.a.a_2;
import com.google.a.a.b_2;
import com.google.a.a.e;

import java.io.IOException;

/**
 * Message with an optional title (field 1), isNew flag (field 2) and nested app list (field 3).
 * Each field keeps a has-flag separate from its value.
 */
public final class TopicDetailsIconProto$TopicDetailsIcon$TopicDetailsItemIcon extends e {
    public static final int APPLIST_FIELD_NUMBER = 3;
    public static final int ISNEW_FIELD_NUMBER = 2;
    public static final int TITLE_FIELD_NUMBER = 1;

    private boolean hasAppList;
    private boolean hasIsNew;
    private boolean hasTitle;
    private String title_ = "";
    private boolean isNew_ = false;
    private AppDetailsListProto$AppDetailsList appList_ = null;

    private int cachedSize = -1;

    public final String getTitle() {
        return title_;
    }

    public final boolean hasTitle() {
        return hasTitle;
    }

    /**
     * Marks the field present even when the value equals the default, so it is still written.
     */
    public final TopicDetailsIconProto$TopicDetailsIcon$TopicDetailsItemIcon setTitle(String title) {
        hasTitle = true;
        this.title_ = title;
        return this;
    }

    public final TopicDetailsIconProto$TopicDetailsIcon$TopicDetailsItemIcon clearTitle() {
        hasTitle = false;
        this.title_ = "";
        return this;
    }

    public final boolean getIsNew() {
        return isNew_;
    }

    public final boolean hasIsNew() {
        return hasIsNew;
    }

    public final TopicDetailsIconProto$TopicDetailsIcon$TopicDetailsItemIcon setIsNew(boolean isNew) {
        hasIsNew = true;
        this.isNew_ = isNew;
        return this;
    }

    public final TopicDetailsIconProto$TopicDetailsIcon$TopicDetailsItemIcon clearIsNew() {
        hasIsNew = false;
        this.isNew_ = false;
        return this;
    }

    public final boolean hasAppList() {
        return hasAppList;
    }

    public final AppDetailsListProto$AppDetailsList getAppList() {
        return appList_;
    }

    public final TopicDetailsIconProto$TopicDetailsIcon$TopicDetailsItemIcon setAppList(AppDetailsListProto$AppDetailsList appDetailsList) {
        // Null is rejected here; clearAppList is the way to unset the field.
        if (appDetailsList == null) {
            throw new NullPointerException();
        }
        hasAppList = true;
        this.appList_ = appDetailsList;
        return this;
    }

    public final TopicDetailsIconProto$TopicDetailsIcon$TopicDetailsItemIcon clearAppList() {
        hasAppList = false;
        this.appList_ = null;
        return this;
    }

    /**
     * Resets every field to its default and drops the cached size so it is recomputed.
     */
    public final TopicDetailsIconProto$TopicDetailsIcon$TopicDetailsItemIcon clear() {
        clearTitle();
        clearIsNew();
        clearAppList();
        cachedSize = -1;
        return this;
    }

    public final boolean isInitialized() {
        // An absent app list counts as initialized; a present one must be initialized itself.
        return !hasAppList() || getAppList().isInitialized();
    }

    @Override
    public final void writeTo(b_2 output) throws IOException {
        // Only fields whose has-flag is set are written, in field-number order.
        if (hasTitle()) {
            output.a(1, getTitle());
        }
        if (hasIsNew()) {
            output.a(2, getIsNew());
        }
        if (hasAppList()) {
            output.a(3, getAppList());
        }
    }

    @Override
    public final int getCachedSize() {
        // -1 marks a size not yet computed; only getSerializedSize and clear change the stored
        // value.
        if (cachedSize < 0) {
            getSerializedSize();
        }
        return cachedSize;
    }

    @Override
    public final int getSerializedSize() {
        int size = 0;
        if (hasTitle()) {
            size = b_2.b(1, getTitle()) + 0;
        }
        if (hasIsNew()) {
            getIsNew();
            size += b_2.b(2);
        }
        if (hasAppList()) {
            size += b_2.b(3, getAppList());
        }
        cachedSize = size;
        return size;
    }

    @Override
    public final TopicDetailsIconProto$TopicDetailsIcon$TopicDetailsItemIcon mergeFrom(a_2 input) {
        while (true) {
            // A tag is the field number shifted left 3 plus the wire type: 10 = 1<<3|2
            // (length-delimited), 16 = 2<<3|0 (varint), 26 = 3<<3|2.
            int tag = input.a();
            switch (tag) {
                // Tag 0 ends the loop and returns this message.
                case 0:
                    break;
                case 10:
                    setTitle(input.f());
                    continue;
                case 16:
                    setIsNew(input.e());
                    continue;
                case 26:
                    // A fresh list is built for each occurrence, so a repeated field 3 replaces
                    // the earlier list rather than merging into it.
                    AppDetailsListProto$AppDetailsList appDetailsList = new AppDetailsListProto$AppDetailsList();
                    input.a(appDetailsList);
                    setAppList(appDetailsList);
                    continue;
                default:
                    // Unrecognized tags are skipped while skipping succeeds; otherwise parsing
                    // stops and returns what was read.
                    if (!parseUnknownField(input, tag)) {
                        break;
                    }
                    continue;
            }
            return this;
        }
    }

    public final TopicDetailsIconProto$TopicDetailsIcon$TopicDetailsItemIcon parseFrom(byte[] data) {
        return (TopicDetailsIconProto$TopicDetailsIcon$TopicDetailsItemIcon) new TopicDetailsIconProto$TopicDetailsIcon$TopicDetailsItemIcon()
                .mergeFrom(data);
    }

    public final TopicDetailsIconProto$TopicDetailsIcon$TopicDetailsItemIcon parseFrom(a_2 input) {
        return new TopicDetailsIconProto$TopicDetailsIcon$TopicDetailsItemIcon().mergeFrom(input);
    }
}
