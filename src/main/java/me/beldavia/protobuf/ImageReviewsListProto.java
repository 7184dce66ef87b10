/*
 * Holds a message with an optional int page count (field 1), an optional string revCount (field 2)
 * and a repeated list of nested Reviews entries (field 3); each Reviews holds eight optional
 * string fields numbered 1 to 8. Both classes share one pattern: every optional field pairs a
 * value with a has-flag that its setter raises and its clear method drops. writeTo and
 * getSerializedSize emit only flagged fields, in field-number order. mergeFrom reads tags until
 * tag 0 or a rejected unknown tag, and the outer mergeFrom builds a fresh Reviews for each field-3
 * tag, lets it read its own fields, then appends it.
 */
package me.beldavia.protobuf;

import com.google.a.a.a_2;
import com.google.a.a.b_2;
import com.google.a.a.e;

import java.io.IOException;
import java.util.ArrayList;

public final class ImageReviewsListProto {
  private ImageReviewsListProto() {}

public static final class ImageReviewsList extends
      e {
    // optional pagesCount = 1;
    public static final int PAGESCOUNT_FIELD_NUMBER = 1;
    /**
     * Presence is kept apart from the value, so an explicit 0 is still written, and hasPagesCount
     * tells it apart from a count that was never set.
     */
    private boolean hasPagesCount;
    private int pagesCount_ = 0;
    public boolean hasPagesCount() { return hasPagesCount; }
    public int getPagesCount() { return pagesCount_; }
    public ImageReviewsListProto.ImageReviewsList setPagesCount(int value) {
      hasPagesCount = true;
      pagesCount_ = value;
      return this;
    }
    public ImageReviewsListProto.ImageReviewsList clearPagesCount() {
      hasPagesCount = false;
      pagesCount_ = 0;
      return this;
    }
    
    // optional string revCount = 2;
    public static final int REVCOUNT_FIELD_NUMBER = 2;
    private boolean hasRevCount;
    /**
     * getRevCount alone cannot tell an unset field from one set to the default; hasRevCount is
     * what decides whether field 2 is written.
     */
    private String revCount_ = "";
    public boolean hasRevCount() { return hasRevCount; }
    public String getRevCount() { return revCount_; }
    public ImageReviewsListProto.ImageReviewsList setRevCount(String value) {
      hasRevCount = true;
      revCount_ = value;
      return this;
    }
    public ImageReviewsListProto.ImageReviewsList clearRevCount() {
      hasRevCount = false;
      revCount_ = "";
      return this;
    }
    
    // repeated ImageReviewsList.Reviews reviews = 3;
    public static final int REVIEWS_FIELD_NUMBER = 3;
    /**
     * Begins as the shared immutable empty list. addReviews swaps in an ArrayList on the first
     * add, and clearReviews puts the empty list back, so a list obtained earlier from
     * getReviewsList is no longer this message's list after either swap.
     */
    private java.util.List<ImageReviewsListProto.ImageReviewsList.Reviews> reviews_ =
      java.util.Collections.emptyList();
    public java.util.List<ImageReviewsListProto.ImageReviewsList.Reviews> getReviewsList() {
      return reviews_;
    }
    public int getReviewsCount() { return reviews_.size(); }
    public ImageReviewsListProto.ImageReviewsList.Reviews getReviews(int index) {
      return reviews_.get(index);
    }
    /**
     * The index must name an existing entry, below getReviewsCount(); on the initial empty list
     * every index is out of range.
     */
    public ImageReviewsListProto.ImageReviewsList setReviews(
        int index, ImageReviewsListProto.ImageReviewsList.Reviews value) {
      if (value == null) {
        throw new NullPointerException();
      }
      reviews_.set(index, value);
      return this;
    }
    public ImageReviewsListProto.ImageReviewsList addReviews(ImageReviewsListProto.ImageReviewsList.Reviews value) {
      if (value == null) {
        throw new NullPointerException();
      }
      // The shared empty list cannot take an add, so an empty list is replaced by a new ArrayList
      // before the first element goes in.
      if (reviews_.isEmpty()) {
        reviews_ = new ArrayList<ImageReviewsListProto.ImageReviewsList.Reviews>();
      }
      reviews_.add(value);
      return this;
    }
    public ImageReviewsListProto.ImageReviewsList clearReviews() {
      reviews_ = java.util.Collections.emptyList();
      return this;
    }
    
    public ImageReviewsListProto.ImageReviewsList clear() {
      clearPagesCount();
      clearRevCount();
      clearReviews();
      // -1 marks the cached size as stale, so the next getCachedSize recounts from the now-empty
      // fields.
      cachedSize = -1;
      return this;
    }
    
    public final boolean isInitialized() {
      // Returns true without looking at the Reviews entries, unlike ImageExploreList, which checks
      // each nested entry.
      return true;
    }
    
    @Override
    public void writeTo(b_2 output)
                        throws IOException {
      // Fields go out in order 1, 2, 3. getSerializedSize adds the same fields under the same
      // flags, so the two must stay in step.
      if (hasPagesCount()) {
        output.a(1, getPagesCount());
      }
      if (hasRevCount()) {
        output.a(2, getRevCount());
      }
      for (ImageReviewsListProto.ImageReviewsList.Reviews element : getReviewsList()) {
        output.a(3, element);
      }
    }
    
    @Override
    public int getCachedSize() {
      // A negative value means no count is stored yet; getSerializedSize fills it in as a side
      // effect.
      if (cachedSize < 0) {
        // getSerializedSize sets cachedSize
        getSerializedSize();
      }
      return cachedSize;
    }
    
    /**
     * Setters do not reset this value, so it holds the total from the last getSerializedSize call
     * until clear sets it back to -1.
     */
    private int cachedSize = -1;
    
    @Override
    public int getSerializedSize() {
      int size = 0;
      if (hasPagesCount()) {
        size += b_2
          .b(1, getPagesCount());
      }
      if (hasRevCount()) {
        size += b_2
          .b(2, getRevCount());
      }
      // Each Reviews entry adds its own tagged size, so an empty list adds nothing, and a message
      // with no flags set has size 0.
      for (ImageReviewsListProto.ImageReviewsList.Reviews element : getReviewsList()) {
        size += b_2
          .b(3, element);
      }
      cachedSize = size;
      return size;
    }
    
    @Override
    public ImageReviewsListProto.ImageReviewsList mergeFrom(
        a_2 input) {
      while (true) {
        int tag = input.a();
        switch (tag) {
          // Tag 0 ends reading and returns the message with whatever was read so far.
          case 0:
            
            return this;
          default: {
            // Any unlisted tag goes to parseUnknownField; a false result stops reading early and
            // returns the partly filled message.
            if (!parseUnknownField(input, tag)) {
              
              return this;
            }
            break;
          }
          // Tag 8 is field 1 with wire type 0 (1 << 3 | 0 = 8); a repeated tag overwrites the
          // earlier count.
          case 8: {
            setPagesCount(input.d());
            break;
          }
          // Tag 18 is field 2 with wire type 2 (2 << 3 | 2 = 18).
          case 18: {
            setRevCount(input.f());
            break;
          }
          // Tag 26 is field 3 with wire type 2 (3 << 3 | 2 = 26). A fresh Reviews reads its own
          // fields from the input and is then appended, so wire order and duplicate entries are
          // both kept.
          case 26: {
            ImageReviewsListProto.ImageReviewsList.Reviews element =
              new ImageReviewsListProto.ImageReviewsList.Reviews();
            input.a(element);
            addReviews(element);
            break;
          }
        }
      }
    }
    
    
    /**
     * Parses into a new message, so no state from another instance leaks in; the result of
     * mergeFrom(byte[]) is cast back to this type.
     */
    public static ImageReviewsListProto.ImageReviewsList parseFrom(byte[] data)
        {
      return (ImageReviewsListProto.ImageReviewsList) new ImageReviewsListProto.ImageReviewsList().mergeFrom(data);
    }
    public static ImageReviewsListProto.ImageReviewsList parseFrom(
        a_2 input)
        {
      return new ImageReviewsListProto.ImageReviewsList().mergeFrom(input);
    }

/**
 * Nested entry of the field-3 list, with eight optional string fields numbered 1 to 8. Each field
 * has its own has-flag, and only flagged fields are written or counted.
 */
public static final class Reviews extends
        e {
      // optional string replyUserId = 1;
      public static final int REPLYUSERID_FIELD_NUMBER = 1;
      /**
       * Each has-flag below is raised only by its setter and dropped only by its clear method or
       * by clear().
       */
      private boolean hasReplyUserId;
      private String replyUserId_ = "";
      public boolean hasReplyUserId() { return hasReplyUserId; }
      public String getReplyUserId() { return replyUserId_; }
      public ImageReviewsListProto.ImageReviewsList.Reviews setReplyUserId(String value) {
        hasReplyUserId = true;
        replyUserId_ = value;
        return this;
      }
      public ImageReviewsListProto.ImageReviewsList.Reviews clearReplyUserId() {
        hasReplyUserId = false;
        replyUserId_ = "";
        return this;
      }
      
      // optional string rev = 2;
      public static final int REV_FIELD_NUMBER = 2;
      private boolean hasRev;
      private String rev_ = "";
      public boolean hasRev() { return hasRev; }
      public String getRev() { return rev_; }
      public ImageReviewsListProto.ImageReviewsList.Reviews setRev(String value) {
        hasRev = true;
        rev_ = value;
        return this;
      }
      public ImageReviewsListProto.ImageReviewsList.Reviews clearRev() {
        hasRev = false;
        rev_ = "";
        return this;
      }
      
      // optional string userId = 3;
      public static final int USERID_FIELD_NUMBER = 3;
      private boolean hasUserId;
      private String userId_ = "";
      public boolean hasUserId() { return hasUserId; }
      public String getUserId() { return userId_; }
      public ImageReviewsListProto.ImageReviewsList.Reviews setUserId(String value) {
        hasUserId = true;
        userId_ = value;
        return this;
      }
      public ImageReviewsListProto.ImageReviewsList.Reviews clearUserId() {
        hasUserId = false;
        userId_ = "";
        return this;
      }
      
      // optional string userName = 4;
      public static final int USERNAME_FIELD_NUMBER = 4;
      private boolean hasUserName;
      private String userName_ = "";
      public boolean hasUserName() { return hasUserName; }
      public String getUserName() { return userName_; }
      public ImageReviewsListProto.ImageReviewsList.Reviews setUserName(String value) {
        hasUserName = true;
        userName_ = value;
        return this;
      }
      public ImageReviewsListProto.ImageReviewsList.Reviews clearUserName() {
        hasUserName = false;
        userName_ = "";
        return this;
      }
      
      // optional string revTime = 5;
      public static final int REVTIME_FIELD_NUMBER = 5;
      private boolean hasRevTime;
      private String revTime_ = "";
      public boolean hasRevTime() { return hasRevTime; }
      public String getRevTime() { return revTime_; }
      public ImageReviewsListProto.ImageReviewsList.Reviews setRevTime(String value) {
        hasRevTime = true;
        revTime_ = value;
        return this;
      }
      public ImageReviewsListProto.ImageReviewsList.Reviews clearRevTime() {
        hasRevTime = false;
        revTime_ = "";
        return this;
      }
      
      // optional string replyUserName = 6;
      public static final int REPLYUSERNAME_FIELD_NUMBER = 6;
      private boolean hasReplyUserName;
      private String replyUserName_ = "";
      public boolean hasReplyUserName() { return hasReplyUserName; }
      public String getReplyUserName() { return replyUserName_; }
      public ImageReviewsListProto.ImageReviewsList.Reviews setReplyUserName(String value) {
        hasReplyUserName = true;
        replyUserName_ = value;
        return this;
      }
      public ImageReviewsListProto.ImageReviewsList.Reviews clearReplyUserName() {
        hasReplyUserName = false;
        replyUserName_ = "";
        return this;
      }
      
      // optional string revId = 7;
      public static final int REVID_FIELD_NUMBER = 7;
      private boolean hasRevId;
      private String revId_ = "";
      public boolean hasRevId() { return hasRevId; }
      public String getRevId() { return revId_; }
      public ImageReviewsListProto.ImageReviewsList.Reviews setRevId(String value) {
        hasRevId = true;
        revId_ = value;
        return this;
      }
      public ImageReviewsListProto.ImageReviewsList.Reviews clearRevId() {
        hasRevId = false;
        revId_ = "";
        return this;
      }
      
      // optional string revScore = 8;
      public static final int REVSCORE_FIELD_NUMBER = 8;
      private boolean hasRevScore;
      private String revScore_ = "";
      public boolean hasRevScore() { return hasRevScore; }
      public String getRevScore() { return revScore_; }
      public ImageReviewsListProto.ImageReviewsList.Reviews setRevScore(String value) {
        hasRevScore = true;
        revScore_ = value;
        return this;
      }
      public ImageReviewsListProto.ImageReviewsList.Reviews clearRevScore() {
        hasRevScore = false;
        revScore_ = "";
        return this;
      }
      
      /**
       * Drops all eight flags and resets their values, then marks the cached size stale so it is
       * recounted on next use.
       */
      public ImageReviewsListProto.ImageReviewsList.Reviews clear() {
        clearReplyUserId();
        clearRev();
        clearUserId();
        clearUserName();
        clearRevTime();
        clearReplyUserName();
        clearRevId();
        clearRevScore();
        cachedSize = -1;
        return this;
      }
      
      public final boolean isInitialized() {
        return true;
      }
      
      @Override
      public void writeTo(b_2 output)
                          throws IOException {
        // Fields are written in number order 1 to 8 and skipped when unflagged; getSerializedSize
        // follows the same order and flags, so any new field must be added to both.
        if (hasReplyUserId()) {
          output.a(1, getReplyUserId());
        }
        if (hasRev()) {
          output.a(2, getRev());
        }
        if (hasUserId()) {
          output.a(3, getUserId());
        }
        if (hasUserName()) {
          output.a(4, getUserName());
        }
        if (hasRevTime()) {
          output.a(5, getRevTime());
        }
        if (hasReplyUserName()) {
          output.a(6, getReplyUserName());
        }
        if (hasRevId()) {
          output.a(7, getRevId());
        }
        if (hasRevScore()) {
          output.a(8, getRevScore());
        }
      }
      
      @Override
      public int getCachedSize() {
        // A negative value means the size was never counted or was reset by clear.
        if (cachedSize < 0) {
          // getSerializedSize sets cachedSize
          getSerializedSize();
        }
        return cachedSize;
      }
      
      private int cachedSize = -1;
      
      @Override
      public int getSerializedSize() {
        // Sums only flagged fields; a Reviews with no flags set counts as 0.
        int size = 0;
        if (hasReplyUserId()) {
          size += b_2
            .b(1, getReplyUserId());
        }
        if (hasRev()) {
          size += b_2
            .b(2, getRev());
        }
        if (hasUserId()) {
          size += b_2
            .b(3, getUserId());
        }
        if (hasUserName()) {
          size += b_2
            .b(4, getUserName());
        }
        if (hasRevTime()) {
          size += b_2
            .b(5, getRevTime());
        }
        if (hasReplyUserName()) {
          size += b_2
            .b(6, getReplyUserName());
        }
        if (hasRevId()) {
          size += b_2
            .b(7, getRevId());
        }
        if (hasRevScore()) {
          size += b_2
            .b(8, getRevScore());
        }
        // The total is stored here as a side effect, so getCachedSize can skip recounting; later
        // setter calls do not update it.
        cachedSize = size;
        return size;
      }
      
      @Override
      public ImageReviewsListProto.ImageReviewsList.Reviews mergeFrom(
          a_2 input) {
        while (true) {
          int tag = input.a();
          switch (tag) {
            // Tag 0 ends this entry and returns it.
            case 0:
              
              return this;
            default: {
              // An unlisted tag goes to parseUnknownField; a false result stops reading this entry
              // early.
              if (!parseUnknownField(input, tag)) {
                
                return this;
              }
              break;
            }
            // Tags 10 to 66 step by 8: field n with wire type 2 is n << 3 | 2, so field 1 is 10,
            // field 5 (revTime) is 5 * 8 + 2 = 42, and field 8 (revScore) is 66. A repeated tag
            // overwrites the earlier value.
            case 10: {
              setReplyUserId(input.f());
              break;
            }
            case 18: {
              setRev(input.f());
              break;
            }
            case 26: {
              setUserId(input.f());
              break;
            }
            case 34: {
              setUserName(input.f());
              break;
            }
            case 42: {
              setRevTime(input.f());
              break;
            }
            case 50: {
              setReplyUserName(input.f());
              break;
            }
            case 58: {
              setRevId(input.f());
              break;
            }
            case 66: {
              setRevScore(input.f());
              break;
            }
          }
        }
      }
      
      
      /**
       * Declared on the instance, so a Reviews is needed to call it, yet the receiver is left
       * unchanged and a new Reviews is returned.
       */
      public ImageReviewsListProto.ImageReviewsList.Reviews parseFrom(byte[] data)
          {
        return (ImageReviewsListProto.ImageReviewsList.Reviews) new ImageReviewsListProto.ImageReviewsList.Reviews().mergeFrom(data);
      }
      public ImageReviewsListProto.ImageReviewsList.Reviews parseFrom(
          a_2 input)
          {
        return new ImageReviewsListProto.ImageReviewsList.Reviews().mergeFrom(input);
      }
    }
  }
}
