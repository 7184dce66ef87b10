package me.beldavia.protobuf;

import com.google.a.a.a_2;
import com.google.a.a.b_2;
import com.google.a.a.e;

/**
 * A page of reviews: an optional int count, an optional string count and a repeated Review list.
 */
public final class MyActivityReviewsListProto$MyActivityReviewsList extends
    e {
  
  // optional int pagesCount = 1;
  public static final int PAGESCOUNT_FIELD_NUMBER = 1;
  /**
   * The flag separates an explicit 0 from an absent value, since both read back as 0.
   */
  private boolean hasPagesCount;
  private int pagesCount_ = 0;
  public final boolean hasPagesCount() { return hasPagesCount; }
  public final int getPagesCount() { return pagesCount_; }
  public final MyActivityReviewsListProto$MyActivityReviewsList setPagesCount(int value) {
    hasPagesCount = true;
    pagesCount_ = value;
    return this;
  }
  public final MyActivityReviewsListProto$MyActivityReviewsList clearPagesCount() {
    hasPagesCount = false;
    pagesCount_ = 0;
    return this;
  }
  
  // optional string revCount = 2;
  public static final int REVCOUNT_FIELD_NUMBER = 2;
  private boolean hasRevCount;
  private java.lang.String revCount_ = "";
  public final boolean hasRevCount() { return hasRevCount; }
  public final java.lang.String getRevCount() { return revCount_; }
  public final MyActivityReviewsListProto$MyActivityReviewsList setRevCount(java.lang.String value) {
    hasRevCount = true;
    revCount_ = value;
    return this;
  }
  public final MyActivityReviewsListProto$MyActivityReviewsList clearRevCount() {
    hasRevCount = false;
    revCount_ = "";
    return this;
  }
  
  // repeated Review review = 3;
  public static final int REVIEW_FIELD_NUMBER = 3;
  /**
   * Starts as the shared immutable empty list, so set() on it throws. addReview swaps in an
   * ArrayList before the first add.
   */
  private java.util.List<MyActivityReviewsListProto$MyActivityReviewsList$Review> review_ =
    java.util.Collections.emptyList();
  /**
   * Returns the internal list itself, so any change made through it is a change to this message.
   */
  public final java.util.List<MyActivityReviewsListProto$MyActivityReviewsList$Review> getReviewList() {
    return review_;
  }
  public final int getReviewCount() { return review_.size(); }
  public final MyActivityReviewsListProto$MyActivityReviewsList$Review getReview(int index) {
    return review_.get(index);
  }
  /**
   * index must be below getReviewCount(). Null is rejected before the list is touched.
   */
  public final MyActivityReviewsListProto$MyActivityReviewsList setReview(
      int index, MyActivityReviewsListProto$MyActivityReviewsList$Review value) {
    if (value == null) {
      throw new NullPointerException();
    }
    review_.set(index, value);
    return this;
  }
  public final MyActivityReviewsListProto$MyActivityReviewsList addReview(MyActivityReviewsListProto$MyActivityReviewsList$Review value) {
    if (value == null) {
      throw new NullPointerException();
    }
    // Replaces the immutable empty list. An empty ArrayList is replaced too, which loses nothing.
    if (review_.isEmpty()) {
      review_ = new java.util.ArrayList<>();
    }
    review_.add(value);
    return this;
  }
  public final MyActivityReviewsListProto$MyActivityReviewsList clearReview() {
    review_ = java.util.Collections.emptyList();
    return this;
  }
  
  public final MyActivityReviewsListProto$MyActivityReviewsList clear() {
    clearPagesCount();
    clearRevCount();
    clearReview();
    cachedSize = -1;
    return this;
  }
  
  public final boolean isInitialized() {
    return true;
  }
  
  @Override
  public final void writeTo(b_2 output)
                      throws java.io.IOException {
    if (hasPagesCount()) {
      output.a(1, getPagesCount());
    }
    if (hasRevCount()) {
      output.a(2, getRevCount());
    }
    // Each review is written as its own field 3 entry, in list order. getSerializedSize sums the
    // same entries.
    for (MyActivityReviewsListProto$MyActivityReviewsList$Review element : getReviewList()) {
      output.a(3, element);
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
    if (hasPagesCount()) {
      size += b_2
        .b(1, getPagesCount());
    }
    if (hasRevCount()) {
      size += b_2
        .b(2, getRevCount());
    }
    for (MyActivityReviewsListProto$MyActivityReviewsList$Review element : getReviewList()) {
      size += b_2
        .b(3, element);
    }
    cachedSize = size;
    return size;
  }
  
  @Override
  public final MyActivityReviewsListProto$MyActivityReviewsList mergeFrom(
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
        // Tag 8 = 1*8+0 is field 1 as a varint. Tags 18 and 26 are fields 2 and 3,
        // length-delimited.
        case 8: {
          setPagesCount(input.d());
          break;
        }
        case 18: {
          setRevCount(input.f());
          break;
        }
        // Each field 3 entry is read into a fresh Review and appended, so repeated entries
        // accumulate rather than overwrite.
        case 26: {
          MyActivityReviewsListProto$MyActivityReviewsList$Review element = new MyActivityReviewsListProto$MyActivityReviewsList$Review();
          input.a(element);
          addReview(element);
          break;
        }
      }
    }
  }
  
  public static MyActivityReviewsListProto$MyActivityReviewsList parseFrom(
      byte[] data) {
    return (MyActivityReviewsListProto$MyActivityReviewsList) new MyActivityReviewsListProto$MyActivityReviewsList()
        .mergeFrom(data);
  }
  public static MyActivityReviewsListProto$MyActivityReviewsList parseFrom(
      a_2 input) {
    return new MyActivityReviewsListProto$MyActivityReviewsList()
        .mergeFrom(input);
  }
}
