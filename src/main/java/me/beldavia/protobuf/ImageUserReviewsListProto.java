/*
 * Holds a page count plus a repeated list of review records as protocol-buffer-style messages, and
 * converts them to and from the wire format. The outer ImageUserReviewsList carries an optional
 * int and a repeated nested UserReviews message; each UserReviews carries eleven optional string
 * fields and one optional int field. Every optional field pairs a value with a has-flag: setters
 * raise the flag, clear methods drop it and restore the default, and only flagged fields are
 * written or counted in the size. Parsing loops over tags and sends each one to a setter or into a
 * new nested message; writing walks the fields in ascending field-number order.
 */
package me.beldavia.protobuf;

import com.google.a.a.a_2;
import com.google.a.a.b_2;
import com.google.a.a.e;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ImageUserReviewsListProto
{
  /**
   * Private, so the holder is never instantiated; callers use only its nested message classes.
   */
  private ImageUserReviewsListProto()
  {
  }

/**
 * Message with an optional page count (field 1) and a repeated list of UserReviews (field 2);
 * sizing, writing and parsing all go through the overrides below.
 */
public static final class ImageUserReviewsList extends e {
    public static final int PAGESCOUNT_FIELD_NUMBER = 1;
    public static final int USERREVIEWS_FIELD_NUMBER = 2;
    /**
     * Lets a page count set to 0 be told apart from one that was never set; writeTo and
     * getSerializedSize check this flag, not the value.
     */
    private boolean hasPagesCount;
    private int pagesCount_ = 0;
    /**
     * Starts as the shared immutable empty list; addUserreviews swaps in a private ArrayList on
     * the first add.
     */
    private List<ImageUserReviewsListProto.ImageUserReviewsList.UserReviews> userreviews_ = Collections.emptyList();
    /**
     * -1 means the size has not been computed yet; getSerializedSize fills it in.
     */
    private int cachedSize = -1;

    public final int getPagesCount() {
        return this.pagesCount_;
    }

    public final boolean hasPagesCount() {
        return this.hasPagesCount;
    }

    /**
     * Setting any value, 0 included, raises the flag, so the field will be written.
     */
    public final ImageUserReviewsListProto.ImageUserReviewsList setPagesCount(int pagesCount) {
        this.hasPagesCount = true;
        this.pagesCount_ = pagesCount;
        return this;
    }

    public final ImageUserReviewsListProto.ImageUserReviewsList clearPagesCount() {
        this.hasPagesCount = false;
        this.pagesCount_ = 0;
        return this;
    }

    /**
     * Returns the field itself rather than a copy, so later adds show through it; before the first
     * add it is the immutable empty list, and adding through it throws
     * UnsupportedOperationException.
     */
    public final List<ImageUserReviewsListProto.ImageUserReviewsList.UserReviews> getUserreviewsList() {
        return this.userreviews_;
    }

    public final int getUserreviewsCount() {
        return this.userreviews_.size();
    }

    public final ImageUserReviewsListProto.ImageUserReviewsList.UserReviews getUserreviews(int index) {
        return this.userreviews_.get(index);
    }

    /**
     * The index must be below getUserreviewsCount(); a null entry is rejected before the list is
     * touched.
     */
    public final ImageUserReviewsListProto.ImageUserReviewsList setUserreviews(int index, ImageUserReviewsListProto.ImageUserReviewsList.UserReviews reviews) {
        if (reviews == null)
            throw new NullPointerException();
        this.userreviews_.set(index, reviews);
        return this;
    }

    public final ImageUserReviewsListProto.ImageUserReviewsList addUserreviews(ImageUserReviewsListProto.ImageUserReviewsList.UserReviews reviews) {
        if (reviews == null)
            throw new NullPointerException();
        // replace the shared immutable empty list before the first add
        if (this.userreviews_.isEmpty())
            this.userreviews_ = new ArrayList<>();
        // Entries keep insertion order and duplicates are kept, since the list is a plain
        // ArrayList.
        this.userreviews_.add(reviews);
        return this;
    }

    public final ImageUserReviewsListProto.ImageUserReviewsList clearUserreviews() {
        // Drops the list back to the shared empty list, so the next add allocates a fresh one.
        this.userreviews_ = Collections.emptyList();
        return this;
    }

    public final ImageUserReviewsListProto.ImageUserReviewsList clear() {
        clearPagesCount();
        clearUserreviews();
        // Resets the cached size so the next getCachedSize recomputes it from the now-empty
        // message.
        this.cachedSize = -1;
        return this;
    }

    /**
     * No field is checked, so any instance, even an empty one, reports as ready.
     */
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public final void writeTo(b_2 output)
            throws IOException {
        // The has-flag, not the value, decides: after setPagesCount(0) field 1 is still emitted.
        if (hasPagesCount())
            output.a(1, getPagesCount());
        // Each entry is written as its own field-2 occurrence in list order; an empty list writes
        // nothing.
        for (ImageUserReviewsListProto.ImageUserReviewsList.UserReviews reviews : getUserreviewsList()) {
            output.a(2, reviews);
        }
    }

    @Override
    public final int getCachedSize() {
        // Computes the size lazily; getSerializedSize stores its result in cachedSize as a side
        // effect.
        if (this.cachedSize < 0)
            getSerializedSize();
        return this.cachedSize;
    }

    @Override
    public final int getSerializedSize() {
        // Must test the same conditions as writeTo or the reported size will not match the bytes
        // written; e.g. a set page count and two reviews give b(1, pages) + b(2, r1) + b(2, r2).
        int i = 0;
        if (hasPagesCount())
            i = 0 + b_2.b(1, getPagesCount());
        for (ImageUserReviewsListProto.ImageUserReviewsList.UserReviews reviews : getUserreviewsList()) {
            int j = b_2.b(2, reviews);
            i += j;
        }
        // cachedSize changes only here and in clear; the setters and add methods leave it as it
        // was.
        this.cachedSize = i;
        return i;
    }

    @Override
    public final ImageUserReviewsListProto.ImageUserReviewsList mergeFrom(a_2 input) {
        // Existing state is not cleared first, so merging into a filled message appends reviews
        // and overwrites the page count.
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
                // 8 = (1 << 3) | 0, i.e. field 1 with the varint wire type.
                case 8:
                    setPagesCount(input.d());
                    break;
                // 18 = (2 << 3) | 2, i.e. field 2 length-delimited; a fresh UserReviews is filled
                // from the input and then appended, so repeated occurrences build up the list.
                case 18:
                    ImageUserReviewsListProto.ImageUserReviewsList.UserReviews reviews = new ImageUserReviewsListProto.ImageUserReviewsList.UserReviews();
                    input.a(reviews);
                    addUserreviews(reviews);
                    break;
            }
        }
    }

    /**
     * Starts from a new instance each call, so no state carries over between parses.
     */
    public static ImageUserReviewsListProto.ImageUserReviewsList parseFrom(byte[] data) {
        return (ImageUserReviewsListProto.ImageUserReviewsList) new ImageUserReviewsListProto.ImageUserReviewsList().mergeFrom(data);
    }

    /**
     * Same as the byte-array form but reads from an already-open input; the loop stops at tag 0 or
     * an unskippable field.
     */
    public static ImageUserReviewsListProto.ImageUserReviewsList parseFrom(a_2 input) {
        return new ImageUserReviewsListProto.ImageUserReviewsList().mergeFrom(input);
    }

/**
 * Nested message for one review record; all twelve fields are optional and follow the same
 * value-plus-flag pattern as the outer page count.
 */
public static final class UserReviews extends e {
    /**
     * Constants are declared in alphabetical order, but writeTo and getSerializedSize go in
     * ascending field-number order, 1 through 12.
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
    /**
     * One flag per field; each is raised only by its setter or by parsing, and lowered only by its
     * clear method or clear().
     */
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
     * Defaults are "" for the strings and 0 for revType; getters return these when the matching
     * flag is down.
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
     * -1 marks the size as not yet computed, as in the outer message.
     */
    private int cachedSize = -1;

    public final String getRev() {
        return this.rev_;
    }

    public final boolean hasRev() {
        return this.hasRev;
    }

    /**
     * The flag is raised for any string given, "" included, so setRev("") still makes field 1
     * appear in the output.
     */
    public final ImageUserReviewsListProto.ImageUserReviewsList.UserReviews setRev(String rev) {
        this.hasRev = true;
        this.rev_ = rev;
        return this;
    }

    public final ImageUserReviewsListProto.ImageUserReviewsList.UserReviews clearRev() {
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

    public final ImageUserReviewsListProto.ImageUserReviewsList.UserReviews setRevTime(String revTime) {
        this.hasRevTime = true;
        this.revTime_ = revTime;
        return this;
    }

    public final ImageUserReviewsListProto.ImageUserReviewsList.UserReviews clearRevTime() {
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

    public final ImageUserReviewsListProto.ImageUserReviewsList.UserReviews setRevId(String revId) {
        this.hasRevId = true;
        this.revId_ = revId;
        return this;
    }

    public final ImageUserReviewsListProto.ImageUserReviewsList.UserReviews clearRevId() {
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

    public final ImageUserReviewsListProto.ImageUserReviewsList.UserReviews setReplyRevId(String replyRevId) {
        this.hasReplyRevId = true;
        this.replyRevId_ = replyRevId;
        return this;
    }

    public final ImageUserReviewsListProto.ImageUserReviewsList.UserReviews clearReplyRevId() {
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

    public final ImageUserReviewsListProto.ImageUserReviewsList.UserReviews setImageId(String imageId) {
        this.hasImageId = true;
        this.imageId_ = imageId;
        return this;
    }

    public final ImageUserReviewsListProto.ImageUserReviewsList.UserReviews clearImageId() {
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

    public final ImageUserReviewsListProto.ImageUserReviewsList.UserReviews setUserId(String userId) {
        this.hasUserId = true;
        this.userId_ = userId;
        return this;
    }

    public final ImageUserReviewsListProto.ImageUserReviewsList.UserReviews clearUserId() {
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

    public final ImageUserReviewsListProto.ImageUserReviewsList.UserReviews setUserName(String userName) {
        this.hasUserName = true;
        this.userName_ = userName;
        return this;
    }

    public final ImageUserReviewsListProto.ImageUserReviewsList.UserReviews clearUserName() {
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

    public final ImageUserReviewsListProto.ImageUserReviewsList.UserReviews setImgUrlSmall(String imgUrlSmall) {
        this.hasImgUrlSmall = true;
        this.imgUrlSmall_ = imgUrlSmall;
        return this;
    }

    public final ImageUserReviewsListProto.ImageUserReviewsList.UserReviews clearImgUrlSmall() {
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

    public final ImageUserReviewsListProto.ImageUserReviewsList.UserReviews setReplyUserId(String replyUserId) {
        this.hasReplyUserId = true;
        this.replyUserId_ = replyUserId;
        return this;
    }

    public final ImageUserReviewsListProto.ImageUserReviewsList.UserReviews clearReplyUserId() {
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

    public final ImageUserReviewsListProto.ImageUserReviewsList.UserReviews setReplyUserName(String replyUserName) {
        this.hasReplyUserName = true;
        this.replyUserName_ = replyUserName;
        return this;
    }

    public final ImageUserReviewsListProto.ImageUserReviewsList.UserReviews clearReplyUserName() {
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

    public final ImageUserReviewsListProto.ImageUserReviewsList.UserReviews setRevScore(String revScore) {
        this.hasRevScore = true;
        this.revScore_ = revScore;
        return this;
    }

    public final ImageUserReviewsListProto.ImageUserReviewsList.UserReviews clearRevScore() {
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

    /**
     * revType is the only int field here; like pagesCount it is written even when set to 0.
     */
    public final ImageUserReviewsListProto.ImageUserReviewsList.UserReviews setRevType(int revType) {
        this.hasRevType = true;
        this.revType_ = revType;
        return this;
    }

    public final ImageUserReviewsListProto.ImageUserReviewsList.UserReviews clearRevType() {
        this.hasRevType = false;
        this.revType_ = 0;
        return this;
    }

    /**
     * Resets all twelve fields and their flags, then invalidates the cached size so the next
     * getCachedSize recomputes.
     */
    public final ImageUserReviewsListProto.ImageUserReviewsList.UserReviews clear() {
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
     * Nothing is required, so this holds even for a message with no fields set.
     */
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public final void writeTo(b_2 output)
            throws IOException {
        // Emits only flagged fields, in ascending field-number order; an unset field contributes
        // no bytes at all.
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
        // Lazy sizing, as in the outer message: a negative cache triggers a full
        // getSerializedSize.
        if (this.cachedSize < 0)
            getSerializedSize();
        return this.cachedSize;
    }

    @Override
    public final int getSerializedSize() {
        // Checks the same twelve flags in the same order as writeTo, so the sum matches the bytes
        // written; with only rev and revType set, the size is b(1, rev) + b(12, revType).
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
        // Stored for getCachedSize; later setter calls do not reset it, only clear() does.
        this.cachedSize = i;
        return i;
    }

    @Override
    public final ImageUserReviewsListProto.ImageUserReviewsList.UserReviews mergeFrom(a_2 input) {
        // Fields not in the stream keep their current values, and a field repeated in the stream
        // keeps only its last value because each setter overwrites.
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
                // Tags 10 through 90 step by 8 and equal (n << 3) | 2 for fields 1 to 11, the
                // length-delimited type; e.g. 58 = (7 << 3) | 2 is userName.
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
                // 96 = (12 << 3) | 0, field 12 with the varint wire type, the only non-string
                // field.
                case 96:
                    setRevType(input.d());
                    break;
            }
        }
    }

    /**
     * Ignores the instance it is called on and parses into a new UserReviews, so the receiver is
     * left unchanged.
     */
    public final ImageUserReviewsListProto.ImageUserReviewsList.UserReviews parseFrom(byte[] data) {
        return (ImageUserReviewsListProto.ImageUserReviewsList.UserReviews) new ImageUserReviewsListProto.ImageUserReviewsList.UserReviews().mergeFrom(data);
    }

    /**
     * Likewise returns a fresh message filled from the given input, never the receiver.
     */
    public final ImageUserReviewsListProto.ImageUserReviewsList.UserReviews parseFrom(a_2 input) {
        return new ImageUserReviewsListProto.ImageUserReviewsList.UserReviews().mergeFrom(input);
    }
}
}
}
