/*
 * Holds one app entry and converts it to and from tagged protobuf fields: a required string id,
 * optional name and iconURL strings, and an optional int isGooglePlay. Each field keeps a value
 * plus a has-flag; setters raise the flag, and clear methods drop it and restore "" or 0.
 * mergeFrom passes each tag to the matching setter, and writeTo emits flagged fields in number
 * order. getSerializedSize sums the same fields into cachedSize, which getCachedSize fills on
 * first use and clear() resets.
 */
package me.beldavia.protobuf;

public final class NewsAppListItemProto {
  private NewsAppListItemProto() {}

public static final class NewsAppListItem extends
      com.google.a.a.e {
    // Some generated accessor methods for message fields.
    
    // required string id = 1;
    public static final int ID_FIELD_NUMBER = 1;
    private String id_ = "";
    /**
     * This flag, not the content of id_, decides whether an id is present; it is false at first
     * and after clearId.
     */
    private boolean hasId;
    public String getId() {
      return id_;
    }
    public boolean hasId() {
      return hasId;
    }
    public NewsAppListItemProto.NewsAppListItem setId(String value) {
      hasId = true;
      id_ = value;
      return this;
    }
    public NewsAppListItemProto.NewsAppListItem clearId() {
      hasId = false;
      id_ = "";
      return this;
    }
    
    // optional string name = 2;
    public static final int NAME_FIELD_NUMBER = 2;
    private String name_ = "";
    private boolean hasName;
    public String getName() {
      return name_;
    }
    public boolean hasName() {
      return hasName;
    }
    public NewsAppListItemProto.NewsAppListItem setName(String value) {
      hasName = true;
      name_ = value;
      return this;
    }
    public NewsAppListItemProto.NewsAppListItem clearName() {
      hasName = false;
      name_ = "";
      return this;
    }
    
    // optional string iconURL = 3;
    public static final int ICONURL_FIELD_NUMBER = 3;
    private String iconURL_ = "";
    private boolean hasIconURL;
    public String getIconURL() {
      return iconURL_;
    }
    public boolean hasIconURL() {
      return hasIconURL;
    }
    public NewsAppListItemProto.NewsAppListItem setIconURL(String value) {
      hasIconURL = true;
      iconURL_ = value;
      return this;
    }
    public NewsAppListItemProto.NewsAppListItem clearIconURL() {
      hasIconURL = false;
      iconURL_ = "";
      return this;
    }
    
    // optional int32 isGooglePlay = 4;
    public static final int ISGOOGLEPLAY_FIELD_NUMBER = 4;
    /**
     * Defaults to 0 with its flag false; hasIsGooglePlay separates a sent 0 from an absent value.
     */
    private int isGooglePlay_ = 0;
    private boolean hasIsGooglePlay;
    public int getIsGooglePlay() {
      return isGooglePlay_;
    }
    public boolean hasIsGooglePlay() {
      return hasIsGooglePlay;
    }
    public NewsAppListItemProto.NewsAppListItem setIsGooglePlay(int value) {
      hasIsGooglePlay = true;
      isGooglePlay_ = value;
      return this;
    }
    public NewsAppListItemProto.NewsAppListItem clearIsGooglePlay() {
      hasIsGooglePlay = false;
      isGooglePlay_ = 0;
      return this;
    }
    
    /**
     * Resets all four fields and sets cachedSize to -1, so the next getCachedSize recomputes.
     */
    public NewsAppListItemProto.NewsAppListItem clear() {
      clearId();
      clearName();
      clearIconURL();
      clearIsGooglePlay();
      cachedSize = -1;
      return this;
    }
    
    /**
     * False until setId has run, whatever the other fields hold; an id set to "" still counts as
     * present because only the flag is checked.
     */
    public boolean isInitialized() {
      if (!hasId) return false;
      return true;
    }
    
    @Override
    public void writeTo(com.google.a.a.b_2 output)
        throws java.io.IOException {
      // Writes only flagged fields, ascending from 1 to 4; a message with no field set writes
      // nothing.
      if (hasId()) {
        output.a(1, getId());
      }
      if (hasName()) {
        output.a(2, getName());
      }
      if (hasIconURL()) {
        output.a(3, getIconURL());
      }
      if (hasIsGooglePlay()) {
        output.a(4, getIsGooglePlay());
      }
    }
    
    /**
     * Stays -1 until getSerializedSize runs; the setters do not reset it, so only clear() returns
     * it to -1.
     */
    private int cachedSize = -1;
    @Override
    public int getCachedSize() {
      if (cachedSize < 0) getSerializedSize();
      return cachedSize;
    }
    
    @Override
    public int getSerializedSize() {
      // Mirrors the flag checks in writeTo, so the total covers the same fields that are written.
      int size = 0;
      if (hasId()) {
        size += com.google.a.a.b_2.b(1, getId());
      }
      if (hasName()) {
        size += com.google.a.a.b_2.b(2, getName());
      }
      if (hasIconURL()) {
        size += com.google.a.a.b_2.b(3, getIconURL());
      }
      if (hasIsGooglePlay()) {
        size += com.google.a.a.b_2.b(4, getIsGooglePlay());
      }
      cachedSize = size;
      return size;
    }
    
    @Override
    public NewsAppListItemProto.NewsAppListItem mergeFrom(com.google.a.a.a_2 input) {
      // Reads tags until a 0 tag or a false result from parseUnknownField; a later value for a
      // field replaces an earlier one.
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
          // Tags 10, 18 and 26 are fields 1 to 3 as length-delimited strings (field << 3 | 2); tag
          // 32 is field 4 as a varint (4 << 3 | 0).
          case 10: {
            setId(input.f());
            break;
          }
          case 18: {
            setName(input.f());
            break;
          }
          case 26: {
            setIconURL(input.f());
            break;
          }
          case 32: {
            setIsGooglePlay(input.d());
            break;
          }
        }
      }
    }
    /**
     * Starts from a fresh instance, so only the fields present in data are flagged.
     */
    public static NewsAppListItemProto.NewsAppListItem parseFrom(byte[] data) {
      return (NewsAppListItemProto.NewsAppListItem) new NewsAppListItemProto.NewsAppListItem().mergeFrom(data);
    }
    public static NewsAppListItemProto.NewsAppListItem parseFrom(com.google.a.a.a_2 input) {
      return new NewsAppListItemProto.NewsAppListItem().mergeFrom(input);
    }
  }
}
