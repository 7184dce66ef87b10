package me.beldavia.protobuf;

/**
 * Message with four optional fields. None is required, so isInitialized always returns true.
 */
public final class SearchRecommendProto$SearchRecommend$SearchRecommendItem extends
      com.google.a.a.e {
    // Some generated accessor methods for message fields.
    
    // optional string key = 1;
    public static final int KEY_FIELD_NUMBER = 1;
    /**
     * Returns "" when unset; hasKey tells an explicit "" apart from an absent key.
     */
    private String key_ = "";
    private boolean hasKey;
    public String getKey() {
      return key_;
    }
    public boolean hasKey() {
      return hasKey;
    }
    public SearchRecommendProto$SearchRecommend$SearchRecommendItem setKey(String value) {
      hasKey = true;
      key_ = value;
      return this;
    }
    public SearchRecommendProto$SearchRecommend$SearchRecommendItem clearKey() {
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
    public SearchRecommendProto$SearchRecommend$SearchRecommendItem setIcon(String value) {
      hasIcon = true;
      icon_ = value;
      return this;
    }
    public SearchRecommendProto$SearchRecommend$SearchRecommendItem clearIcon() {
      hasIcon = false;
      icon_ = "";
      return this;
    }
    
    // optional int32 linkType = 3;
    public static final int LINKTYPE_FIELD_NUMBER = 3;
    /**
     * Returns 0 when unset; hasLinkType tells an explicit 0 apart from an absent value.
     */
    private int linkType_ = 0;
    private boolean hasLinkType;
    public int getLinkType() {
      return linkType_;
    }
    public boolean hasLinkType() {
      return hasLinkType;
    }
    /**
     * Any int is stored as given; no range is checked here.
     */
    public SearchRecommendProto$SearchRecommend$SearchRecommendItem setLinkType(int value) {
      hasLinkType = true;
      linkType_ = value;
      return this;
    }
    public SearchRecommendProto$SearchRecommend$SearchRecommendItem clearLinkType() {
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
    public SearchRecommendProto$SearchRecommend$SearchRecommendItem setLink(String value) {
      hasLink = true;
      link_ = value;
      return this;
    }
    public SearchRecommendProto$SearchRecommend$SearchRecommendItem clearLink() {
      hasLink = false;
      link_ = "";
      return this;
    }
    
    /**
     * Resets all four fields and their flags, and marks the cached size as not yet computed.
     */
    public SearchRecommendProto$SearchRecommend$SearchRecommendItem clear() {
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
      // Fields are written in ascending number, each only when flagged. writeTo and
      // getSerializedSize must cover the same fields.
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
    
    /**
     * -1 means not yet computed. The setters leave it unchanged, while getSerializedSize always
     * recomputes it.
     */
    private int cachedSize = -1;
    @Override
    public int getCachedSize() {
      if (cachedSize < 0) getSerializedSize();
      return cachedSize;
    }
    
    @Override
    public int getSerializedSize() {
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
    
    /**
     * Merges into this instance, so a field seen twice keeps the later value. Parsing stops at tag
     * 0 or when parseUnknownField returns false.
     */
    @Override
    public SearchRecommendProto$SearchRecommend$SearchRecommendItem mergeFrom(com.google.a.a.a_2 input) {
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
            setKey(input.f());
            break;
          }
          case 18: {
            setIcon(input.f());
            break;
          }
          // Wire types differ: 24 = 3 << 3 | 0 is a varint for linkType, while 10, 18 and 34 (4 <<
          // 3 | 2) are length-delimited strings.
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
    /**
     * Parses into a new instance and does not modify the receiver.
     */
    public SearchRecommendProto$SearchRecommend$SearchRecommendItem parseFrom(byte[] data) {
      return (SearchRecommendProto$SearchRecommend$SearchRecommendItem) new SearchRecommendProto$SearchRecommend$SearchRecommendItem().mergeFrom(data);
    }
    public SearchRecommendProto$SearchRecommend$SearchRecommendItem parseFrom(com.google.a.a.a_2 input) {
      return new SearchRecommendProto$SearchRecommend$SearchRecommendItem().mergeFrom(input);
    }
  }
