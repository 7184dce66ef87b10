package me.beldavia.protobuf;

import com.google.a.a.a_2;
import com.google.a.a.b_2;
import com.google.a.a.e;

import java.io.IOException;

public final class ImageActivityDetailsProto {
    private ImageActivityDetailsProto() {
    }

/**
 * One photo contest: its picture, texts, rules, share link and counters.
 */
public static final class ImageActivityDetails extends e {
    public static final int ACTIVITYID_FIELD_NUMBER = 1;
    public static final int IMAGE_FIELD_NUMBER = 2;
    public static final int LIKECOUNT_FIELD_NUMBER = 3;
    public static final int REVCOUNT_FIELD_NUMBER = 4;
    public static final int SHAREDESCRIPTION_FIELD_NUMBER = 5;
    public static final int SHARELINK_FIELD_NUMBER = 6;
    public static final int SUMMARY_FIELD_NUMBER = 7;
    public static final int TITLE_FIELD_NUMBER = 8;
    public static final int RULES_FIELD_NUMBER = 9;
    public static final int SHARECOUNT_FIELD_NUMBER = 10;
    private boolean hasActivityId;
    private String activityId_ = "";
    private boolean hasImage;
    private String image_ = "";
    private boolean hasLikeCount;
    private String likeCount_ = "";
    private boolean hasRevCount;
    private String revCount_ = "";
    private boolean hasShareDescription;
    private String shareDescription_ = "";
    private boolean hasShareLink;
    private String shareLink_ = "";
    private boolean hasSummary;
    private String summary_ = "";
    private boolean hasTitle;
    private String title_ = "";
    private boolean hasRules;
    private String rules_ = "";
    private boolean hasShareCount;
    private String shareCount_ = "";
    private int cachedSize = -1;

    public ImageActivityDetails() {
    }

    public final String getActivityId() {
        return this.activityId_;
    }

    public final boolean hasActivityId() {
        return this.hasActivityId;
    }

    public final ImageActivityDetailsProto.ImageActivityDetails setActivityId(String value) {
        this.hasActivityId = true;
        this.activityId_ = value;
        return this;
    }

    public final ImageActivityDetailsProto.ImageActivityDetails clearActivityId() {
        this.hasActivityId = false;
        this.activityId_ = "";
        return this;
    }

    public final String getImage() {
        return this.image_;
    }

    public final boolean hasImage() {
        return this.hasImage;
    }

    public final ImageActivityDetailsProto.ImageActivityDetails setImage(String value) {
        this.hasImage = true;
        this.image_ = value;
        return this;
    }

    public final ImageActivityDetailsProto.ImageActivityDetails clearImage() {
        this.hasImage = false;
        this.image_ = "";
        return this;
    }

    public final String getLikeCount() {
        return this.likeCount_;
    }

    public final boolean hasLikeCount() {
        return this.hasLikeCount;
    }

    public final ImageActivityDetailsProto.ImageActivityDetails setLikeCount(String value) {
        this.hasLikeCount = true;
        this.likeCount_ = value;
        return this;
    }

    public final ImageActivityDetailsProto.ImageActivityDetails clearLikeCount() {
        this.hasLikeCount = false;
        this.likeCount_ = "";
        return this;
    }

    public final String getRevCount() {
        return this.revCount_;
    }

    public final boolean hasRevCount() {
        return this.hasRevCount;
    }

    public final ImageActivityDetailsProto.ImageActivityDetails setRevCount(String value) {
        this.hasRevCount = true;
        this.revCount_ = value;
        return this;
    }

    public final ImageActivityDetailsProto.ImageActivityDetails clearRevCount() {
        this.hasRevCount = false;
        this.revCount_ = "";
        return this;
    }

    public final String getShareDescription() {
        return this.shareDescription_;
    }

    public final boolean hasShareDescription() {
        return this.hasShareDescription;
    }

    public final ImageActivityDetailsProto.ImageActivityDetails setShareDescription(String value) {
        this.hasShareDescription = true;
        this.shareDescription_ = value;
        return this;
    }

    public final ImageActivityDetailsProto.ImageActivityDetails clearShareDescription() {
        this.hasShareDescription = false;
        this.shareDescription_ = "";
        return this;
    }

    public final String getShareLink() {
        return this.shareLink_;
    }

    public final boolean hasShareLink() {
        return this.hasShareLink;
    }

    public final ImageActivityDetailsProto.ImageActivityDetails setShareLink(String value) {
        this.hasShareLink = true;
        this.shareLink_ = value;
        return this;
    }

    public final ImageActivityDetailsProto.ImageActivityDetails clearShareLink() {
        this.hasShareLink = false;
        this.shareLink_ = "";
        return this;
    }

    public final String getSummary() {
        return this.summary_;
    }

    public final boolean hasSummary() {
        return this.hasSummary;
    }

    public final ImageActivityDetailsProto.ImageActivityDetails setSummary(String value) {
        this.hasSummary = true;
        this.summary_ = value;
        return this;
    }

    public final ImageActivityDetailsProto.ImageActivityDetails clearSummary() {
        this.hasSummary = false;
        this.summary_ = "";
        return this;
    }

    public final String getTitle() {
        return this.title_;
    }

    public final boolean hasTitle() {
        return this.hasTitle;
    }

    public final ImageActivityDetailsProto.ImageActivityDetails setTitle(String value) {
        this.hasTitle = true;
        this.title_ = value;
        return this;
    }

    public final ImageActivityDetailsProto.ImageActivityDetails clearTitle() {
        this.hasTitle = false;
        this.title_ = "";
        return this;
    }

    public final String getRules() {
        return this.rules_;
    }

    public final boolean hasRules() {
        return this.hasRules;
    }

    public final ImageActivityDetailsProto.ImageActivityDetails setRules(String value) {
        this.hasRules = true;
        this.rules_ = value;
        return this;
    }

    public final ImageActivityDetailsProto.ImageActivityDetails clearRules() {
        this.hasRules = false;
        this.rules_ = "";
        return this;
    }

    public final String getShareCount() {
        return this.shareCount_;
    }

    public final boolean hasShareCount() {
        return this.hasShareCount;
    }

    public final ImageActivityDetailsProto.ImageActivityDetails setShareCount(String value) {
        this.hasShareCount = true;
        this.shareCount_ = value;
        return this;
    }

    public final ImageActivityDetailsProto.ImageActivityDetails clearShareCount() {
        this.hasShareCount = false;
        this.shareCount_ = "";
        return this;
    }

    public final ImageActivityDetailsProto.ImageActivityDetails clear() {
        clearActivityId();
        clearImage();
        clearLikeCount();
        clearRevCount();
        clearShareDescription();
        clearShareLink();
        clearSummary();
        clearTitle();
        clearRules();
        clearShareCount();
        this.cachedSize = -1;
        return this;
    }

    public final boolean isInitialized() {
        return true;
    }

    @Override
    public final void writeTo(b_2 output)
            throws IOException {
        if (hasActivityId())
            output.a(1, getActivityId());
        if (hasImage())
            output.a(2, getImage());
        if (hasLikeCount())
            output.a(3, getLikeCount());
        if (hasRevCount())
            output.a(4, getRevCount());
        if (hasShareDescription())
            output.a(5, getShareDescription());
        if (hasShareLink())
            output.a(6, getShareLink());
        if (hasSummary())
            output.a(7, getSummary());
        if (hasTitle())
            output.a(8, getTitle());
        if (hasRules())
            output.a(9, getRules());
        if (hasShareCount())
            output.a(10, getShareCount());
    }

    @Override
    public final int getCachedSize() {
        if (this.cachedSize < 0)
            getSerializedSize();
        return this.cachedSize;
    }

    @Override
    public final int getSerializedSize() {
        int size = 0;
        if (hasActivityId())
            size += b_2.b(1, getActivityId());
        if (hasImage())
            size += b_2.b(2, getImage());
        if (hasLikeCount())
            size += b_2.b(3, getLikeCount());
        if (hasRevCount())
            size += b_2.b(4, getRevCount());
        if (hasShareDescription())
            size += b_2.b(5, getShareDescription());
        if (hasShareLink())
            size += b_2.b(6, getShareLink());
        if (hasSummary())
            size += b_2.b(7, getSummary());
        if (hasTitle())
            size += b_2.b(8, getTitle());
        if (hasRules())
            size += b_2.b(9, getRules());
        if (hasShareCount())
            size += b_2.b(10, getShareCount());
        this.cachedSize = size;
        return size;
    }

    @Override
    public final ImageActivityDetailsProto.ImageActivityDetails mergeFrom(a_2 input) {
        while (true) {
            int tag = input.a();
            switch (tag) {
                case 0:
                    return this;
                default:
                    if (!parseUnknownField(input, tag))
                        return this;
                    break;
                case 10: {
                    setActivityId(input.f());
                    break;
                }
                case 18: {
                    setImage(input.f());
                    break;
                }
                case 26: {
                    setLikeCount(input.f());
                    break;
                }
                case 34: {
                    setRevCount(input.f());
                    break;
                }
                case 42: {
                    setShareDescription(input.f());
                    break;
                }
                case 50: {
                    setShareLink(input.f());
                    break;
                }
                case 58: {
                    setSummary(input.f());
                    break;
                }
                case 66: {
                    setTitle(input.f());
                    break;
                }
                case 74: {
                    setRules(input.f());
                    break;
                }
                case 82: {
                    setShareCount(input.f());
                    break;
                }
            }
        }
    }

    public static ImageActivityDetailsProto.ImageActivityDetails parseFrom(byte[] data) {
        return (ImageActivityDetailsProto.ImageActivityDetails) new ImageActivityDetailsProto.ImageActivityDetails().mergeFrom(data);
    }

    public static ImageActivityDetailsProto.ImageActivityDetails parseFrom(a_2 input) {
        return new ImageActivityDetailsProto.ImageActivityDetails().mergeFrom(input);
    }
}
}
