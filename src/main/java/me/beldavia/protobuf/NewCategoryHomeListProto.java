/*
 * Holds a list of items, each with an int id, a title string and an optional nested
 * NewCategoryListProto.NewCategoryList message. The outer message has one repeated field, and
 * mergeFrom turns each tag-10 entry into a new item, fills it from the same input and appends it.
 * Initialization checks cascade downward: the list asks each item, and each item asks its nested
 * list only when one is present. Writing and sizing follow the has-flags that setters raise and
 * clearers drop, with getSerializedSize mirroring writeTo and caching its total.
 */
package me.beldavia.protobuf;

import com.google.a.a.a_2;
import com.google.a.a.b_2;
import com.google.a.a.e;

public final class NewCategoryHomeListProto {
  private NewCategoryHomeListProto() {}

/**
 * Outer message with only field 1, a repeated NewCategoryHomeListItem.
 */
public static final class NewCategoryHomeList extends
    e {
  
  // repeated NewCategoryHomeListItem newCategoryHomeListItem = 1;
  public static final int NEWCATEGORYHOMELISTITEM_FIELD_NUMBER = 1;
  /**
   * Starts as the immutable empty list and is replaced by an ArrayList on the first add;
   * clearNewCategoryHomeListItem restores the empty list.
   */
  private java.util.List<NewCategoryHomeListProto.NewCategoryHomeList.NewCategoryHomeListItem> newCategoryHomeListItem_ =
    java.util.Collections.emptyList();
  public final java.util.List<NewCategoryHomeListProto.NewCategoryHomeList.NewCategoryHomeListItem> getNewCategoryHomeListItemList() {
    return newCategoryHomeListItem_;
  }
  public final int getNewCategoryHomeListItemCount() { return newCategoryHomeListItem_.size(); }
  public final NewCategoryHomeListProto.NewCategoryHomeList.NewCategoryHomeListItem getNewCategoryHomeListItem(int index) {
    return newCategoryHomeListItem_.get(index);
  }
  /**
   * index must be below getNewCategoryHomeListItemCount(); null is refused before the list is
   * touched.
   */
  public final NewCategoryHomeListProto.NewCategoryHomeList setNewCategoryHomeListItem(
      int index, NewCategoryHomeListProto.NewCategoryHomeList.NewCategoryHomeListItem value) {
    if (value == null) {
      throw new NullPointerException();
    }
    newCategoryHomeListItem_.set(index, value);
    return this;
  }
  public final NewCategoryHomeListProto.NewCategoryHomeList addNewCategoryHomeListItem(NewCategoryHomeListProto.NewCategoryHomeList.NewCategoryHomeListItem value) {
    if (value == null) {
      throw new NullPointerException();
    }
    // Empty only while it is still the immutable default, so a mutable list is swapped in before
    // the first add.
    if (newCategoryHomeListItem_.isEmpty()) {
      newCategoryHomeListItem_ = new java.util.ArrayList<>();
    }
    newCategoryHomeListItem_.add(value);
    return this;
  }
  public final NewCategoryHomeListProto.NewCategoryHomeList clearNewCategoryHomeListItem() {
    newCategoryHomeListItem_ = java.util.Collections.emptyList();
    return this;
  }
  
  /**
   * Also marks the cached size stale with -1 so the next getCachedSize recomputes it.
   */
  public final NewCategoryHomeListProto.NewCategoryHomeList clear() {
    clearNewCategoryHomeListItem();
    cachedSize = -1;
    return this;
  }
  
  /**
   * Returns false as soon as any item reports itself uninitialized; an empty list passes.
   */
  public final boolean isInitialized() {
    for (NewCategoryHomeListProto.NewCategoryHomeList.NewCategoryHomeListItem element : getNewCategoryHomeListItemList()) {
      if (!element.isInitialized()) return false;
    }
    return true;
  }
  
  @Override
  public final void writeTo(b_2 output)
                      throws java.io.IOException {
    // Each item becomes its own field-1 entry, in list order.
    for (NewCategoryHomeListProto.NewCategoryHomeList.NewCategoryHomeListItem element : getNewCategoryHomeListItemList()) {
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
  
  /**
   * Mirrors writeTo: each item's size is counted under field 1 and the total is cached.
   */
  @Override
  public final int getSerializedSize() {
    int size = 0;
    for (NewCategoryHomeListProto.NewCategoryHomeList.NewCategoryHomeListItem element : getNewCategoryHomeListItemList()) {
      size += b_2
        .b(1, element);
    }
    cachedSize = size;
    return size;
  }
  
  @Override
  public final NewCategoryHomeListProto.NewCategoryHomeList mergeFrom(
      a_2 input) {
    // Reads until tag 0 or until parseUnknownField returns false.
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
        // Tag 10 = (1 << 3) | 2, field 1 length-delimited; each occurrence adds a new item instead
        // of replacing one.
        case 10: {
          NewCategoryHomeListProto.NewCategoryHomeList.NewCategoryHomeListItem element = new NewCategoryHomeListProto.NewCategoryHomeList.NewCategoryHomeListItem();
          input.a(element);
          addNewCategoryHomeListItem(element);
          break;
        }
      }
    }
  }
  
  public static NewCategoryHomeListProto.NewCategoryHomeList parseFrom(
      byte[] data) {
    return (NewCategoryHomeListProto.NewCategoryHomeList) new NewCategoryHomeListProto.NewCategoryHomeList()
        .mergeFrom(data);
  }
  public static NewCategoryHomeListProto.NewCategoryHomeList parseFrom(
      a_2 input) {
    return new NewCategoryHomeListProto.NewCategoryHomeList()
        .mergeFrom(input);
  }

/**
 * Item with id (field 1), title (field 2) and an optional nested NewCategoryList (field 3).
 */
public static final class NewCategoryHomeListItem extends
    e {
  
  // optional int id = 1;
  public static final int ID_FIELD_NUMBER = 1;
  private boolean hasId;
  private int id_ = 0;
  public final boolean hasId() { return hasId; }
  public final int getId() { return id_; }
  public final NewCategoryHomeListProto.NewCategoryHomeList.NewCategoryHomeListItem setId(int value) {
    hasId = true;
    id_ = value;
    return this;
  }
  public final NewCategoryHomeListProto.NewCategoryHomeList.NewCategoryHomeListItem clearId() {
    hasId = false;
    id_ = 0;
    return this;
  }
  
  // optional string title = 2;
  public static final int TITLE_FIELD_NUMBER = 2;
  private boolean hasTitle;
  private java.lang.String title_ = "";
  public final boolean hasTitle() { return hasTitle; }
  public final java.lang.String getTitle() { return title_; }
  public final NewCategoryHomeListProto.NewCategoryHomeList.NewCategoryHomeListItem setTitle(java.lang.String value) {
    hasTitle = true;
    title_ = value;
    return this;
  }
  public final NewCategoryHomeListProto.NewCategoryHomeList.NewCategoryHomeListItem clearTitle() {
    hasTitle = false;
    title_ = "";
    return this;
  }
  
  // optional NewCategoryList newCategoryList = 3;
  public static final int NEWCATEGORYLIST_FIELD_NUMBER = 3;
  private boolean hasNewCategoryList;
  /**
   * Stays null while unset; hasNewCategoryList, not a null test on the getter, is the presence
   * check that writeTo and getSerializedSize use.
   */
  private NewCategoryListProto.NewCategoryList newCategoryList_ = null;
  public final boolean hasNewCategoryList() { return hasNewCategoryList; }
  public final NewCategoryListProto.NewCategoryList getNewCategoryList() { return newCategoryList_; }
  /**
   * Rejects null, so a raised flag always comes with a non-null nested list.
   */
  public final NewCategoryHomeListProto.NewCategoryHomeList.NewCategoryHomeListItem setNewCategoryList(NewCategoryListProto.NewCategoryList value) {
    if (value == null) {
      throw new NullPointerException();
    }
    hasNewCategoryList = true;
    newCategoryList_ = value;
    return this;
  }
  public final NewCategoryHomeListProto.NewCategoryHomeList.NewCategoryHomeListItem clearNewCategoryList() {
    hasNewCategoryList = false;
    newCategoryList_ = null;
    return this;
  }
  
  public final NewCategoryHomeListProto.NewCategoryHomeList.NewCategoryHomeListItem clear() {
    clearId();
    clearTitle();
    clearNewCategoryList();
    cachedSize = -1;
    return this;
  }
  
  /**
   * Only a nested list that is present gets checked; with none set the item counts as initialized.
   */
  public final boolean isInitialized() {
    if (hasNewCategoryList()) {
      if (!getNewCategoryList().isInitialized()) return false;
    }
    return true;
  }
  
  @Override
  public final void writeTo(b_2 output)
                      throws java.io.IOException {
    if (hasId()) {
      output.a(1, getId());
    }
    if (hasTitle()) {
      output.a(2, getTitle());
    }
    if (hasNewCategoryList()) {
      output.a(3, getNewCategoryList());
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
    if (hasId()) {
      size += b_2
        .b(1, getId());
    }
    if (hasTitle()) {
      size += b_2
        .b(2, getTitle());
    }
    if (hasNewCategoryList()) {
      size += b_2
        .b(3, getNewCategoryList());
    }
    cachedSize = size;
    return size;
  }
  
  @Override
  public final NewCategoryHomeListProto.NewCategoryHomeList.NewCategoryHomeListItem mergeFrom(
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
        // Tag 8 = (1 << 3) | 0 carries id as a varint; tag 18 = (2 << 3) | 2 carries title.
        case 8: {
          setId(input.d());
          break;
        }
        case 18: {
          setTitle(input.f());
          break;
        }
        // Tag 26 = (3 << 3) | 2; a later occurrence replaces the nested list with a freshly parsed
        // one instead of merging into the earlier one.
        case 26: {
          NewCategoryListProto.NewCategoryList value = new NewCategoryListProto.NewCategoryList();
          input.a(value);
          setNewCategoryList(value);
          break;
        }
      }
    }
  }
  
  /**
   * Instance method that ignores this and parses into a fresh item; the cast narrows the inherited
   * mergeFrom(byte[]) result to this type.
   */
  public final NewCategoryHomeListProto.NewCategoryHomeList.NewCategoryHomeListItem parseFrom(
      byte[] data) {
    return (NewCategoryHomeListProto.NewCategoryHomeList.NewCategoryHomeListItem) new NewCategoryHomeListProto.NewCategoryHomeList.NewCategoryHomeListItem()
        .mergeFrom(data);
  }
  public final NewCategoryHomeListProto.NewCategoryHomeList.NewCategoryHomeListItem parseFrom(
      a_2 input) {
    return new NewCategoryHomeListProto.NewCategoryHomeList.NewCategoryHomeListItem()
        .mergeFrom(input);
  }
}
}
}
