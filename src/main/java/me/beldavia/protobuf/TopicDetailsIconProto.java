/*
 * Holds two nested protobuf-style message types that store, encode and decode records. The outer
 * record has scalar fields numbered 1, 2 and 4 to 8, plus a repeated field 3 of item records. Each
 * item carries a title, a flag and an optional nested app list. Every optional scalar pairs a
 * value field with a has flag: its setter sets the flag, its clear method clears it, and writeTo,
 * getSerializedSize and mergeFrom all check those flags. Parsing goes through mergeFrom, which
 * dispatches on wire tags to the setters; getSerializedSize computes a size that mirrors writeTo
 * and stores it in cachedSize for getCachedSize.
 */
package me.beldavia.protobuf;

import com.google.a.a.a_2;
import com.google.a.a.b_2;
import com.google.a.a.e;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Serves only as an enclosing namespace for the message types; the private constructor keeps it
 * from being instantiated.
 */
public final class TopicDetailsIconProto {
    private TopicDetailsIconProto() {
    }

/**
 * Outer record. Its item list starts as the shared immutable empty list and is swapped for an
 * ArrayList on the first add.
 */
public static final class TopicDetailsIcon extends e {
    /**
     * Each wire tag in mergeFrom is field number times 8 plus the wire type. For example, field 1
     * with varint type 0 gives tag 8, and field 2 with length-delimited type 2 gives 18.
     */
    public static final int IMAGE_FIELD_NUMBER = 2;
    public static final int PAGESCOUNT_FIELD_NUMBER = 1;
    public static final int RELEASETIME_FIELD_NUMBER = 8;
    public static final int SUMMARY_FIELD_NUMBER = 6;
    public static final int TOPICDETAILSITEM_FIELD_NUMBER = 3;
    public static final int TOPICID_FIELD_NUMBER = 4;
    public static final int TOPICNAME_FIELD_NUMBER = 5;
    public static final int TOTAL_FIELD_NUMBER = 7;

    /**
     * The has flags record whether a field was set, separately from its value. A field explicitly
     * set to 0 or an empty string is still written and sized, while a cleared one is skipped.
     */
    private boolean hasImage;
    private boolean hasPagesCount;
    private boolean hasReleaseTime;
    private boolean hasSummary;
    private boolean hasTopicId;
    private boolean hasTopicName;
    private boolean hasTotal;
    private int pagesCount_ = 0;
    private String image_ = "";
    private List<TopicDetailsIconProto.TopicDetailsIcon.TopicDetailsItemIcon> topicDetailsItem_ = Collections.emptyList();
    private int topicId_ = 0;
    private String topicName_ = "";
    private String summary_ = "";
    private int total_ = 0;
    private String releaseTime_ = "";

    /**
     * A value of -1 marks the size as not yet computed. Only getSerializedSize stores a real value
     * and only clear puts -1 back; setters leave any earlier value in place.
     */
    private int cachedSize = -1;

    public final int getPagesCount() {
        return pagesCount_;
    }

    public final boolean hasPagesCount() {
        return hasPagesCount;
    }

    public final TopicDetailsIconProto.TopicDetailsIcon setPagesCount(int pagesCount) {
        hasPagesCount = true;
        this.pagesCount_ = pagesCount;
        return this;
    }

    public final TopicDetailsIconProto.TopicDetailsIcon clearPagesCount() {
        hasPagesCount = false;
        this.pagesCount_ = 0;
        return this;
    }

    public final String getImage() {
        return image_;
    }

    public final boolean hasImage() {
        return hasImage;
    }

    public final TopicDetailsIconProto.TopicDetailsIcon setImage(String image) {
        hasImage = true;
        this.image_ = image;
        return this;
    }

    public final TopicDetailsIconProto.TopicDetailsIcon clearImage() {
        hasImage = false;
        this.image_ = "";
        return this;
    }

    /**
     * Returns the field itself, so until the first add it is the immutable empty list.
     */
    public final List<TopicDetailsIconProto.TopicDetailsIcon.TopicDetailsItemIcon> getTopicDetailsItemList() {
        return topicDetailsItem_;
    }

    public final int getTopicDetailsItemCount() {
        return topicDetailsItem_.size();
    }

    public final TopicDetailsIconProto.TopicDetailsIcon.TopicDetailsItemIcon getTopicDetailsItem(int index) {
        return topicDetailsItem_.get(index);
    }

    public final TopicDetailsIconProto.TopicDetailsIcon setTopicDetailsItem(int index,
            TopicDetailsIconProto.TopicDetailsIcon.TopicDetailsItemIcon topicDetailsItemIcon) {
        if (topicDetailsItemIcon == null) {
            throw new NullPointerException();
        }
        topicDetailsItem_.set(index, topicDetailsItemIcon);
        return this;
    }

    public final TopicDetailsIconProto.TopicDetailsIcon addTopicDetailsItem(
            TopicDetailsIconProto.TopicDetailsIcon.TopicDetailsItemIcon topicDetailsItemIcon) {
        if (topicDetailsItemIcon == null) {
            throw new NullPointerException();
        }
        // Collections.emptyList() rejects add, so the first addition swaps in a mutable ArrayList.
        // Once the list is non-empty, it is kept and appended to.
        if (topicDetailsItem_.isEmpty()) {
            topicDetailsItem_ = new ArrayList<>();
        }
        topicDetailsItem_.add(topicDetailsItemIcon);
        return this;
    }

    /**
     * Resets to the shared empty list rather than emptying the current one, so the next add
     * allocates a fresh ArrayList.
     */
    public final TopicDetailsIconProto.TopicDetailsIcon clearTopicDetailsItem() {
        topicDetailsItem_ = Collections.emptyList();
        return this;
    }

    public final int getTopicId() {
        return topicId_;
    }

    public final boolean hasTopicId() {
        return hasTopicId;
    }

    public final TopicDetailsIconProto.TopicDetailsIcon setTopicId(int topicId) {
        hasTopicId = true;
        this.topicId_ = topicId;
        return this;
    }

    public final TopicDetailsIconProto.TopicDetailsIcon clearTopicId() {
        hasTopicId = false;
        this.topicId_ = 0;
        return this;
    }

    public final String getTopicName() {
        return topicName_;
    }

    public final boolean hasTopicName() {
        return hasTopicName;
    }

    public final TopicDetailsIconProto.TopicDetailsIcon setTopicName(String topicName) {
        hasTopicName = true;
        this.topicName_ = topicName;
        return this;
    }

    public final TopicDetailsIconProto.TopicDetailsIcon clearTopicName() {
        hasTopicName = false;
        this.topicName_ = "";
        return this;
    }

    public final String getSummary() {
        return summary_;
    }

    public final boolean hasSummary() {
        return hasSummary;
    }

    public final TopicDetailsIconProto.TopicDetailsIcon setSummary(String summary) {
        hasSummary = true;
        this.summary_ = summary;
        return this;
    }

    public final TopicDetailsIconProto.TopicDetailsIcon clearSummary() {
        hasSummary = false;
        this.summary_ = "";
        return this;
    }

    public final int getTotal() {
        return total_;
    }

    public final boolean hasTotal() {
        return hasTotal;
    }

    public final TopicDetailsIconProto.TopicDetailsIcon setTotal(int total) {
        hasTotal = true;
        this.total_ = total;
        return this;
    }

    public final TopicDetailsIconProto.TopicDetailsIcon clearTotal() {
        hasTotal = false;
        this.total_ = 0;
        return this;
    }

    public final String getReleaseTime() {
        return releaseTime_;
    }

    public final boolean hasReleaseTime() {
        return hasReleaseTime;
    }

    public final TopicDetailsIconProto.TopicDetailsIcon setReleaseTime(String releaseTime) {
        hasReleaseTime = true;
        this.releaseTime_ = releaseTime;
        return this;
    }

    public final TopicDetailsIconProto.TopicDetailsIcon clearReleaseTime() {
        hasReleaseTime = false;
        this.releaseTime_ = "";
        return this;
    }

    /**
     * Runs every per-field clear and resets cachedSize to -1 so the next getCachedSize recomputes.
     * It returns this for chaining.
     */
    public final TopicDetailsIconProto.TopicDetailsIcon clear() {
        clearPagesCount();
        clearImage();
        clearTopicDetailsItem();
        clearTopicId();
        clearTopicName();
        clearSummary();
        clearTotal();
        clearReleaseTime();
        cachedSize = -1;
        return this;
    }

    /**
     * True only when every item reports initialized, and an empty item list gives true. The outer
     * scalar fields have no bearing on the result.
     */
    public final boolean isInitialized() {
        for (TopicDetailsIconProto.TopicDetailsIcon.TopicDetailsItemIcon icon : getTopicDetailsItemList()) {
            if (!icon.isInitialized()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void writeTo(b_2 output) throws IOException {
        // Fields go out in ascending field number, with repeated field 3 once per item in list
        // order. Each branch and its has check must stay matched with getSerializedSize.
        if (hasPagesCount()) {
            output.a(1, getPagesCount());
        }
        if (hasImage()) {
            output.a(2, getImage());
        }
        for (TopicDetailsIconProto.TopicDetailsIcon.TopicDetailsItemIcon icon : getTopicDetailsItemList()) {
            output.a(3, icon);
        }
        if (hasTopicId()) {
            output.a(4, getTopicId());
        }
        if (hasTopicName()) {
            output.a(5, getTopicName());
        }
        if (hasSummary()) {
            output.a(6, getSummary());
        }
        if (hasTotal()) {
            output.a(7, getTotal());
        }
        if (hasReleaseTime()) {
            output.a(8, getReleaseTime());
        }
    }

    @Override
    public final int getCachedSize() {
        // A negative cachedSize triggers getSerializedSize, which fills the cache as a side effect
        // before it is returned.
        if (cachedSize < 0) {
            getSerializedSize();
        }
        return cachedSize;
    }

    @Override
    public final int getSerializedSize() {
        // Mirrors writeTo field by field with the same has checks and the same per-item loop, so
        // the two must change together. A record with nothing set and no items sizes to 0.
        int size = 0;
        if (hasPagesCount()) {
            size = b_2.b(1, getPagesCount()) + 0;
        }
        if (hasImage()) {
            size += b_2.b(2, getImage());
        }
        for (TopicDetailsIconProto.TopicDetailsIcon.TopicDetailsItemIcon icon : getTopicDetailsItemList()) {
            size = b_2.b(3, icon) + size;
        }
        if (hasTopicId()) {
            size += b_2.b(4, getTopicId());
        }
        if (hasTopicName()) {
            size += b_2.b(5, getTopicName());
        }
        if (hasSummary()) {
            size += b_2.b(6, getSummary());
        }
        if (hasTotal()) {
            size += b_2.b(7, getTotal());
        }
        if (hasReleaseTime()) {
            size += b_2.b(8, getReleaseTime());
        }
        cachedSize = size;
        return size;
    }

    @Override
    public final TopicDetailsIconProto.TopicDetailsIcon mergeFrom(a_2 input) {
        // Loops until tag 0, or an unknown tag for which parseUnknownField returns false; both
        // break out of the switch and reach return this. Known tags call the setters, so a
        // repeated scalar tag overwrites the earlier value, and merging into a populated record
        // keeps fields absent from the input.
        while (true) {
            int tag = input.a();
            switch (tag) {
                case 0:
                    break;
                case 8:
                    setPagesCount(input.d());
                    continue;
                case 18:
                    setImage(input.f());
                    continue;
                // Each tag 26 builds a fresh item, passes it to input.a, then appends it, so
                // repeated occurrences accumulate rather than replace.
                case 26:
                    TopicDetailsIconProto.TopicDetailsIcon.TopicDetailsItemIcon topicDetailsItemIcon = new TopicDetailsIconProto.TopicDetailsIcon.TopicDetailsItemIcon();
                    input.a(topicDetailsItemIcon);
                    addTopicDetailsItem(topicDetailsItemIcon);
                    continue;
                case 32:
                    setTopicId(input.d());
                    continue;
                case 42:
                    setTopicName(input.f());
                    continue;
                case 50:
                    setSummary(input.f());
                    continue;
                case 56:
                    setTotal(input.d());
                    continue;
                case 66:
                    setReleaseTime(input.f());
                    continue;
                default:
                    // A true result continues the loop past the unknown field; false ends parsing.
                    if (!parseUnknownField(input, tag)) {
                        break;
                    }
                    continue;
            }
            return this;
        }
    }

    /**
     * Parses into a new instance, so no state carries over from earlier records.
     */
    public static TopicDetailsIconProto.TopicDetailsIcon parseFrom(byte[] data) {
        return (TopicDetailsIconProto.TopicDetailsIcon) new TopicDetailsIconProto.TopicDetailsIcon().mergeFrom(data);
    }

    public static TopicDetailsIconProto.TopicDetailsIcon parseFrom(a_2 input) {
        return new TopicDetailsIconProto.TopicDetailsIcon().mergeFrom(input);
    }

/**
 * Item record held in the outer record's field 3. Its app list is a nested message held by
 * reference and is null until set.
 */
public static final class TopicDetailsItemIcon extends e {
    public static final int APPLIST_FIELD_NUMBER = 3;
    public static final int ISNEW_FIELD_NUMBER = 2;
    public static final int TITLE_FIELD_NUMBER = 1;

    private boolean hasAppList;
    private boolean hasIsNew;
    private boolean hasTitle;
    private String title_ = "";
    private boolean isNew_ = false;
    private AppDetailsListProto.AppDetailsList appList_ = null;

    private int cachedSize = -1;

    public final String getTitle() {
        return title_;
    }

    public final boolean hasTitle() {
        return hasTitle;
    }

    public final TopicDetailsIconProto.TopicDetailsIcon.TopicDetailsItemIcon setTitle(String title) {
        hasTitle = true;
        this.title_ = title;
        return this;
    }

    public final TopicDetailsIconProto.TopicDetailsIcon.TopicDetailsItemIcon clearTitle() {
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

    public final TopicDetailsIconProto.TopicDetailsIcon.TopicDetailsItemIcon setIsNew(boolean isNew) {
        hasIsNew = true;
        this.isNew_ = isNew;
        return this;
    }

    public final TopicDetailsIconProto.TopicDetailsIcon.TopicDetailsItemIcon clearIsNew() {
        hasIsNew = false;
        this.isNew_ = false;
        return this;
    }

    public final boolean hasAppList() {
        return hasAppList;
    }

    public final AppDetailsListProto.AppDetailsList getAppList() {
        return appList_;
    }

    public final TopicDetailsIconProto.TopicDetailsIcon.TopicDetailsItemIcon setAppList(AppDetailsListProto.AppDetailsList appDetailsList) {
        // Null is rejected so that a true hasAppList implies a non-null getAppList, which
        // isInitialized and writeTo rely on.
        if (appDetailsList == null) {
            throw new NullPointerException();
        }
        hasAppList = true;
        this.appList_ = appDetailsList;
        return this;
    }

    public final TopicDetailsIconProto.TopicDetailsIcon.TopicDetailsItemIcon clearAppList() {
        hasAppList = false;
        this.appList_ = null;
        return this;
    }

    public final TopicDetailsIconProto.TopicDetailsIcon.TopicDetailsItemIcon clear() {
        clearTitle();
        clearIsNew();
        clearAppList();
        cachedSize = -1;
        return this;
    }

    public final boolean isInitialized() {
        // An absent app list counts as initialized; a present one defers to its own isInitialized.
        return !hasAppList() || getAppList().isInitialized();
    }

    @Override
    public final void writeTo(b_2 output) throws IOException {
        // Written in field order 1, 2, 3, with the same has checks as getSerializedSize.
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
        // The boolean's size is computed from the field number alone, independent of the stored
        // value. The result of the getIsNew call is discarded.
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
    public final TopicDetailsIconProto.TopicDetailsIcon.TopicDetailsItemIcon mergeFrom(a_2 input) {
        while (true) {
            int tag = input.a();
            switch (tag) {
                case 0:
                    break;
                // Tags follow the same rule as the outer record: 10 is field 1 times 8 plus 2, 16
                // is field 2 times 8 plus 0, and 26 is field 3 times 8 plus 2.
                case 10:
                    setTitle(input.f());
                    continue;
                case 16:
                    setIsNew(input.e());
                    continue;
                case 26:
                    // A later tag 26 replaces the app list with a newly parsed one, unlike the
                    // outer record's items, which append.
                    AppDetailsListProto.AppDetailsList appDetailsList = new AppDetailsListProto.AppDetailsList();
                    input.a(appDetailsList);
                    setAppList(appDetailsList);
                    continue;
                default:
                    if (!parseUnknownField(input, tag)) {
                        break;
                    }
                    continue;
            }
            return this;
        }
    }

    /**
     * Instance method that ignores the receiver and returns a freshly parsed item; the item on
     * which it is called is left unchanged.
     */
    public final TopicDetailsIconProto.TopicDetailsIcon.TopicDetailsItemIcon parseFrom(byte[] data) {
        return (TopicDetailsIconProto.TopicDetailsIcon.TopicDetailsItemIcon) new TopicDetailsIconProto.TopicDetailsIcon.TopicDetailsItemIcon()
                .mergeFrom(data);
    }

    /**
     * Like the byte-array form, it builds and fills a new item without touching the receiver.
     */
    public final TopicDetailsIconProto.TopicDetailsIcon.TopicDetailsItemIcon parseFrom(a_2 input) {
        return new TopicDetailsIconProto.TopicDetailsIcon.TopicDetailsItemIcon().mergeFrom(input);
    }
}
}
}
