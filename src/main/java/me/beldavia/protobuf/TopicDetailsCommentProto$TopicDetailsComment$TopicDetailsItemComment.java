package me.beldavia.protobuf;

import com.google.a.a.a_2;
import com.google.a.a.b_2;
import com.google.a.a.e;

import java.io.IOException;

/**
 * Message with four optional fields. Each field has a presence flag, so a field set to its default
 * value is still written, and a cleared field is left out.
 */
public final class TopicDetailsCommentProto$TopicDetailsComment$TopicDetailsItemComment extends e
{
  public static final int ISNEW_FIELD_NUMBER = 1;
  public static final int IMAGE_FIELD_NUMBER = 2;
  public static final int COMMENT_FIELD_NUMBER = 3;
  public static final int APP_FIELD_NUMBER = 4;
  private boolean hasIsNew;
  private boolean isNew_ = false;
  private boolean hasImage;
  private String image_ = "";
  private boolean hasComment;
  private String comment_ = "";
  private boolean hasApp;
  private AppDetailsProto$AppDetails app_ = null;

  public final boolean getIsNew()
  {
    return this.isNew_;
  }

  public final boolean hasIsNew()
  {
    return this.hasIsNew;
  }

  public final TopicDetailsCommentProto$TopicDetailsComment$TopicDetailsItemComment setIsNew(boolean value)
  {
    this.hasIsNew = true;
    this.isNew_ = value;
    return this;
  }

  public final TopicDetailsCommentProto$TopicDetailsComment$TopicDetailsItemComment clearIsNew()
  {
    this.hasIsNew = false;
    this.isNew_ = false;
    return this;
  }

  public final String getImage()
  {
    return this.image_;
  }

  public final boolean hasImage()
  {
    return this.hasImage;
  }

  public final TopicDetailsCommentProto$TopicDetailsComment$TopicDetailsItemComment setImage(String value)
  {
    this.hasImage = true;
    this.image_ = value;
    return this;
  }

  public final TopicDetailsCommentProto$TopicDetailsComment$TopicDetailsItemComment clearImage()
  {
    this.hasImage = false;
    this.image_ = "";
    return this;
  }

  public final String getComment()
  {
    return this.comment_;
  }

  public final boolean hasComment()
  {
    return this.hasComment;
  }

  public final TopicDetailsCommentProto$TopicDetailsComment$TopicDetailsItemComment setComment(String value)
  {
    this.hasComment = true;
    this.comment_ = value;
    return this;
  }

  public final TopicDetailsCommentProto$TopicDetailsComment$TopicDetailsItemComment clearComment()
  {
    this.hasComment = false;
    this.comment_ = "";
    return this;
  }

  public final boolean hasApp()
  {
    return this.hasApp;
  }

  public final AppDetailsProto$AppDetails getApp()
  {
    return this.app_;
  }

  public final TopicDetailsCommentProto$TopicDetailsComment$TopicDetailsItemComment setApp(AppDetailsProto$AppDetails details)
  {
    if (details == null)
      throw new NullPointerException();
    this.hasApp = true;
    this.app_ = details;
    return this;
  }

  public final TopicDetailsCommentProto$TopicDetailsComment$TopicDetailsItemComment clearApp()
  {
    this.hasApp = false;
    this.app_ = null;
    return this;
  }

  public final TopicDetailsCommentProto$TopicDetailsComment$TopicDetailsItemComment clear()
  {
    clearIsNew();
    clearImage();
    clearComment();
    clearApp();
    // Minus one marks the size as not yet computed, so the next getCachedSize recomputes it
    // instead of returning a stale count.
    this.cachedSize = -1;
    return this;
  }

  public final boolean isInitialized()
  {
    // With no app the item counts as initialized; otherwise the result depends on the nested app
    // message.
    if (hasApp())
    {
      if (!getApp().isInitialized())
        return false;
    }
    else
      return true;
    return true;
  }

  @Override
  public final void writeTo(b_2 output)
    throws IOException
  {
    if (hasIsNew())
      output.a(1, getIsNew());
    if (hasImage())
      output.a(2, getImage());
    if (hasComment())
      output.a(3, getComment());
    if (hasApp())
      output.a(4, getApp());
  }

  private int cachedSize = -1;

  @Override
  public final int getCachedSize()
  {
    // Size is computed lazily; getSerializedSize stores its result in cachedSize as a side effect.
    if (this.cachedSize < 0)
      getSerializedSize();
    return this.cachedSize;
  }

  @Override
  public final int getSerializedSize()
  {
    int i = 0;
    if (hasIsNew())
      i = 0 + b_2.b(1);
    if (hasImage())
      i += b_2.b(2, getImage());
    if (hasComment())
      i += b_2.b(3, getComment());
    if (hasApp())
      i += b_2.b(4, getApp());
    this.cachedSize = i;
    return i;
  }

  @Override
  public final TopicDetailsCommentProto$TopicDetailsComment$TopicDetailsItemComment mergeFrom(a_2 input)
  {
    while (true)
    {
      // A tag is the field number shifted left three bits plus the wire type. 8 is field 1 as a
      // varint; 18, 26 and 34 are fields 2 to 4, length-delimited. Tag 0 means end of input.
      int tag = input.a();
      switch (tag)
      {
      case 0:
        return this;
      case 8:
        setIsNew(input.e());
        break;
      case 18:
        setImage(input.f());
        break;
      case 26:
        setComment(input.f());
        break;
      case 34:
        // A fresh message is read and then replaces any earlier app, so a repeated field 4 keeps
        // only the last one.
        AppDetailsProto$AppDetails details = new AppDetailsProto$AppDetails();
        input.a(details);
        setApp(details);
        break;
      default:
        // Unrecognised tags are skipped. When parseUnknownField reports false, reading stops and
        // the fields read so far are kept.
        if (!parseUnknownField(input, tag))
          return this;
        break;
      }
    }
  }

  public final TopicDetailsCommentProto$TopicDetailsComment$TopicDetailsItemComment parseFrom(byte[] data)
  {
    return (TopicDetailsCommentProto$TopicDetailsComment$TopicDetailsItemComment)new TopicDetailsCommentProto$TopicDetailsComment$TopicDetailsItemComment().mergeFrom(data);
  }

  public final TopicDetailsCommentProto$TopicDetailsComment$TopicDetailsItemComment parseFrom(a_2 input)
  {
    return new TopicDetailsCommentProto$TopicDetailsComment$TopicDetailsItemComment().mergeFrom(input);
  }
}
