package me.beldavia.protobuf;

import com.google.a.a.a_2;
import com.google.a.a.b_2;
import com.google.a.a.e;

import java.io.IOException;

/**
 * One review entry. Each field pairs a value with a has-flag, and only flagged fields are
 * serialized. An explicitly set empty string is still written, while an unset one is not.
 */
public final class ImageUserReviewsListProto$ImageUserReviewsList$UserReviews extends e {
    /**
     * These numbers must agree with the tags in mergeFrom and the numbers passed in writeTo and
     * getSerializedSize, where a tag is field number << 3 | wire type.
     */
    public static final int IMAGEID_FIELD_NUMBER = 5;
    public static final int IMGURLSMALL_FIELD_NUMBER = 8;
    public static final int REPLYREVID_FIELD_NUMBER = 4;
    public static final int REPLYUSERID_FIELD_NUMBER = 9;
    public static final int REPLYUSERNAME_FIELD_NUMBER = 10;
    public static final int REVID_FIELD_NUMBER = 3;
    public static final int REVSCORE_FIELD_NUMBER = 11;
    public static final int REVTIME_FIELD_NUMBER = 2;
    public static final int REVTYPE_FIELD_NUMBER = 12;
    public static final int REV_FIELD_NUMBER = 1;
    public static final int USERID_FIELD_NUMBER = 6;
    public static final int USERNAME_FIELD_NUMBER = 7;
    private boolean hasImageId;
    private boolean hasImgUrlSmall;
    private boolean hasReplyRevId;
    private boolean hasReplyUserId;
    private boolean hasReplyUserName;
    private boolean hasRev;
    private boolean hasRevId;
    private boolean hasRevScore;
    private boolean hasRevTime;
    private boolean hasRevType;
    private boolean hasUserId;
    private boolean hasUserName;
    /**
     * Unset string fields read as empty and revType reads as 0, so only the has-methods tell an
     * unset field from one set to its default.
     */
    private String rev_ = "";
    private String revTime_ = "";
    private String revId_ = "";
    private String replyRevId_ = "";
    private String imageId_ = "";
    private String userId_ = "";
    private String userName_ = "";
    private String imgUrlSmall_ = "";
    private String replyUserId_ = "";
    private String replyUserName_ = "";
    private String revScore_ = "";
    private int revType_ = 0;
    /**
     * -1 means no size has been computed yet, and getCachedSize recomputes only while it is
     * negative.
     */
    private int cachedSize = -1;

    public final String getRev() {
        return this.rev_;
    }

    public final boolean hasRev() {
        return this.hasRev;
    }

    /**
     * Setters store the value as given and leave cachedSize unchanged; only clear() and
     * getSerializedSize() update it.
     */
    public final ImageUserReviewsListProto$ImageUserReviewsList$UserReviews setRev(String rev) {
        this.hasRev = true;
        this.rev_ = rev;
        return this;
    }

    public final ImageUserReviewsListProto$ImageUserReviewsList$UserReviews clearRev() {
        this.hasRev = false;
        this.rev_ = "";
        return this;
    }

    public final String getRevTime() {
        return this.revTime_;
    }

    public final boolean hasRevTime() {
        return this.hasRevTime;
    }

    public final ImageUserReviewsListProto$ImageUserReviewsList$UserReviews setRevTime(String revTime) {
        this.hasRevTime = true;
        this.revTime_ = revTime;
        return this;
    }

    public final ImageUserReviewsListProto$ImageUserReviewsList$UserReviews clearRevTime() {
        this.hasRevTime = false;
        this.revTime_ = "";
        return this;
    }

    public final String getRevId() {
        return this.revId_;
    }

    public final boolean hasRevId() {
        return this.hasRevId;
    }

    public final ImageUserReviewsListProto$ImageUserReviewsList$UserReviews setRevId(String revId) {
        this.hasRevId = true;
        this.revId_ = revId;
        return this;
    }

    public final ImageUserReviewsListProto$ImageUserReviewsList$UserReviews clearRevId() {
        this.hasRevId = false;
        this.revId_ = "";
        return this;
    }

    public final String getReplyRevId() {
        return this.replyRevId_;
    }

    public final boolean hasReplyRevId() {
        return this.hasReplyRevId;
    }

    public final ImageUserReviewsListProto$ImageUserReviewsList$UserReviews setReplyRevId(String replyRevId) {
        this.hasReplyRevId = true;
        this.replyRevId_ = replyRevId;
        return this;
    }

    public final ImageUserReviewsListProto$ImageUserReviewsList$UserReviews clearReplyRevId() {
        this.hasReplyRevId = false;
        this.replyRevId_ = "";
        return this;
    }

    public final String getImageId() {
        return this.imageId_;
    }

    public final boolean hasImageId() {
        return this.hasImageId;
    }

    public final ImageUserReviewsListProto$ImageUserReviewsList$UserReviews setImageId(String imageId) {
        this.hasImageId = true;
        this.imageId_ = imageId;
        return this;
    }

    public final ImageUserReviewsListProto$ImageUserReviewsList$UserReviews clearImageId() {
        this.hasImageId = false;
        this.imageId_ = "";
        return this;
    }

    public final String getUserId() {
        return this.userId_;
    }

    public final boolean hasUserId() {
        return this.hasUserId;
    }

    public final ImageUserReviewsListProto$ImageUserReviewsList$UserReviews setUserId(String userId) {
        this.hasUserId = true;
        this.userId_ = userId;
        return this;
    }

    public final ImageUserReviewsListProto$ImageUserReviewsList$UserReviews clearUserId() {
        this.hasUserId = false;
        this.userId_ = "";
        return this;
    }

    public final String getUserName() {
        return this.userName_;
    }

    public final boolean hasUserName() {
        return this.hasUserName;
    }

    public final ImageUserReviewsListProto$ImageUserReviewsList$UserReviews setUserName(String userName) {
        this.hasUserName = true;
        this.userName_ = userName;
        return this;
    }

    public final ImageUserReviewsListProto$ImageUserReviewsList$UserReviews clearUserName() {
        this.hasUserName = false;
        this.userName_ = "";
        return this;
    }

    public final String getImgUrlSmall() {
        return this.imgUrlSmall_;
    }

    public final boolean hasImgUrlSmall() {
        return this.hasImgUrlSmall;
    }

    public final ImageUserReviewsListProto$ImageUserReviewsList$UserReviews setImgUrlSmall(String imgUrlSmall) {
        this.hasImgUrlSmall = true;
        this.imgUrlSmall_ = imgUrlSmall;
        return this;
    }

    public final ImageUserReviewsListProto$ImageUserReviewsList$UserReviews clearImgUrlSmall() {
        this.hasImgUrlSmall = false;
        this.imgUrlSmall_ = "";
        return this;
    }

    public final String getReplyUserId() {
        return this.replyUserId_;
    }

    public final boolean hasReplyUserId() {
        return this.hasReplyUserId;
    }

    public final ImageUserReviewsListProto$ImageUserReviewsList$UserReviews setReplyUserId(String replyUserId) {
        this.hasReplyUserId = true;
        this.replyUserId_ = replyUserId;
        return this;
    }

    public final ImageUserReviewsListProto$ImageUserReviewsList$UserReviews clearReplyUserId() {
        this.hasReplyUserId = false;
        this.replyUserId_ = "";
        return this;
    }

    public final String getReplyUserName() {
        return this.replyUserName_;
    }

    public final boolean hasReplyUserName() {
        return this.hasReplyUserName;
    }

    public final ImageUserReviewsListProto$ImageUserReviewsList$UserReviews setReplyUserName(String replyUserName) {
        this.hasReplyUserName = true;
        this.replyUserName_ = replyUserName;
        return this;
    }

    public final ImageUserReviewsListProto$ImageUserReviewsList$UserReviews clearReplyUserName() {
        this.hasReplyUserName = false;
        this.replyUserName_ = "";
        return this;
    }

    public final String getRevScore() {
        return this.revScore_;
    }

    public final boolean hasRevScore() {
        return this.hasRevScore;
    }

    public final ImageUserReviewsListProto$ImageUserReviewsList$UserReviews setRevScore(String revScore) {
        this.hasRevScore = true;
        this.revScore_ = revScore;
        return this;
    }

    public final ImageUserReviewsListProto$ImageUserReviewsList$UserReviews clearRevScore() {
        this.hasRevScore = false;
        this.revScore_ = "";
        return this;
    }

    public final int getRevType() {
        return this.revType_;
    }

    public final boolean hasRevType() {
        return this.hasRevType;
    }

    public final ImageUserReviewsListProto$ImageUserReviewsList$UserReviews setRevType(int revType) {
        this.hasRevType = true;
        this.revType_ = revType;
        return this;
    }

    public final ImageUserReviewsListProto$ImageUserReviewsList$UserReviews clearRevType() {
        this.hasRevType = false;
        this.revType_ = 0;
        return this;
    }

    /**
     * Resets every value and has-flag, then marks the cached size stale so the next getCachedSize
     * recomputes it.
     */
    public final ImageUserReviewsListProto$ImageUserReviewsList$UserReviews clear() {
        clearRev();
        clearRevTime();
        clearRevId();
        clearReplyRevId();
        clearImageId();
        clearUserId();
        clearUserName();
        clearImgUrlSmall();
        clearReplyUserId();
        clearReplyUserName();
        clearRevScore();
        clearRevType();
        this.cachedSize = -1;
        return this;
    }

    /**
     * There are no required fields, so every state counts as complete.
     */
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public final void writeTo(b_2 output)
            throws IOException {
        // Fields go out in ascending field number, each only when its has-flag is set.
        if (hasRev())
            output.a(1, getRev());
        if (hasRevTime())
            output.a(2, getRevTime());
        if (hasRevId())
            output.a(3, getRevId());
        if (hasReplyRevId())
            output.a(4, getReplyRevId());
        if (hasImageId())
            output.a(5, getImageId());
        if (hasUserId())
            output.a(6, getUserId());
        if (hasUserName())
            output.a(7, getUserName());
        if (hasImgUrlSmall())
            output.a(8, getImgUrlSmall());
        if (hasReplyUserId())
            output.a(9, getReplyUserId());
        if (hasReplyUserName())
            output.a(10, getReplyUserName());
        if (hasRevScore())
            output.a(11, getRevScore());
        if (hasRevType())
            output.a(12, getRevType());
    }

    @Override
    public final int getCachedSize() {
        // After a setter runs, this still returns the last computed size until clear() or
        // getSerializedSize() runs again.
        if (this.cachedSize < 0)
            getSerializedSize();
        return this.cachedSize;
    }

    @Override
    public final int getSerializedSize() {
        // This must test the same has-flags as writeTo, or the cached size will not match the
        // bytes actually written.
        int i = 0;
        if (hasRev())
            i = 0 + b_2.b(1, getRev());
        if (hasRevTime())
            i += b_2.b(2, getRevTime());
        if (hasRevId())
            i += b_2.b(3, getRevId());
        if (hasReplyRevId())
            i += b_2.b(4, getReplyRevId());
        if (hasImageId())
            i += b_2.b(5, getImageId());
        if (hasUserId())
            i += b_2.b(6, getUserId());
        if (hasUserName())
            i += b_2.b(7, getUserName());
        if (hasImgUrlSmall())
            i += b_2.b(8, getImgUrlSmall());
        if (hasReplyUserId())
            i += b_2.b(9, getReplyUserId());
        if (hasReplyUserName())
            i += b_2.b(10, getReplyUserName());
        if (hasRevScore())
            i += b_2.b(11, getRevScore());
        if (hasRevType())
            i += b_2.b(12, getRevType());
        this.cachedSize = i;
        return i;
    }

    @Override
    public final ImageUserReviewsListProto$ImageUserReviewsList$UserReviews mergeFrom(a_2 input) {
        // Fields already set but absent from the input keep their values. A field seen twice keeps
        // the last value read.
        while (true) {
            int i = input.a();
            switch (i) {
                default:
                    // stop at the first field that cannot be skipped
                    if (!parseUnknownField(input, i))
                        return this;
                    break;
                case 0:
                    // tag 0 marks the end of the input
                    return this;
                // 10 = field 1 << 3 | wire type 2 (length-delimited); the other string fields
                // follow the same pattern, e.g. 90 = 11 << 3 | 2.
                case 10:
                    setRev(input.f());
                    break;
                case 18:
                    setRevTime(input.f());
                    break;
                case 26:
                    setRevId(input.f());
                    break;
                case 34:
                    setReplyRevId(input.f());
                    break;
                case 42:
                    setImageId(input.f());
                    break;
                case 50:
                    setUserId(input.f());
                    break;
                case 58:
                    setUserName(input.f());
                    break;
                case 66:
                    setImgUrlSmall(input.f());
                    break;
                case 74:
                    setReplyUserId(input.f());
                    break;
                case 82:
                    setReplyUserName(input.f());
                    break;
                case 90:
                    setRevScore(input.f());
                    break;
                // 96 = field 12 << 3 | wire type 0, the only varint field here.
                case 96:
                    setRevType(input.d());
                    break;
            }
        }
    }

    /**
     * Ignores this instance's state and returns a freshly parsed object.
     */
    public final ImageUserReviewsListProto$ImageUserReviewsList$UserReviews parseFrom(byte[] data) {
        return (ImageUserReviewsListProto$ImageUserReviewsList$UserReviews) new ImageUserReviewsListProto$ImageUserReviewsList$UserReviews().mergeFrom(data);
    }

    public final ImageUserReviewsListProto$ImageUserReviewsList$UserReviews parseFrom(a_2 input) {
        return new ImageUserReviewsListProto$ImageUserReviewsList$UserReviews().mergeFrom(input);
    }
}
