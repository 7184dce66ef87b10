/*
 * Holds a paged list of reviews as two message types: an outer list carrying pagesCount, a
 * revCount string and repeated Review entries, and a Review carrying five optional strings. Each
 * scalar field pairs a value with a has-flag that its setter raises and its clearer drops, and
 * only flagged fields are written or counted. mergeFrom reads tags in a loop and routes each one
 * to a setter, or for tag 26 builds a Review, fills it from the same input and appends it.
 * getSerializedSize walks the same fields as writeTo and stores the total that getCachedSize hands
 * back.
 */
package me.beldavia.protobuf;

import com.google.a.a.a_2;
import com.google.a.a.b_2;
import com.google.a.a.e;

/**
 * Only a holder for the nested message classes; the private constructor keeps it from being
 * instantiated.
 */
public final class MyActivityReviewsListProto {
  private MyActivityReviewsListProto() {}

/**
 * Outer message with field 1 pagesCount (int), field 2 revCount (string) and field 3 repeated
 * Review; the field-number constants match the tags that mergeFrom switches on.
 */
public static final class MyActivityReviewsList extends
    e {
  
  // optional int pagesCount = 1;
  public static final int PAGESCOUNT_FIELD_NUMBER = 1;
  /**
   * Presence flag for pagesCount: setting 0 still marks the field present so it gets written,
   * while clearPagesCount drops both the flag and the value.
   */
  private boolean hasPagesCount;
  private int pagesCount_ = 0;
  public final boolean hasPagesCount() { return hasPagesCount; }
  public final int getPagesCount() { return pagesCount_; }
  public final MyActivityReviewsListProto.MyActivityReviewsList setPagesCount(int value) {
    hasPagesCount = true;
    pagesCount_ = value;
    return this;
  }
  public final MyActivityReviewsListProto.MyActivityReviewsList clearPagesCount() {
    hasPagesCount = false;
    pagesCount_ = 0;
    return this;
  }
  
  // optional string revCount = 2;
  public static final int REVCOUNT_FIELD_NUMBER = 2;
  private boolean hasRevCount;
  /**
   * Defaults to the empty string rather than null when unset, so use hasRevCount to tell an unset
   * field from one explicitly set to empty.
   */
  private java.lang.String revCount_ = "";
  public final boolean hasRevCount() { return hasRevCount; }
  public final java.lang.String getRevCount() { return revCount_; }
  public final MyActivityReviewsListProto.MyActivityReviewsList setRevCount(java.lang.String value) {
    hasRevCount = true;
    revCount_ = value;
    return this;
  }
  public final MyActivityReviewsListProto.MyActivityReviewsList clearRevCount() {
    hasRevCount = false;
    revCount_ = "";
    return this;
  }
  
  // repeated Review review = 3;
  public static final int REVIEW_FIELD_NUMBER = 3;
  /**
   * Starts as the shared immutable empty list; addReview swaps in an ArrayList on the first add
   * and clearReview swaps the empty list back, so the list object changes identity across these
   * calls.
   */
  private java.util.List<MyActivityReviewsListProto.MyActivityReviewsList.Review> review_ =
    java.util.Collections.emptyList();
  /**
   * Returns the field itself, so a reference taken while the list is empty stays the immutable
   * empty list even after later adds.
   */
  public final java.util.List<MyActivityReviewsListProto.MyActivityReviewsList.Review> getReviewList() {
    return review_;
  }
  public final int getReviewCount() { return review_.size(); }
  public final MyActivityReviewsListProto.MyActivityReviewsList.Review getReview(int index) {
    return review_.get(index);
  }
  /**
   * index must be below getReviewCount(); while no review has been added the list is the immutable
   * empty list and no index works. Null is refused before the list is touched.
   */
  public final MyActivityReviewsListProto.MyActivityReviewsList setReview(
      int index, MyActivityReviewsListProto.MyActivityReviewsList.Review value) {
    if (value == null) {
      throw new NullPointerException();
    }
    review_.set(index, value);
    return this;
  }
  public final MyActivityReviewsListProto.MyActivityReviewsList addReview(MyActivityReviewsListProto.MyActivityReviewsList.Review value) {
    if (value == null) {
      throw new NullPointerException();
    }
    // An empty list here is always the immutable default or the one left by clearReview, which
    // can't take add, so a mutable list replaces it first.
    if (review_.isEmpty()) {
      review_ = new java.util.ArrayList<>();
    }
    review_.add(value);
    return this;
  }
  public final MyActivityReviewsListProto.MyActivityReviewsList clearReview() {
    review_ = java.util.Collections.emptyList();
    return this;
  }
  
  /**
   * Resets every field and marks the cached size stale with -1, so the next getCachedSize
   * recomputes it.
   */
  public final MyActivityReviewsListProto.MyActivityReviewsList clear() {
    clearPagesCount();
    clearRevCount();
    clearReview();
    cachedSize = -1;
    return this;
  }
  
  /**
   * No field is required, so any instance counts as initialized.
   */
  public final boolean isInitialized() {
    return true;
  }
  
  @Override
  public final void writeTo(b_2 output)
                      throws java.io.IOException {
    // Fields go out in ascending field number and only when their has-flag is set; an unset
    // pagesCount writes nothing, while one set to 0 is written.
    if (hasPagesCount()) {
      output.a(1, getPagesCount());
    }
    if (hasRevCount()) {
      output.a(2, getRevCount());
    }
    // Each Review is written as its own field-3 entry in list order, so two added reviews give two
    // entries.
    for (MyActivityReviewsListProto.MyActivityReviewsList.Review element : getReviewList()) {
      output.a(3, element);
    }
  }
  
  /**
   * -1 means not yet computed; getSerializedSize stores each fresh total here. Setters don't reset
   * it, so after changing fields call getSerializedSize rather than getCachedSize to get a current
   * total.
   */
  private int cachedSize = -1;
  @Override
  public final int getCachedSize() {
    if (cachedSize < 0) {
      // getSerializedSize sets cachedSize
      getSerializedSize();
    }
    return cachedSize;
  }
  
  /**
   * Must test the same conditions as writeTo, or the cached size will disagree with the bytes
   * actually written.
   */
  @Override
  public final int getSerializedSize() {
    int size = 0;
    if (hasPagesCount()) {
      size += b_2
        .b(1, getPagesCount());
    }
    if (hasRevCount()) {
      size += b_2
        .b(2, getRevCount());
    }
    for (MyActivityReviewsListProto.MyActivityReviewsList.Review element : getReviewList()) {
      size += b_2
        .b(3, element);
    }
    cachedSize = size;
    return size;
  }
  
  @Override
  public final MyActivityReviewsListProto.MyActivityReviewsList mergeFrom(
      a_2 input) {
    // Loops tag by tag until tag 0 or until parseUnknownField returns false; the default branch
    // sits first, but case order in a switch doesn't change which case matches.
    while (true) {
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
        // Tag 8 = (1 << 3) | 0, field 1 with wire type 0 (varint); a repeated tag 8 overwrites the
        // earlier value through setPagesCount.
        case 8: {
          setPagesCount(input.d());
          break;
        }
        // Tag 18 = (2 << 3) | 2, field 2 with the length-delimited wire type.
        case 18: {
          setRevCount(input.f());
          break;
        }
        // Tag 26 = (3 << 3) | 2; each occurrence creates a new Review, fills it from the input and
        // appends it, so occurrences accumulate rather than overwrite.
        case 26: {
          MyActivityReviewsListProto.MyActivityReviewsList.Review element = new MyActivityReviewsListProto.MyActivityReviewsList.Review();
          input.a(element);
          addReview(element);
          break;
        }
      }
    }
  }
  
  /**
   * Parsing starts from a fresh instance, so defaults apply to absent fields; the cast narrows the
   * inherited mergeFrom(byte[]) result to this type.
   */
  public static MyActivityReviewsListProto.MyActivityReviewsList parseFrom(
      byte[] data) {
    return (MyActivityReviewsListProto.MyActivityReviewsList) new MyActivityReviewsListProto.MyActivityReviewsList()
        .mergeFrom(data);
  }
  public static MyActivityReviewsListProto.MyActivityReviewsList parseFrom(
      a_2 input) {
    return new MyActivityReviewsListProto.MyActivityReviewsList()
        .mergeFrom(input);
  }

/**
 * One review with five optional string fields numbered 1 to 5; it has no nested messages or
 * repeated fields.
 */
public static final class Review extends
    e {
  
  // optional string revId = 1;
  public static final int REVID_FIELD_NUMBER = 1;
  private boolean hasRevId;
  private java.lang.String revId_ = "";
  public final boolean hasRevId() { return hasRevId; }
  public final java.lang.String getRevId() { return revId_; }
  public final MyActivityReviewsListProto.MyActivityReviewsList.Review setRevId(java.lang.String value) {
    hasRevId = true;
    revId_ = value;
    return this;
  }
  public final MyActivityReviewsListProto.MyActivityReviewsList.Review clearRevId() {
    hasRevId = false;
    revId_ = "";
    return this;
  }
  
  // optional string rev = 2;
  public static final int REV_FIELD_NUMBER = 2;
  private boolean hasRev;
  private java.lang.String rev_ = "";
  public final boolean hasRev() { return hasRev; }
  public final java.lang.String getRev() { return rev_; }
  public final MyActivityReviewsListProto.MyActivityReviewsList.Review setRev(java.lang.String value) {
    hasRev = true;
    rev_ = value;
    return this;
  }
  public final MyActivityReviewsListProto.MyActivityReviewsList.Review clearRev() {
    hasRev = false;
    rev_ = "";
    return this;
  }
  
  // optional string userId = 3;
  public static final int USERID_FIELD_NUMBER = 3;
  private boolean hasUserId;
  private java.lang.String userId_ = "";
  public final boolean hasUserId() { return hasUserId; }
  public final java.lang.String getUserId() { return userId_; }
  public final MyActivityReviewsListProto.MyActivityReviewsList.Review setUserId(java.lang.String value) {
    hasUserId = true;
    userId_ = value;
    return this;
  }
  public final MyActivityReviewsListProto.MyActivityReviewsList.Review clearUserId() {
    hasUserId = false;
    userId_ = "";
    return this;
  }
  
  // optional string userName = 4;
  public static final int USERNAME_FIELD_NUMBER = 4;
  private boolean hasUserName;
  private java.lang.String userName_ = "";
  public final boolean hasUserName() { return hasUserName; }
  public final java.lang.String getUserName() { return userName_; }
  public final MyActivityReviewsListProto.MyActivityReviewsList.Review setUserName(java.lang.String value) {
    hasUserName = true;
    userName_ = value;
    return this;
  }
  public final MyActivityReviewsListProto.MyActivityReviewsList.Review clearUserName() {
    hasUserName = false;
    userName_ = "";
    return this;
  }
  
  // optional string revTime = 5;
  public static final int REVTIME_FIELD_NUMBER = 5;
  private boolean hasRevTime;
  private java.lang.String revTime_ = "";
  public final boolean hasRevTime() { return hasRevTime; }
  public final java.lang.String getRevTime() { return revTime_; }
  public final MyActivityReviewsListProto.MyActivityReviewsList.Review setRevTime(java.lang.String value) {
    hasRevTime = true;
    revTime_ = value;
    return this;
  }
  public final MyActivityReviewsListProto.MyActivityReviewsList.Review clearRevTime() {
    hasRevTime = false;
    revTime_ = "";
    return this;
  }
  
  /**
   * Clears all five fields and marks the cached size stale so it is recomputed on the next
   * getCachedSize.
   */
  public final MyActivityReviewsListProto.MyActivityReviewsList.Review clear() {
    clearRevId();
    clearRev();
    clearUserId();
    clearUserName();
    clearRevTime();
    cachedSize = -1;
    return this;
  }
  
  public final boolean isInitialized() {
    return true;
  }
  
  @Override
  public final void writeTo(b_2 output)
                      throws java.io.IOException {
    // Only fields whose has-flag is set are written, in field-number order 1 to 5.
    if (hasRevId()) {
      output.a(1, getRevId());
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
  }
  
  private int cachedSize = -1;
  @Override
  public final int getCachedSize() {
    if (cachedSize < 0) {
      // getSerializedSize sets cachedSize
      getSerializedSize();
    }
    return cachedSize;
  }
  
  @Override
  public final int getSerializedSize() {
    int size = 0;
    if (hasRevId()) {
      size += b_2
        .b(1, getRevId());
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
    cachedSize = size;
    return size;
  }
  
  @Override
  public final MyActivityReviewsListProto.MyActivityReviewsList.Review mergeFrom(
      a_2 input) {
    while (true) {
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
        // Tags 10, 18, 26, 34 and 42 are (n << 3) | 2 for fields 1 through 5, each a
        // length-delimited string; for example 34 = (4 << 3) | 2 is userName. A repeated tag keeps
        // the last value.
        case 10: {
          setRevId(input.f());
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
      }
    }
  }
  
  /**
   * Instance method, yet it ignores this and parses into a new Review.
   */
  public final MyActivityReviewsListProto.MyActivityReviewsList.Review parseFrom(
      byte[] data) {
    return (MyActivityReviewsListProto.MyActivityReviewsList.Review) new MyActivityReviewsListProto.MyActivityReviewsList.Review()
        .mergeFrom(data);
  }
  public final MyActivityReviewsListProto.MyActivityReviewsList.Review parseFrom(
      a_2 input) {
    return new MyActivityReviewsListProto.MyActivityReviewsList.Review()
        .mergeFrom(input);
  }
}
}
}
