package me.beldavia.protobuf;

import com.google.a.a.a_2;
import com.google.a.a.b_2;
import com.google.a.a.e;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Message with an optional page count (field 1), a review count held as a string (field 2) and
 * repeated Reviews (field 3).
 */
public final class ImageReviewsListProto$ImageReviewsList extends
      e {
    // optional pagesCount = 1;
    public static final int PAGESCOUNT_FIELD_NUMBER = 1;
    /**
     * Presence is tracked apart from the value, so setPagesCount(0) still marks the field present
     * and writes it.
     */
    private boolean hasPagesCount;
    private int pagesCount_ = 0;
    public boolean hasPagesCount() { return hasPagesCount; }
    public int getPagesCount() { return pagesCount_; }
    public ImageReviewsListProto$ImageReviewsList setPagesCount(int value) {
      hasPagesCount = true;
      pagesCount_ = value;
      return this;
    }
    public ImageReviewsListProto$ImageReviewsList clearPagesCount() {
      hasPagesCount = false;
      pagesCount_ = 0;
      return this;
    }
    
    // optional string revCount = 2;
    public static final int REVCOUNT_FIELD_NUMBER = 2;
    /**
     * Has its own presence flag, so a set value is written even if it equals the default.
     */
    private boolean hasRevCount;
    private String revCount_ = "";
    public boolean hasRevCount() { return hasRevCount; }
    public String getRevCount() { return revCount_; }
    public ImageReviewsListProto$ImageReviewsList setRevCount(String value) {
      hasRevCount = true;
      revCount_ = value;
      return this;
    }
    public ImageReviewsListProto$ImageReviewsList clearRevCount() {
      hasRevCount = false;
      revCount_ = "";
      return this;
    }
    
    // repeated ImageReviewsList.Reviews reviews = 3;
    public static final int REVIEWS_FIELD_NUMBER = 3;
    /**
     * Starts as the shared immutable empty list. addReviews swaps in an ArrayList on the first
     * add.
     */
    private java.util.List<ImageReviewsListProto$ImageReviewsList$Reviews> reviews_ =
      java.util.Collections.emptyList();
    /**
     * Returns the internal list itself, not a copy. While it is still the shared empty list, it
     * cannot be modified.
     */
    public java.util.List<ImageReviewsListProto$ImageReviewsList$Reviews> getReviewsList() {
      return reviews_;
    }
    public int getReviewsCount() { return reviews_.size(); }
    public ImageReviewsListProto$ImageReviewsList$Reviews getReviews(int index) {
      return reviews_.get(index);
    }
    /**
     * The index must already exist. With no entries, any call here throws.
     */
    public ImageReviewsListProto$ImageReviewsList setReviews(
        int index, ImageReviewsListProto$ImageReviewsList$Reviews value) {
      if (value == null) {
        throw new NullPointerException();
      }
      reviews_.set(index, value);
      return this;
    }
    public ImageReviewsListProto$ImageReviewsList addReviews(ImageReviewsListProto$ImageReviewsList$Reviews value) {
      if (value == null) {
        throw new NullPointerException();
      }
      // Collections.emptyList() rejects add, so a fresh ArrayList replaces it first. A list
      // emptied by a caller is also replaced.
      if (reviews_.isEmpty()) {
        reviews_ = new ArrayList<ImageReviewsListProto$ImageReviewsList$Reviews>();
      }
      reviews_.add(value);
      return this;
    }
    public ImageReviewsListProto$ImageReviewsList clearReviews() {
      reviews_ = java.util.Collections.emptyList();
      return this;
    }
    
    public ImageReviewsListProto$ImageReviewsList clear() {
      clearPagesCount();
      clearRevCount();
      clearReviews();
      cachedSize = -1;
      return this;
    }
    
    /**
     * Reviews.isInitialized always returns true, so the list needs no check here.
     */
    public final boolean isInitialized() {
      return true;
    }
    
    /**
     * Writes in field order 1, 2, 3. getSerializedSize must count exactly these same fields.
     */
    @Override
    public void writeTo(b_2 output)
                        throws IOException {
      if (hasPagesCount()) {
        output.a(1, getPagesCount());
      }
      if (hasRevCount()) {
        output.a(2, getRevCount());
      }
      for (ImageReviewsListProto$ImageReviewsList$Reviews element : getReviewsList()) {
        output.a(3, element);
      }
    }
    
    @Override
    public int getCachedSize() {
      if (cachedSize < 0) {
        // getSerializedSize sets cachedSize
        getSerializedSize();
      }
      return cachedSize;
    }
    
    /**
     * A value of -1 means not computed. Only getSerializedSize and clear change it; setters and
     * mergeFrom leave it as is.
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
      for (ImageReviewsListProto$ImageReviewsList$Reviews element : getReviewsList()) {
        size += b_2
          .b(3, element);
      }
      cachedSize = size;
      return size;
    }
    
    @Override
    public ImageReviewsListProto$ImageReviewsList mergeFrom(
        a_2 input) {
      // Reviews are appended to any already held. A later pagesCount or revCount overwrites an
      // earlier one.
      while (true) {
        int tag = input.a();
        switch (tag) {
          // Field number 0 is never valid, so tag 0 ends the loop.
          case 0:
            
            return this;
          // This default handles only tags not listed. When parseUnknownField returns false,
          // parsing stops with what was read.
          default: {
            if (!parseUnknownField(input, tag)) {
              
              return this;
            }
            break;
          }
          // Tag 8 = (1 << 3) | 0: field 1, varint.
          case 8: {
            setPagesCount(input.d());
            break;
          }
          // Tag 18 = (2 << 3) | 2: field 2, length-delimited string.
          case 18: {
            setRevCount(input.f());
            break;
          }
          // Tag 26 = (3 << 3) | 2: field 3, one Reviews entry per tag.
          case 26: {
            ImageReviewsListProto$ImageReviewsList$Reviews element =
              new ImageReviewsListProto$ImageReviewsList$Reviews();
            input.a(element);
            addReviews(element);
            break;
          }
        }
      }
    }
    
    
    public static ImageReviewsListProto$ImageReviewsList parseFrom(byte[] data)
        {
      return (ImageReviewsListProto$ImageReviewsList) new ImageReviewsListProto$ImageReviewsList().mergeFrom(data);
    }
    public static ImageReviewsListProto$ImageReviewsList parseFrom(
        a_2 input)
        {
      return new ImageReviewsListProto$ImageReviewsList().mergeFrom(input);
    }
    
  }
