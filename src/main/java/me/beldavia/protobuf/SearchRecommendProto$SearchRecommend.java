package me.beldavia.protobuf;

/**
 * Message with an optional hint and a repeated list of recommend items; no field is required.
 */
public final class SearchRecommendProto$SearchRecommend extends
      com.google.a.a.e {
    // Some generated accessor methods for message fields.
    
    // optional string hint = 1;
    public static final int HINT_FIELD_NUMBER = 1;
    private String hint_ = "";
    private boolean hasHint;
    public String getHint() {
      return hint_;
    }
    public boolean hasHint() {
      return hasHint;
    }
    public SearchRecommendProto$SearchRecommend setHint(String value) {
      hasHint = true;
      hint_ = value;
      return this;
    }
    public SearchRecommendProto$SearchRecommend clearHint() {
      hasHint = false;
      hint_ = "";
      return this;
    }
    
    // repeated SearchRecommendItem item = 2;
    public static final int ITEM_FIELD_NUMBER = 2;
    /**
     * Starts as the shared immutable empty list; addItem replaces it with an ArrayList on the
     * first add.
     */
    private java.util.List<SearchRecommendProto$SearchRecommend$SearchRecommendItem> item_ =
      java.util.Collections.emptyList();
    /**
     * Returns the internal list itself. While it is still the empty list, adding through it throws
     * UnsupportedOperationException.
     */
    public java.util.List<SearchRecommendProto$SearchRecommend$SearchRecommendItem> getItemList() {
      return item_;
    }
    public int getItemCount() { return item_.size(); }
    public SearchRecommendProto$SearchRecommend$SearchRecommendItem getItem(int index) {
      return item_.get(index);
    }
    /**
     * Only replaces an existing entry; any index throws while the list is empty.
     */
    public SearchRecommendProto$SearchRecommend setItem(int index, SearchRecommendProto$SearchRecommend$SearchRecommendItem value) {
      if (value == null) {
        throw new NullPointerException();
      }
      item_.set(index, value);
      return this;
    }
    public SearchRecommendProto$SearchRecommend addItem(SearchRecommendProto$SearchRecommend$SearchRecommendItem value) {
      if (value == null) {
        throw new NullPointerException();
      }
      // The immutable empty list cannot grow, so it is swapped out before the first add.
      if (item_.isEmpty()) {
        item_ = new java.util.ArrayList<SearchRecommendProto$SearchRecommend$SearchRecommendItem>();
      }
      item_.add(value);
      return this;
    }
    public SearchRecommendProto$SearchRecommend clearItem() {
      item_ = java.util.Collections.emptyList();
      return this;
    }
    
    public SearchRecommendProto$SearchRecommend clear() {
      clearHint();
      clearItem();
      cachedSize = -1;
      return this;
    }
    
    /**
     * Always true, since neither the hint nor any item field is required.
     */
    public boolean isInitialized() {
      return true;
    }
    
    @Override
    public void writeTo(com.google.a.a.b_2 output)
        throws java.io.IOException {
      // The hint is written before the items, in ascending field number; getSerializedSize follows
      // the same order.
      if (hasHint()) {
        output.a(1, getHint());
      }
      for (SearchRecommendProto$SearchRecommend$SearchRecommendItem element : getItemList()) {
        output.a(2, element);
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
      if (hasHint()) {
        size += com.google.a.a.b_2.b(1, getHint());
      }
      for (SearchRecommendProto$SearchRecommend$SearchRecommendItem element : getItemList()) {
        size += com.google.a.a.b_2.b(2, element);
      }
      cachedSize = size;
      return size;
    }
    
    /**
     * Merges into this instance: a present hint overwrites the old one, and items are appended
     * after existing ones in wire order.
     */
    @Override
    public SearchRecommendProto$SearchRecommend mergeFrom(com.google.a.a.a_2 input) {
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
          case 10: {
            setHint(input.f());
            break;
          }
          // 18 = 2 << 3 | 2, a length-delimited nested item. A new instance is created for each
          // occurrence, so entries stay distinct.
          case 18: {
            SearchRecommendProto$SearchRecommend$SearchRecommendItem value = new SearchRecommendProto$SearchRecommend$SearchRecommendItem();
            input.a(value);
            addItem(value);
            break;
          }
        }
      }
    }
    public static SearchRecommendProto$SearchRecommend parseFrom(byte[] data) {
      return (SearchRecommendProto$SearchRecommend) new SearchRecommendProto$SearchRecommend().mergeFrom(data);
    }
    public static SearchRecommendProto$SearchRecommend parseFrom(com.google.a.a.a_2 input) {
      return new SearchRecommendProto$SearchRecommend().mergeFrom(input);
    }
  }
