/*
 * Holds a list of category entries and converts it to and from tagged protobuf fields; each entry
 * has a required integer id and optional name and icon strings. NewCategoryList keeps its entries
 * in a list that starts as the immutable empty list and is swapped for an ArrayList on the first
 * add. NewCategoryListItem keeps a has-flag beside each value. In both types, mergeFrom reads tags
 * in a loop and routes each one to a setter or adder, and writeTo emits list entries or flagged
 * fields. getSerializedSize sums the same fields and stores the total in cachedSize for
 * getCachedSize.
 */
package me.beldavia.protobuf;

public final class NewCategoryListProto {
  private NewCategoryListProto() {}

/**
 * Outer message whose only field is the repeated field 1, holding NewCategoryListItem messages
 * declared nested inside this class.
 */
public static final class NewCategoryList extends
      com.google.a.a.e {
    // Some generated accessor methods for message fields.
    
    // repeated NewCategoryListItem newCategoryListItem = 1;
    public static final int NEWCATEGORYLISTITEM_FIELD_NUMBER = 1;
    /**
     * Starts as the shared immutable empty list, so setNewCategoryListItem on a fresh message
     * fails and addNewCategoryListItem must replace the list before appending;
     * clearNewCategoryListItem points back to this shared instance rather than emptying in place.
     */
    private java.util.List<NewCategoryListProto.NewCategoryList.NewCategoryListItem> newCategoryListItem_ =
      java.util.Collections.emptyList();
    /**
     * Returns the backing list itself, not a copy; once an add has run, edits made through it
     * change this message.
     */
    public java.util.List<NewCategoryListProto.NewCategoryList.NewCategoryListItem> getNewCategoryListItemList() {
      return newCategoryListItem_;
    }
    public int getNewCategoryListItemCount() { return newCategoryListItem_.size(); }
    public NewCategoryListProto.NewCategoryList.NewCategoryListItem getNewCategoryListItem(int index) {
      return newCategoryListItem_.get(index);
    }
    /**
     * Replaces an existing entry, so index must lie in 0..count-1; null is rejected before the
     * list is touched.
     */
    public NewCategoryListProto.NewCategoryList setNewCategoryListItem(int index, NewCategoryListProto.NewCategoryList.NewCategoryListItem value) {
      if (value == null) {
        throw new NullPointerException();
      }
      newCategoryListItem_.set(index, value);
      return this;
    }
    /**
     * The isEmpty check swaps in a mutable ArrayList because the initial emptyList cannot grow; it
     * also fires on an ArrayList emptied through the getter, which discards that instance. Null is
     * rejected first, so a bad call leaves the list unchanged.
     */
    public NewCategoryListProto.NewCategoryList addNewCategoryListItem(NewCategoryListProto.NewCategoryList.NewCategoryListItem value) {
      if (value == null) {
        throw new NullPointerException();
      }
      if (newCategoryListItem_.isEmpty()) {
        newCategoryListItem_ = new java.util.ArrayList<NewCategoryListProto.NewCategoryList.NewCategoryListItem>();
      }
      newCategoryListItem_.add(value);
      return this;
    }
    public NewCategoryListProto.NewCategoryList clearNewCategoryListItem() {
      newCategoryListItem_ = java.util.Collections.emptyList();
      return this;
    }
    
    /**
     * Sets cachedSize back to -1 so the next getCachedSize recomputes; the list methods leave
     * cachedSize as it is.
     */
    public NewCategoryListProto.NewCategoryList clear() {
      clearNewCategoryListItem();
      cachedSize = -1;
      return this;
    }
    
    /**
     * True only when every entry has its required categoryId, and an empty list passes; for
     * example, two entries where the second lacks categoryId give false.
     */
    public boolean isInitialized() {
      for (NewCategoryListProto.NewCategoryList.NewCategoryListItem element : getNewCategoryListItemList()) {
        if (!element.isInitialized()) return false;
      }
      return true;
    }
    
    /**
     * Writes one field-1 entry per list element, in list order; an empty list writes nothing.
     */
    @Override
    public void writeTo(com.google.a.a.b_2 output)
        throws java.io.IOException {
      for (NewCategoryListProto.NewCategoryList.NewCategoryListItem element : getNewCategoryListItemList()) {
        output.a(1, element);
      }
    }
    
    /**
     * -1 means not yet computed; each getSerializedSize call stores its fresh total here.
     */
    private int cachedSize = -1;
    @Override
    public int getCachedSize() {
      // Computes only on first use; afterwards it returns the stored total even if entries were
      // added since, until getSerializedSize or clear runs.
      if (cachedSize < 0) getSerializedSize();
      return cachedSize;
    }
    
    /**
     * Adds one field-1 term per entry, matching what writeTo emits, then caches the sum; zero
     * entries give 0.
     */
    @Override
    public int getSerializedSize() {
      int size = 0;
      for (NewCategoryListProto.NewCategoryList.NewCategoryListItem element : getNewCategoryListItemList()) {
        size += com.google.a.a.b_2.b(1, element);
      }
      cachedSize = size;
      return size;
    }
    
    @Override
    public NewCategoryListProto.NewCategoryList mergeFrom(com.google.a.a.a_2 input) {
      // Reads tags until input.a() yields 0, then returns this. Existing entries are kept and
      // parsed ones are appended, so merging the same two-entry data twice leaves four entries.
      while (true) {
        int tag = input.a();
        switch (tag) {
          case 0:
            return this;
          default: {
            // Tags with no case here go to parseUnknownField; a false result ends the merge early
            // and keeps what has been read so far.
            if (!parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          // Tag 10 is field 1 with wire type 2 (1 << 3 | 2), the length-delimited form of an
          // embedded message; a fresh item is filled from input and then appended.
          case 10: {
            NewCategoryListProto.NewCategoryList.NewCategoryListItem value = new NewCategoryListProto.NewCategoryList.NewCategoryListItem();
            input.a(value);
            addNewCategoryListItem(value);
            break;
          }
        }
      }
    }
    /**
     * Merges into a fresh instance, so the result holds only what data contains.
     */
    public static NewCategoryListProto.NewCategoryList parseFrom(byte[] data) {
      return (NewCategoryListProto.NewCategoryList) new NewCategoryListProto.NewCategoryList().mergeFrom(data);
    }
    public static NewCategoryListProto.NewCategoryList parseFrom(com.google.a.a.a_2 input) {
      return new NewCategoryListProto.NewCategoryList().mergeFrom(input);
    }

/**
 * Entry message with a required categoryId as field 1 and optional categoryName and categoryIcon
 * as fields 2 and 3.
 */
public static final class NewCategoryListItem extends
      com.google.a.a.e {
    // Some generated accessor methods for message fields.
    
    // required int32 categoryId = 1;
    public static final int CATEGORYID_FIELD_NUMBER = 1;
    private int categoryId_ = 0;
    /**
     * Separates an explicit id of 0 from an unset id; isInitialized, writeTo and getSerializedSize
     * read this flag, not the value.
     */
    private boolean hasCategoryId;
    public int getCategoryId() {
      return categoryId_;
    }
    public boolean hasCategoryId() {
      return hasCategoryId;
    }
    public NewCategoryListProto.NewCategoryList.NewCategoryListItem setCategoryId(int value) {
      hasCategoryId = true;
      categoryId_ = value;
      return this;
    }
    /**
     * Resets both the flag and the value, so getCategoryId returns 0 and writeTo omits the field.
     */
    public NewCategoryListProto.NewCategoryList.NewCategoryListItem clearCategoryId() {
      hasCategoryId = false;
      categoryId_ = 0;
      return this;
    }
    
    // optional string categoryName = 2;
    public static final int CATEGORYNAME_FIELD_NUMBER = 2;
    private String categoryName_ = "";
    private boolean hasCategoryName;
    public String getCategoryName() {
      return categoryName_;
    }
    public boolean hasCategoryName() {
      return hasCategoryName;
    }
    public NewCategoryListProto.NewCategoryList.NewCategoryListItem setCategoryName(String value) {
      hasCategoryName = true;
      categoryName_ = value;
      return this;
    }
    public NewCategoryListProto.NewCategoryList.NewCategoryListItem clearCategoryName() {
      hasCategoryName = false;
      categoryName_ = "";
      return this;
    }
    
    // optional string categoryIcon = 3;
    public static final int CATEGORYICON_FIELD_NUMBER = 3;
    private String categoryIcon_ = "";
    private boolean hasCategoryIcon;
    public String getCategoryIcon() {
      return categoryIcon_;
    }
    public boolean hasCategoryIcon() {
      return hasCategoryIcon;
    }
    public NewCategoryListProto.NewCategoryList.NewCategoryListItem setCategoryIcon(String value) {
      hasCategoryIcon = true;
      categoryIcon_ = value;
      return this;
    }
    public NewCategoryListProto.NewCategoryList.NewCategoryListItem clearCategoryIcon() {
      hasCategoryIcon = false;
      categoryIcon_ = "";
      return this;
    }
    
    /**
     * Returns all three fields and cachedSize to their starting state.
     */
    public NewCategoryListProto.NewCategoryList.NewCategoryListItem clear() {
      clearCategoryId();
      clearCategoryName();
      clearCategoryIcon();
      cachedSize = -1;
      return this;
    }
    
    /**
     * Only categoryId is required; an item without a name or an icon still passes.
     */
    public boolean isInitialized() {
      if (!hasCategoryId) return false;
      return true;
    }
    
    @Override
    public void writeTo(com.google.a.a.b_2 output)
        throws java.io.IOException {
      // Emits fields in ascending number order, each one only when its has-flag is set.
      if (hasCategoryId()) {
        output.a(1, getCategoryId());
      }
      if (hasCategoryName()) {
        output.a(2, getCategoryName());
      }
      if (hasCategoryIcon()) {
        output.a(3, getCategoryIcon());
      }
    }
    
    private int cachedSize = -1;
    @Override
    public int getCachedSize() {
      if (cachedSize < 0) getSerializedSize();
      return cachedSize;
    }
    
    /**
     * Checks the same three flags as writeTo, so the total covers exactly the written fields; with
     * no flag set the total is 0.
     */
    @Override
    public int getSerializedSize() {
      int size = 0;
      if (hasCategoryId()) {
        size += com.google.a.a.b_2.b(1, getCategoryId());
      }
      if (hasCategoryName()) {
        size += com.google.a.a.b_2.b(2, getCategoryName());
      }
      if (hasCategoryIcon()) {
        size += com.google.a.a.b_2.b(3, getCategoryIcon());
      }
      cachedSize = size;
      return size;
    }
    
    @Override
    public NewCategoryListProto.NewCategoryList.NewCategoryListItem mergeFrom(com.google.a.a.a_2 input) {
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
          // Tag 8 is field 1 with wire type 0, a varint (1 << 3 | 0); input.d() supplies the int.
          case 8: {
            setCategoryId(input.d());
            break;
          }
          // Tags 18 and 26 are fields 2 and 3 with wire type 2, each read as a String; a repeated
          // tag overwrites the earlier value.
          case 18: {
            setCategoryName(input.f());
            break;
          }
          case 26: {
            setCategoryIcon(input.f());
            break;
          }
        }
      }
    }
    public NewCategoryListProto.NewCategoryList.NewCategoryListItem parseFrom(byte[] data) {
      return (NewCategoryListProto.NewCategoryList.NewCategoryListItem) new NewCategoryListProto.NewCategoryList.NewCategoryListItem().mergeFrom(data);
    }
    public NewCategoryListProto.NewCategoryList.NewCategoryListItem parseFrom(com.google.a.a.a_2 input) {
      return new NewCategoryListProto.NewCategoryList.NewCategoryListItem().mergeFrom(input);
    }
  }
  }
}
