/*
 * Holds a set of search suggestions and converts it to and from tagged protobuf fields: an
 * optional hint string plus a repeated list of items. Each item has an optional key, icon,
 * linkType and link. SearchRecommend keeps its items in a list that begins as the immutable empty
 * list and becomes an ArrayList on the first add; mergeFrom fills a fresh SearchRecommendItem for
 * each tag 18. In each type, writeTo and getSerializedSize walk the same fields in the same order,
 * and getSerializedSize stores its total in cachedSize for getCachedSize.
 */
package me.beldavia.protobuf;

public final class SearchRecommendProto {
  private SearchRecommendProto() {}

/**
 * Outer message in which field 1 is the hint and field 2 is the repeated item.
 */
public static final class SearchRecommend extends
      com.google.a.a.e {
    // Some generated accessor methods for message fields.
    
    // optional string hint = 1;
    public static final int HINT_FIELD_NUMBER = 1;
    private String hint_ = "";
    /**
     * When false, writeTo and getSerializedSize skip the hint; setHint raises the flag and
     * clearHint drops it.
     */
    private boolean hasHint;
    public String getHint() {
      return hint_;
    }
    public boolean hasHint() {
      return hasHint;
    }
    public SearchRecommendProto.SearchRecommend setHint(String value) {
      hasHint = true;
      hint_ = value;
      return this;
    }
    public SearchRecommendProto.SearchRecommend clearHint() {
      hasHint = false;
      hint_ = "";
      return this;
    }
    
    // repeated SearchRecommendItem item = 2;
    public static final int ITEM_FIELD_NUMBER = 2;
    /**
     * Holds the shared immutable empty list until addItem runs, so setItem on a fresh message
     * fails because there is nothing to replace.
     */
    private java.util.List<SearchRecommendProto.SearchRecommend.SearchRecommendItem> item_ =
      java.util.Collections.emptyList();
    /**
     * Returns the backing list itself; after the first add, edits made through it change this
     * message.
     */
    public java.util.List<SearchRecommendProto.SearchRecommend.SearchRecommendItem> getItemList() {
      return item_;
    }
    public int getItemCount() { return item_.size(); }
    public SearchRecommendProto.SearchRecommend.SearchRecommendItem getItem(int index) {
      return item_.get(index);
    }
    public SearchRecommendProto.SearchRecommend setItem(int index, SearchRecommendProto.SearchRecommend.SearchRecommendItem value) {
      if (value == null) {
        throw new NullPointerException();
      }
      item_.set(index, value);
      return this;
    }
    /**
     * Null is rejected before the empty-list swap, so a bad call changes nothing. The swap to an
     * ArrayList is needed because the initial emptyList cannot be added to.
     */
    public SearchRecommendProto.SearchRecommend addItem(SearchRecommendProto.SearchRecommend.SearchRecommendItem value) {
      if (value == null) {
        throw new NullPointerException();
      }
      if (item_.isEmpty()) {
        item_ = new java.util.ArrayList<SearchRecommendProto.SearchRecommend.SearchRecommendItem>();
      }
      item_.add(value);
      return this;
    }
    /**
     * Points back to the shared empty list instead of clearing in place, so a list obtained
     * earlier from getItemList keeps its entries.
     */
    public SearchRecommendProto.SearchRecommend clearItem() {
      item_ = java.util.Collections.emptyList();
      return this;
    }
    
    /**
     * Resets hint, items and cachedSize; the -1 forces the next getCachedSize to recompute.
     */
    public SearchRecommendProto.SearchRecommend clear() {
      clearHint();
      clearItem();
      cachedSize = -1;
      return this;
    }
    
    /**
     * Returns true because hint and item are optional, and items are not checked because
     * SearchRecommendItem has no required field either.
     */
    public boolean isInitialized() {
      return true;
    }
    
    @Override
    public void writeTo(com.google.a.a.b_2 output)
        throws java.io.IOException {
      // Writes the hint first as field 1, then each item as field 2 in list order; with no hint
      // and no items, nothing is written.
      if (hasHint()) {
        output.a(1, getHint());
      }
      for (SearchRecommendProto.SearchRecommend.SearchRecommendItem element : getItemList()) {
        output.a(2, element);
      }
    }
    
    private int cachedSize = -1;
    @Override
    public int getCachedSize() {
      // Computes on first use only; a later addItem does not reset cachedSize, so calling
      // getSerializedSize refreshes it.
      if (cachedSize < 0) getSerializedSize();
      return cachedSize;
    }
    
    @Override
    public int getSerializedSize() {
      // Counts the hint only when it is flagged and adds one term per item, matching the fields
      // writeTo emits.
      int size = 0;
      if (hasHint()) {
        size += com.google.a.a.b_2.b(1, getHint());
      }
      for (SearchRecommendProto.SearchRecommend.SearchRecommendItem element : getItemList()) {
        size += com.google.a.a.b_2.b(2, element);
      }
      cachedSize = size;
      return size;
    }
    
    @Override
    public SearchRecommendProto.SearchRecommend mergeFrom(com.google.a.a.a_2 input) {
      // Existing content stays: a parsed hint replaces the old one, while parsed items are
      // appended. For example, merging data with two items into a message that holds one leaves
      // three.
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
          // Tag 10 is field 1 (1 << 3 | 2), the length-delimited hint string.
          case 10: {
            setHint(input.f());
            break;
          }
          // Tag 18 is field 2 (2 << 3 | 2); each occurrence fills a new item from input and
          // appends it.
          case 18: {
            SearchRecommendProto.SearchRecommend.SearchRecommendItem value = new SearchRecommendProto.SearchRecommend.SearchRecommendItem();
            input.a(value);
            addItem(value);
            break;
          }
        }
      }
    }
    /**
     * Parses into a fresh SearchRecommend, so the result holds only the fields in data.
     */
    public static SearchRecommendProto.SearchRecommend parseFrom(byte[] data) {
      return (SearchRecommendProto.SearchRecommend) new SearchRecommendProto.SearchRecommend().mergeFrom(data);
    }
    public static SearchRecommendProto.SearchRecommend parseFrom(com.google.a.a.a_2 input) {
      return new SearchRecommendProto.SearchRecommend().mergeFrom(input);
    }

/**
 * Suggestion entry with four optional fields: key, icon, linkType and link.
 */
public static final class SearchRecommendItem extends
      com.google.a.a.e {
    // Some generated accessor methods for message fields.
    
    // optional string key = 1;
    public static final int KEY_FIELD_NUMBER = 1;
    private String key_ = "";
    private boolean hasKey;
    public String getKey() {
      return key_;
    }
    public boolean hasKey() {
      return hasKey;
    }
    public SearchRecommendProto.SearchRecommend.SearchRecommendItem setKey(String value) {
      hasKey = true;
      key_ = value;
      return this;
    }
    public SearchRecommendProto.SearchRecommend.SearchRecommendItem clearKey() {
      hasKey = false;
      key_ = "";
      return this;
    }
    
    // optional string icon = 2;
    public static final int ICON_FIELD_NUMBER = 2;
    private String icon_ = "";
    private boolean hasIcon;
    public String getIcon() {
      return icon_;
    }
    public boolean hasIcon() {
      return hasIcon;
    }
    public SearchRecommendProto.SearchRecommend.SearchRecommendItem setIcon(String value) {
      hasIcon = true;
      icon_ = value;
      return this;
    }
    public SearchRecommendProto.SearchRecommend.SearchRecommendItem clearIcon() {
      hasIcon = false;
      icon_ = "";
      return this;
    }
    
    // optional int32 linkType = 3;
    public static final int LINKTYPE_FIELD_NUMBER = 3;
    /**
     * Defaults to 0 with its flag false; hasLinkType separates a sent 0 from an absent value.
     */
    private int linkType_ = 0;
    private boolean hasLinkType;
    public int getLinkType() {
      return linkType_;
    }
    public boolean hasLinkType() {
      return hasLinkType;
    }
    public SearchRecommendProto.SearchRecommend.SearchRecommendItem setLinkType(int value) {
      hasLinkType = true;
      linkType_ = value;
      return this;
    }
    public SearchRecommendProto.SearchRecommend.SearchRecommendItem clearLinkType() {
      hasLinkType = false;
      linkType_ = 0;
      return this;
    }
    
    // optional string link = 4;
    public static final int LINK_FIELD_NUMBER = 4;
    private String link_ = "";
    private boolean hasLink;
    public String getLink() {
      return link_;
    }
    public boolean hasLink() {
      return hasLink;
    }
    public SearchRecommendProto.SearchRecommend.SearchRecommendItem setLink(String value) {
      hasLink = true;
      link_ = value;
      return this;
    }
    public SearchRecommendProto.SearchRecommend.SearchRecommendItem clearLink() {
      hasLink = false;
      link_ = "";
      return this;
    }
    
    /**
     * Clears all four fields and sets cachedSize to -1.
     */
    public SearchRecommendProto.SearchRecommend.SearchRecommendItem clear() {
      clearKey();
      clearIcon();
      clearLinkType();
      clearLink();
      cachedSize = -1;
      return this;
    }
    
    public boolean isInitialized() {
      return true;
    }
    
    @Override
    public void writeTo(com.google.a.a.b_2 output)
        throws java.io.IOException {
      // Writes each flagged field in order from 1 to 4, linkType as an int and the rest as
      // strings.
      if (hasKey()) {
        output.a(1, getKey());
      }
      if (hasIcon()) {
        output.a(2, getIcon());
      }
      if (hasLinkType()) {
        output.a(3, getLinkType());
      }
      if (hasLink()) {
        output.a(4, getLink());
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
      // Uses the same flag checks as writeTo; with nothing set the size is 0.
      int size = 0;
      if (hasKey()) {
        size += com.google.a.a.b_2.b(1, getKey());
      }
      if (hasIcon()) {
        size += com.google.a.a.b_2.b(2, getIcon());
      }
      if (hasLinkType()) {
        size += com.google.a.a.b_2.b(3, getLinkType());
      }
      if (hasLink()) {
        size += com.google.a.a.b_2.b(4, getLink());
      }
      cachedSize = size;
      return size;
    }
    
    @Override
    public SearchRecommendProto.SearchRecommend.SearchRecommendItem mergeFrom(com.google.a.a.a_2 input) {
      // Loops until a 0 tag or a false result from parseUnknownField; when a field's tag repeats,
      // the last value is kept.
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
          // Tags 10, 18 and 34 are fields 1, 2 and 4 with wire type 2 (strings); tag 24 is field 3
          // with wire type 0 (3 << 3 | 0), the linkType varint.
          case 10: {
            setKey(input.f());
            break;
          }
          case 18: {
            setIcon(input.f());
            break;
          }
          case 24: {
            setLinkType(input.d());
            break;
          }
          case 34: {
            setLink(input.f());
            break;
          }
        }
      }
    }
    public SearchRecommendProto.SearchRecommend.SearchRecommendItem parseFrom(byte[] data) {
      return (SearchRecommendProto.SearchRecommend.SearchRecommendItem) new SearchRecommendProto.SearchRecommend.SearchRecommendItem().mergeFrom(data);
    }
    public SearchRecommendProto.SearchRecommend.SearchRecommendItem parseFrom(com.google.a.a.a_2 input) {
      return new SearchRecommendProto.SearchRecommend.SearchRecommendItem().mergeFrom(input);
    }
  }
  }
}
