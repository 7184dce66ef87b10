package me.beldavia.protobuf;

/**
 * Wrapper message holding a repeated list of category items under field 1.
 */
public final class NewCategoryListProto$NewCategoryList extends
      com.google.a.a.e {
    // Some generated accessor methods for message fields.
    
    // repeated NewCategoryListItem newCategoryListItem = 1;
    public static final int NEWCATEGORYLISTITEM_FIELD_NUMBER = 1;
    /**
     * Starts as the shared immutable empty list; addNewCategoryListItem swaps in an ArrayList on
     * the first add.
     */
    private java.util.List<NewCategoryListProto$NewCategoryList$NewCategoryListItem> newCategoryListItem_ =
      java.util.Collections.emptyList();
    /**
     * Returns the internal list itself. While it is still the empty list, adding through it throws
     * UnsupportedOperationException.
     */
    public java.util.List<NewCategoryListProto$NewCategoryList$NewCategoryListItem> getNewCategoryListItemList() {
      return newCategoryListItem_;
    }
    public int getNewCategoryListItemCount() { return newCategoryListItem_.size(); }
    public NewCategoryListProto$NewCategoryList$NewCategoryListItem getNewCategoryListItem(int index) {
      return newCategoryListItem_.get(index);
    }
    /**
     * Only replaces an existing entry; any index throws while the list is empty.
     */
    public NewCategoryListProto$NewCategoryList setNewCategoryListItem(int index, NewCategoryListProto$NewCategoryList$NewCategoryListItem value) {
      if (value == null) {
        throw new NullPointerException();
      }
      newCategoryListItem_.set(index, value);
      return this;
    }
    public NewCategoryListProto$NewCategoryList addNewCategoryListItem(NewCategoryListProto$NewCategoryList$NewCategoryListItem value) {
      if (value == null) {
        throw new NullPointerException();
      }
      // The empty placeholder cannot grow, so it is replaced before the first add.
      if (newCategoryListItem_.isEmpty()) {
        newCategoryListItem_ = new java.util.ArrayList<NewCategoryListProto$NewCategoryList$NewCategoryListItem>();
      }
      newCategoryListItem_.add(value);
      return this;
    }
    public NewCategoryListProto$NewCategoryList clearNewCategoryListItem() {
      newCategoryListItem_ = java.util.Collections.emptyList();
      return this;
    }
    
    public NewCategoryListProto$NewCategoryList clear() {
      clearNewCategoryListItem();
      cachedSize = -1;
      return this;
    }
    
    /**
     * True only when every item has its required categoryId. An empty list counts as initialized.
     */
    public boolean isInitialized() {
      for (NewCategoryListProto$NewCategoryList$NewCategoryListItem element : getNewCategoryListItemList()) {
        if (!element.isInitialized()) return false;
      }
      return true;
    }
    
    @Override
    public void writeTo(com.google.a.a.b_2 output)
        throws java.io.IOException {
      for (NewCategoryListProto$NewCategoryList$NewCategoryListItem element : getNewCategoryListItemList()) {
        output.a(1, element);
      }
    }
    
    private int cachedSize = -1;
    @Override
    public int getCachedSize() {
      if (cachedSize < 0) getSerializedSize();
      return cachedSize;
    }
    
    @Override
    public int getSerializedSize() {
      int size = 0;
      for (NewCategoryListProto$NewCategoryList$NewCategoryListItem element : getNewCategoryListItemList()) {
        size += com.google.a.a.b_2.b(1, element);
      }
      cachedSize = size;
      return size;
    }
    
    /**
     * Parsed items are appended after any already present, in wire order.
     */
    @Override
    public NewCategoryListProto$NewCategoryList mergeFrom(com.google.a.a.a_2 input) {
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
          // 10 = 1 << 3 | 2, a length-delimited nested item. A new item is created for each
          // occurrence and appended without an isInitialized check.
          case 10: {
            NewCategoryListProto$NewCategoryList$NewCategoryListItem value = new NewCategoryListProto$NewCategoryList$NewCategoryListItem();
            input.a(value);
            addNewCategoryListItem(value);
            break;
          }
        }
      }
    }
    public static NewCategoryListProto$NewCategoryList parseFrom(byte[] data) {
      return (NewCategoryListProto$NewCategoryList) new NewCategoryListProto$NewCategoryList().mergeFrom(data);
    }
    public static NewCategoryListProto$NewCategoryList parseFrom(com.google.a.a.a_2 input) {
      return new NewCategoryListProto$NewCategoryList().mergeFrom(input);
    }
  }
