/*
 * Holds one uploaded-image record as a protobuf-style message with twelve optional fields: four
 * strings and eight longs. Each field has a value plus a presence flag. The setters and clear
 * methods change both the value and the flag. writeTo and getSerializedSize visit the same flagged
 * fields in ascending field-number order, and getSerializedSize stores its total in cachedSize for
 * getCachedSize. mergeFrom goes the other way: it maps each incoming tag back to the matching
 * setter until tag 0 ends the stream.
 */
package me.beldavia.protobuf;

import com.google.a.a.a_2;
import com.google.a.a.b_2;
import com.google.a.a.e;

import java.io.IOException;

public final class ImageUserUploadItemProto {
  /**
   * The private constructor keeps the outer class from being instantiated; it only serves as a
   * namespace for the nested message type.
   */
  private ImageUserUploadItemProto() {}

public static final class ImageUserUploadItem
  extends e
{
  /**
   * These field numbers are the numbers passed to output.a and b_2.b for each field. Each is also
   * the high part of its mergeFrom case tag, which is the field number times 8 plus the wire type.
   */
  public static final int BROWSETIMES_FIELD_NUMBER = 7;
  public static final int DESCRIPTION_FIELD_NUMBER = 10;
  public static final int HATETIMES_FIELD_NUMBER = 9;
  public static final int ID_FIELD_NUMBER = 1;
  public static final int IMAGEID_FIELD_NUMBER = 2;
  public static final int IMAGENAME_FIELD_NUMBER = 4;
  public static final int IMAGETITLE_FIELD_NUMBER = 11;
  public static final int IMGURL_FIELD_NUMBER = 3;
  public static final int LOVETIMES_FIELD_NUMBER = 8;
  public static final int SCORE_FIELD_NUMBER = 12;
  public static final int SIZE_FIELD_NUMBER = 5;
  public static final int UPLOADTIME_FIELD_NUMBER = 6;
  /**
   * Each value is paired with a has flag, and the flag alone decides whether writeTo and
   * getSerializedSize include the field. A field set to "" or 0L is therefore still emitted, while
   * a cleared field reads back as the default and is skipped.
   */
  private boolean hasId;
  private String id_ = "";
  private boolean hasImageId;
  private String imageId_ = "";
  private boolean hasImgUrl;
  private String imgUrl_ = "";
  private boolean hasImageName;
  private String imageName_ = "";
  private boolean hasSize;
  private long size_ = 0L;
  private boolean hasUploadTime;
  private long uploadTime_ = 0L;
  private boolean hasBrowseTimes;
  private long browseTimes_ = 0L;
  private boolean hasLoveTimes;
  private long loveTimes_ = 0L;
  private boolean hasHateTimes;
  private long hateTimes_ = 0L;
  private boolean hasDescription;
  private String description_ = "";
  private boolean hasImagetitle;
  private String imagetitle_ = "";
  private boolean hasScore;
  private long score_ = 0L;
  /**
   * A value of -1 means no size has been computed yet. The setters leave this field untouched, so
   * after a change it keeps the total from the last getSerializedSize call until that method runs
   * again.
   */
  private int cachedSize = -1;
  
  public final String getId()
  {
    return this.id_;
  }
  
  public final boolean hasId()
  {
    return this.hasId;
  }
  
  /**
   * Setting a field always marks it present and returns this, so calls can be chained, for example
   * setId(a).setSize(5).
   */
  public final ImageUserUploadItemProto.ImageUserUploadItem setId(String value)
  {
    this.hasId = true;
    this.id_ = value;
    return this;
  }
  
  /**
   * Clearing a field restores its default and drops its presence flag, so the field is no longer
   * written.
   */
  public final ImageUserUploadItemProto.ImageUserUploadItem clearId()
  {
    this.hasId = false;
    this.id_ = "";
    return this;
  }
  
  public final String getImageId()
  {
    return this.imageId_;
  }
  
  public final boolean hasImageId()
  {
    return this.hasImageId;
  }
  
  public final ImageUserUploadItemProto.ImageUserUploadItem setImageId(String value)
  {
    this.hasImageId = true;
    this.imageId_ = value;
    return this;
  }
  
  public final ImageUserUploadItemProto.ImageUserUploadItem clearImageId()
  {
    this.hasImageId = false;
    this.imageId_ = "";
    return this;
  }
  
  public final String getImgUrl()
  {
    return this.imgUrl_;
  }
  
  public final boolean hasImgUrl()
  {
    return this.hasImgUrl;
  }
  
  public final ImageUserUploadItemProto.ImageUserUploadItem setImgUrl(String value)
  {
    this.hasImgUrl = true;
    this.imgUrl_ = value;
    return this;
  }
  
  public final ImageUserUploadItemProto.ImageUserUploadItem clearImgUrl()
  {
    this.hasImgUrl = false;
    this.imgUrl_ = "";
    return this;
  }
  
  public final String getImageName()
  {
    return this.imageName_;
  }
  
  public final boolean hasImageName()
  {
    return this.hasImageName;
  }
  
  public final ImageUserUploadItemProto.ImageUserUploadItem setImageName(String value)
  {
    this.hasImageName = true;
    this.imageName_ = value;
    return this;
  }
  
  public final ImageUserUploadItemProto.ImageUserUploadItem clearImageName()
  {
    this.hasImageName = false;
    this.imageName_ = "";
    return this;
  }
  
  public final long getSize()
  {
    return this.size_;
  }
  
  public final boolean hasSize()
  {
    return this.hasSize;
  }
  
  public final ImageUserUploadItemProto.ImageUserUploadItem setSize(long value)
  {
    this.hasSize = true;
    this.size_ = value;
    return this;
  }
  
  public final ImageUserUploadItemProto.ImageUserUploadItem clearSize()
  {
    this.hasSize = false;
    this.size_ = 0L;
    return this;
  }
  
  public final long getUploadTime()
  {
    return this.uploadTime_;
  }
  
  public final boolean hasUploadTime()
  {
    return this.hasUploadTime;
  }
  
  public final ImageUserUploadItemProto.ImageUserUploadItem setUploadTime(long value)
  {
    this.hasUploadTime = true;
    this.uploadTime_ = value;
    return this;
  }
  
  public final ImageUserUploadItemProto.ImageUserUploadItem clearUploadTime()
  {
    this.hasUploadTime = false;
    this.uploadTime_ = 0L;
    return this;
  }
  
  public final long getBrowseTimes()
  {
    return this.browseTimes_;
  }
  
  public final boolean hasBrowseTimes()
  {
    return this.hasBrowseTimes;
  }
  
  public final ImageUserUploadItemProto.ImageUserUploadItem setBrowseTimes(long value)
  {
    this.hasBrowseTimes = true;
    this.browseTimes_ = value;
    return this;
  }
  
  public final ImageUserUploadItemProto.ImageUserUploadItem clearBrowseTimes()
  {
    this.hasBrowseTimes = false;
    this.browseTimes_ = 0L;
    return this;
  }
  
  public final long getLoveTimes()
  {
    return this.loveTimes_;
  }
  
  public final boolean hasLoveTimes()
  {
    return this.hasLoveTimes;
  }
  
  public final ImageUserUploadItemProto.ImageUserUploadItem setLoveTimes(long value)
  {
    this.hasLoveTimes = true;
    this.loveTimes_ = value;
    return this;
  }
  
  public final ImageUserUploadItemProto.ImageUserUploadItem clearLoveTimes()
  {
    this.hasLoveTimes = false;
    this.loveTimes_ = 0L;
    return this;
  }
  
  public final long getHateTimes()
  {
    return this.hateTimes_;
  }
  
  public final boolean hasHateTimes()
  {
    return this.hasHateTimes;
  }
  
  public final ImageUserUploadItemProto.ImageUserUploadItem setHateTimes(long value)
  {
    this.hasHateTimes = true;
    this.hateTimes_ = value;
    return this;
  }
  
  public final ImageUserUploadItemProto.ImageUserUploadItem clearHateTimes()
  {
    this.hasHateTimes = false;
    this.hateTimes_ = 0L;
    return this;
  }
  
  public final String getDescription()
  {
    return this.description_;
  }
  
  public final boolean hasDescription()
  {
    return this.hasDescription;
  }
  
  public final ImageUserUploadItemProto.ImageUserUploadItem setDescription(String value)
  {
    this.hasDescription = true;
    this.description_ = value;
    return this;
  }
  
  public final ImageUserUploadItemProto.ImageUserUploadItem clearDescription()
  {
    this.hasDescription = false;
    this.description_ = "";
    return this;
  }
  
  public final String getImagetitle()
  {
    return this.imagetitle_;
  }
  
  public final boolean hasImagetitle()
  {
    return this.hasImagetitle;
  }
  
  public final ImageUserUploadItemProto.ImageUserUploadItem setImagetitle(String value)
  {
    this.hasImagetitle = true;
    this.imagetitle_ = value;
    return this;
  }
  
  public final ImageUserUploadItemProto.ImageUserUploadItem clearImagetitle()
  {
    this.hasImagetitle = false;
    this.imagetitle_ = "";
    return this;
  }
  
  public final long getScore()
  {
    return this.score_;
  }
  
  public final boolean hasScore()
  {
    return this.hasScore;
  }
  
  public final ImageUserUploadItemProto.ImageUserUploadItem setScore(long value)
  {
    this.hasScore = true;
    this.score_ = value;
    return this;
  }
  
  public final ImageUserUploadItemProto.ImageUserUploadItem clearScore()
  {
    this.hasScore = false;
    this.score_ = 0L;
    return this;
  }
  
  /**
   * Clearing every field and also resetting cachedSize to -1 forces the next getCachedSize call to
   * recompute the size from the now-empty message.
   */
  public final ImageUserUploadItemProto.ImageUserUploadItem clear()
  {
    clearId();
    clearImageId();
    clearImgUrl();
    clearImageName();
    clearSize();
    clearUploadTime();
    clearBrowseTimes();
    clearLoveTimes();
    clearHateTimes();
    clearDescription();
    clearImagetitle();
    clearScore();
    this.cachedSize = -1;
    return this;
  }
  
  /**
   * No field is required, so a message counts as complete no matter which fields are set.
   */
  public final boolean isInitialized()
  {
    return true;
  }
  
  @Override
  public final void writeTo(b_2 output)
    throws IOException
  {
    // Fields are written in ascending field number. This method and getSerializedSize must test
    // the same flags, or the cached size will not match the bytes written.
    if (hasId()) {
      output.a(1, getId());
    }
    if (hasImageId()) {
      output.a(2, getImageId());
    }
    if (hasImgUrl()) {
      output.a(3, getImgUrl());
    }
    if (hasImageName()) {
      output.a(4, getImageName());
    }
    if (hasSize()) {
      // The eight long fields use the same output.a call shape as the strings, with the field
      // number first and the value second.
      output.a(5, getSize());
    }
    if (hasUploadTime()) {
      output.a(6, getUploadTime());
    }
    if (hasBrowseTimes()) {
      output.a(7, getBrowseTimes());
    }
    if (hasLoveTimes()) {
      output.a(8, getLoveTimes());
    }
    if (hasHateTimes()) {
      output.a(9, getHateTimes());
    }
    if (hasDescription()) {
      output.a(10, getDescription());
    }
    if (hasImagetitle()) {
      output.a(11, getImagetitle());
    }
    if (hasScore()) {
      output.a(12, getScore());
    }
  }
  
  @Override
  public final int getCachedSize()
  {
    // The size is computed only when nothing has been cached yet. After that, the stored value is
    // returned even if fields changed later.
    if (this.cachedSize < 0) {
      getSerializedSize();
    }
    return this.cachedSize;
  }
  
  @Override
  public final int getSerializedSize()
  {
    // Variables i and j alternate as a running total: each step copies the current sum and then
    // adds that field's size only if its flag is set. For example, with only id and size set, the
    // total is b_2.b(1, id) + b_2.b(5, size), and an empty message gives 0.
    int i = 0;
    if (hasId()) {
      i = 0 + b_2.b(1, getId());
    }
    int j = i;
    if (hasImageId()) {
      j = i + b_2.b(2, getImageId());
    }
    i = j;
    if (hasImgUrl()) {
      i = j + b_2.b(3, getImgUrl());
    }
    j = i;
    if (hasImageName()) {
      j = i + b_2.b(4, getImageName());
    }
    i = j;
    if (hasSize()) {
      i = j + b_2.b(5, getSize());
    }
    j = i;
    if (hasUploadTime()) {
      j = i + b_2.b(6, getUploadTime());
    }
    i = j;
    if (hasBrowseTimes()) {
      i = j + b_2.b(7, getBrowseTimes());
    }
    j = i;
    if (hasLoveTimes()) {
      j = i + b_2.b(8, getLoveTimes());
    }
    i = j;
    if (hasHateTimes()) {
      i = j + b_2.b(9, getHateTimes());
    }
    j = i;
    if (hasDescription()) {
      j = i + b_2.b(10, getDescription());
    }
    i = j;
    if (hasImagetitle()) {
      i = j + b_2.b(11, getImagetitle());
    }
    j = i;
    if (hasScore()) {
      j = i + b_2.b(12, getScore());
    }
    // Storing the total here is the only place cachedSize gets a non-negative value.
    this.cachedSize = j;
    return j;
  }
  
  @Override
  public final ImageUserUploadItemProto.ImageUserUploadItem mergeFrom(a_2 input)
  {
    for (;;)
    {
      // The loop handles one tag per pass and runs until case 0 returns. A field that appears
      // twice is simply set again, so the last value read wins.
      int i = input.a();
      switch (i)
      {
      default: 
        if (parseUnknownField(input, i)) {
          break;
        }
        // an unknown field that cannot be skipped ends parsing like tag 0
      case 0: 
        return this;
      // Tag 10 is field 1 times 8 plus wire type 2, which marks a length-delimited string. The
      // other string fields follow the same rule: 18, 26, 34, 82 and 90.
      case 10: 
        setId(input.f());
        break;
      case 18: 
        setImageId(input.f());
        break;
      case 26: 
        setImgUrl(input.f());
        break;
      case 34: 
        setImageName(input.f());
        break;
      // Tag 40 is field 5 times 8 plus wire type 0, which marks a varint. The other long fields
      // follow the same rule: 48, 56, 64, 72 and 96.
      case 40: 
        setSize(input.c());
        break;
      case 48: 
        setUploadTime(input.c());
        break;
      case 56: 
        setBrowseTimes(input.c());
        break;
      case 64: 
        setLoveTimes(input.c());
        break;
      case 72: 
        setHateTimes(input.c());
        break;
      case 82: 
        setDescription(input.f());
        break;
      case 90: 
        setImagetitle(input.f());
        break;
      // Tag 96 is field 12 times 8 plus 0. Because this is the last case, it needs no break and
      // leaves the switch to start the next loop pass.
      case 96: 
        setScore(input.c());
      }
    }
  }
  
  /**
   * A new instance is used so the parsed fields do not mix with any earlier state. The cast
   * narrows the result of the inherited byte-array mergeFrom to this type.
   */
  public static ImageUserUploadItemProto.ImageUserUploadItem parseFrom(byte[] data)
  {
    return (ImageUserUploadItemProto.ImageUserUploadItem)new ImageUserUploadItemProto.ImageUserUploadItem().mergeFrom(data);
  }
  
  /**
   * This parses from an already-open input into a new message and returns once tag 0, or an
   * unskippable unknown field, stops mergeFrom.
   */
  public static ImageUserUploadItemProto.ImageUserUploadItem parseFrom(a_2 input)
  {
    return new ImageUserUploadItemProto.ImageUserUploadItem().mergeFrom(input);
  }
}
}
