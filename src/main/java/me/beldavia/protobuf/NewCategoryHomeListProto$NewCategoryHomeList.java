package me.beldavia.protobuf;

import com.google.a.a.a_2;
import com.google.a.a.b_2;
import com.google.a.a.e;

/**
 * Holds only the repeated item list, as field 1.
 */
public final class NewCategoryHomeListProto$NewCategoryHomeList extends
    e {
  
  // repeated NewCategoryHomeListItem newCategoryHomeListItem = 1;
  public static final int NEWCATEGORYHOMELISTITEM_FIELD_NUMBER = 1;
  /**
   * Immutable empty list until the first add, which swaps in an ArrayList. Until then, set()
   * throws.
   */
  private java.util.List<NewCategoryHomeListProto$NewCategoryHomeList$NewCategoryHomeListItem> newCategoryHomeListItem_ =
    java.util.Collections.emptyList();
  public final java.util.List<NewCategoryHomeListProto$NewCategoryHomeList$NewCategoryHomeListItem> getNewCategoryHomeListItemList() {
    return newCategoryHomeListItem_;
  }
  public final int getNewCategoryHomeListItemCount() { return newCategoryHomeListItem_.size(); }
  public final NewCategoryHomeListProto$NewCategoryHomeList$NewCategoryHomeListItem getNewCategoryHomeListItem(int index) {
    return newCategoryHomeListItem_.get(index);
  }
  public final NewCategoryHomeListProto$NewCategoryHomeList setNewCategoryHomeListItem(
      int index, NewCategoryHomeListProto$NewCategoryHomeList$NewCategoryHomeListItem value) {
    if (value == null) {
      throw new NullPointerException();
    }
    newCategoryHomeListItem_.set(index, value);
    return this;
  }
  public final NewCategoryHomeListProto$NewCategoryHomeList addNewCategoryHomeListItem(NewCategoryHomeListProto$NewCategoryHomeList$NewCategoryHomeListItem value) {
    if (value == null) {
      throw new NullPointerException();
    }
    if (newCategoryHomeListItem_.isEmpty()) {
      newCategoryHomeListItem_ = new java.util.ArrayList<>();
    }
    newCategoryHomeListItem_.add(value);
    return this;
  }
  public final NewCategoryHomeListProto$NewCategoryHomeList clearNewCategoryHomeListItem() {
    newCategoryHomeListItem_ = java.util.Collections.emptyList();
    return this;
  }
  
  public final NewCategoryHomeListProto$NewCategoryHomeList clear() {
    clearNewCategoryHomeListItem();
    cachedSize = -1;
    return this;
  }
  
  /**
   * One invalid item makes the whole message invalid. An empty list passes.
   */
  public final boolean isInitialized() {
    for (NewCategoryHomeListProto$NewCategoryHomeList$NewCategoryHomeListItem element : getNewCategoryHomeListItemList()) {
      if (!element.isInitialized()) return false;
    }
    return true;
  }
  
  @Override
  public final void writeTo(b_2 output)
                      throws java.io.IOException {
    // Each item is written as a separate field 1 entry. An empty list writes nothing and sizes to
    // 0.
    for (NewCategoryHomeListProto$NewCategoryHomeList$NewCategoryHomeListItem element : getNewCategoryHomeListItemList()) {
      output.a(1, element);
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
    for (NewCategoryHomeListProto$NewCategoryHomeList$NewCategoryHomeListItem element : getNewCategoryHomeListItemList()) {
      size += b_2
        .b(1, element);
    }
    cachedSize = size;
    return size;
  }
  
  @Override
  public final NewCategoryHomeListProto$NewCategoryHomeList mergeFrom(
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
        // Tag 10 = 1*8+2 is field 1, length-delimited. Each entry becomes a new item, appended in
        // order.
        case 10: {
          NewCategoryHomeListProto$NewCategoryHomeList$NewCategoryHomeListItem element = new NewCategoryHomeListProto$NewCategoryHomeList$NewCategoryHomeListItem();
          input.a(element);
          addNewCategoryHomeListItem(element);
          break;
        }
      }
    }
  }
  
  public static NewCategoryHomeListProto$NewCategoryHomeList parseFrom(
      byte[] data) {
    return (NewCategoryHomeListProto$NewCategoryHomeList) new NewCategoryHomeListProto$NewCategoryHomeList()
        .mergeFrom(data);
  }
  public static NewCategoryHomeListProto$NewCategoryHomeList parseFrom(
      a_2 input) {
    return new NewCategoryHomeListProto$NewCategoryHomeList()
        .mergeFrom(input);
  }
}
