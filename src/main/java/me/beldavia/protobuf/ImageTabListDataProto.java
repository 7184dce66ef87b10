/*
 * Holds a message made of a repeated list of ImageDetails entries (field 1) and an optional int
 * page count (field 2), with code to write, size and read it. mergeFrom reads tags in a loop,
 * appending each field-1 entry through addTabListData and storing field 2 through setPagesCount.
 * writeTo and getSerializedSize visit the same fields, in the same order and under the same
 * conditions. getSerializedSize stores its total in cachedSize, which getCachedSize returns while
 * it is not negative.
 */
package me.beldavia.protobuf;

import com.google.a.a.a_2;
import com.google.a.a.b_2;
import com.google.a.a.e;

import java.io.IOException;
import java.util.ArrayList;

public final class ImageTabListDataProto {
  private ImageTabListDataProto() {}

public static final class ImageTabListData extends
      e {
    // repeated ImageDetails tabListData = 1;
    public static final int TABLISTDATA_FIELD_NUMBER = 1;
    /**
     * Starts as the shared immutable empty list. addTabListData swaps in an ArrayList on the first
     * add, and clearTabListData restores the empty list.
     */
    private java.util.List<ImageDetailsProto.ImageDetails> tabListData_ =
      java.util.Collections.emptyList();
    public java.util.List<ImageDetailsProto.ImageDetails> getTabListDataList() {
      return tabListData_;
    }
    public int getTabListDataCount() { return tabListData_.size(); }
    public ImageDetailsProto.ImageDetails getTabListData(int index) {
      return tabListData_.get(index);
    }
    /**
     * The index must be below getTabListDataCount(); while the list is the initial empty one, no
     * index is valid.
     */
    public ImageTabListDataProto.ImageTabListData setTabListData(
        int index, ImageDetailsProto.ImageDetails value) {
      if (value == null) {
        throw new NullPointerException();
      }
      tabListData_.set(index, value);
      return this;
    }
    public ImageTabListDataProto.ImageTabListData addTabListData(ImageDetailsProto.ImageDetails value) {
      if (value == null) {
        throw new NullPointerException();
      }
      // The shared empty list cannot take an add, so an empty list is replaced with a new
      // ArrayList before the value is added.
      if (tabListData_.isEmpty()) {
        tabListData_ = new ArrayList<ImageDetailsProto.ImageDetails>();
      }
      tabListData_.add(value);
      return this;
    }
    public ImageTabListDataProto.ImageTabListData clearTabListData() {
      tabListData_ = java.util.Collections.emptyList();
      return this;
    }
    
    // optional pagesCount = 2;
    public static final int PAGESCOUNT_FIELD_NUMBER = 2;
    /**
     * Presence is tracked apart from the value, so setPagesCount(0) still causes field 2 to be
     * written.
     */
    private boolean hasPagesCount;
    private int pagesCount_ = 0;
    public boolean hasPagesCount() { return hasPagesCount; }
    public int getPagesCount() { return pagesCount_; }
    public ImageTabListDataProto.ImageTabListData setPagesCount(int value) {
      hasPagesCount = true;
      pagesCount_ = value;
      return this;
    }
    public ImageTabListDataProto.ImageTabListData clearPagesCount() {
      hasPagesCount = false;
      pagesCount_ = 0;
      return this;
    }
    
    public ImageTabListDataProto.ImageTabListData clear() {
      clearTabListData();
      clearPagesCount();
      // Resets the cached size to -1 so that the next getCachedSize recounts from the cleared
      // fields.
      cachedSize = -1;
      return this;
    }
    
    /**
     * Reports false as soon as any nested entry reports false, and true for an empty list.
     */
    public final boolean isInitialized() {
      for (ImageDetailsProto.ImageDetails element : getTabListDataList()) {
        if (!element.isInitialized()) {
          return false;
        }
      }
      return true;
    }
    
    @Override
    public void writeTo(b_2 output)
                        throws IOException {
      for (ImageDetailsProto.ImageDetails element : getTabListDataList()) {
        output.a(1, element);
      }
      // Field 2 is skipped while unflagged, so a cleared page count produces no bytes at all.
      if (hasPagesCount()) {
        output.a(2, getPagesCount());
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
     * Setters leave this value alone; it reflects the last getSerializedSize call until clear
     * resets it to -1.
     */
    private int cachedSize = -1;
    
    @Override
    public int getSerializedSize() {
      int size = 0;
      for (ImageDetailsProto.ImageDetails element : getTabListDataList()) {
        size += b_2
          .b(1, element);
      }
      if (hasPagesCount()) {
        size += b_2
          .b(2, getPagesCount());
      }
      cachedSize = size;
      return size;
    }
    
    @Override
    public ImageTabListDataProto.ImageTabListData mergeFrom(
        a_2 input) {
      while (true) {
        int tag = input.a();
        switch (tag) {
          case 0:
            
            // Tag 0 ends the loop and returns what was read.
            return this;
          default: {
            // Unlisted tags go to parseUnknownField; a false result stops reading and returns the
            // partly filled message.
            if (!parseUnknownField(input, tag)) {
              
              return this;
            }
            break;
          }
          // Tag 10 is field 1 with wire type 2 (1 << 3 | 2 = 10). A fresh ImageDetails reads its
          // own content from the input, then is appended, so order and duplicates are kept.
          case 10: {
            ImageDetailsProto.ImageDetails element =
              new ImageDetailsProto.ImageDetails();
            input.a(element);
            addTabListData(element);
            break;
          }
          // Tag 16 is field 2 with wire type 0 (2 << 3 | 0 = 16); the last occurrence wins.
          case 16: {
            setPagesCount(input.d());
            break;
          }
        }
      }
    }
    
    
    /**
     * Parses into a new message, so nothing from earlier instances carries over; the
     * mergeFrom(byte[]) result is cast back to this type.
     */
    public static ImageTabListDataProto.ImageTabListData parseFrom(byte[] data)
        {
      return (ImageTabListDataProto.ImageTabListData) new ImageTabListDataProto.ImageTabListData().mergeFrom(data);
    }
    public static ImageTabListDataProto.ImageTabListData parseFrom(
        a_2 input)
        {
      return new ImageTabListDataProto.ImageTabListData().mergeFrom(input);
    }
  }
}
