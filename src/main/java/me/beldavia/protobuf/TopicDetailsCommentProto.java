/*
 * Two nested message classes that store, serialize and parse a topic's comment data: an outer
 * record with paging, topic and time fields plus a repeated list of item entries, each of which
 * can carry an AppDetails. Every scalar field pairs a value with a presence flag: setters raise
 * the flag, clear methods lower it and restore the default, and only flagged fields are written or
 * counted. writeTo and getSerializedSize walk the same fields in field-number order, and
 * getSerializedSize stores its result for getCachedSize. mergeFrom reads tags in a loop and sends
 * each to the matching setter until it reads tag 0 or parseUnknownField returns false.
 */
package me.beldavia.protobuf;

import com.google.a.a.a_2;
import com.google.a.a.b_2;
import com.google.a.a.e;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Outer holder whose only members are the nested message types.
 */
public final class TopicDetailsCommentProto
{
  /**
   * Private so that the holder is never instantiated.
   */
  private TopicDetailsCommentProto()
  {
  }

/**
 * Outer message holding page count, topic id, name, summary, total, release time and the ordered
 * list of item entries.
 */
public static final class TopicDetailsComment extends e
{
  /**
   * These numbers are the field keys passed to writeTo and getSerializedSize; shifted left by
   * three and combined with a wire type, they give the tags matched in mergeFrom.
   */
  public static final int PAGESCOUNT_FIELD_NUMBER = 1;
  public static final int TOPICDETAILSITEM_FIELD_NUMBER = 2;
  public static final int TOPICID_FIELD_NUMBER = 3;
  public static final int TOPICNAME_FIELD_NUMBER = 4;
  public static final int SUMMARY_FIELD_NUMBER = 5;
  public static final int TOTAL_FIELD_NUMBER = 6;
  public static final int RELEASETIME_FIELD_NUMBER = 7;
  /**
   * Each has-flag records whether the paired field was set, so a field set to its default still
   * differs from an absent one.
   */
  private boolean hasPagesCount;
  private int pagesCount_ = 0;
  /**
   * Starts as the shared immutable empty list; addTopicDetailsItem swaps in an ArrayList before
   * the first add.
   */
  private List<TopicDetailsCommentProto.TopicDetailsComment.TopicDetailsItemComment> topicDetailsItem_ = Collections.emptyList();
  private boolean hasTopicId;
  private int topicId_ = 0;
  private boolean hasTopicName;
  private String topicName_ = "";
  private boolean hasSummary;
  private String summary_ = "";
  private boolean hasTotal;
  private int total_ = 0;
  private boolean hasReleaseTime;
  private String releaseTime_ = "";

  public final int getPagesCount()
  {
    return this.pagesCount_;
  }

  public final boolean hasPagesCount()
  {
    return this.hasPagesCount;
  }

  public final TopicDetailsCommentProto.TopicDetailsComment setPagesCount(int value)
  {
    this.hasPagesCount = true;
    this.pagesCount_ = value;
    return this;
  }

  public final TopicDetailsCommentProto.TopicDetailsComment clearPagesCount()
  {
    this.hasPagesCount = false;
    this.pagesCount_ = 0;
    return this;
  }

  /**
   * Returns the live field rather than a copy, so while no item has been added this is the
   * immutable empty list.
   */
  public final List<TopicDetailsCommentProto.TopicDetailsComment.TopicDetailsItemComment> getTopicDetailsItemList()
  {
    return this.topicDetailsItem_;
  }

  public final int getTopicDetailsItemCount()
  {
    return this.topicDetailsItem_.size();
  }

  public final TopicDetailsCommentProto.TopicDetailsComment.TopicDetailsItemComment getTopicDetailsItem(int index)
  {
    return this.topicDetailsItem_.get(index);
  }

  /**
   * Replaces an existing entry only; the index must already be within the list, and null is
   * rejected.
   */
  public final TopicDetailsCommentProto.TopicDetailsComment setTopicDetailsItem(int index, TopicDetailsCommentProto.TopicDetailsComment.TopicDetailsItemComment comment)
  {
    if (comment == null)
      throw new NullPointerException();
    this.topicDetailsItem_.set(index, comment);
    return this;
  }

  public final TopicDetailsCommentProto.TopicDetailsComment addTopicDetailsItem(TopicDetailsCommentProto.TopicDetailsComment.TopicDetailsItemComment comment)
  {
    if (comment == null)
      throw new NullPointerException();
    // An empty list may be the immutable Collections.emptyList, so a fresh ArrayList is put in
    // place before adding.
    if (this.topicDetailsItem_.isEmpty())
      this.topicDetailsItem_ = new ArrayList<>();
    this.topicDetailsItem_.add(comment);
    return this;
  }

  /**
   * Restores the shared empty list, so the next add allocates again.
   */
  public final TopicDetailsCommentProto.TopicDetailsComment clearTopicDetailsItem()
  {
    this.topicDetailsItem_ = Collections.emptyList();
    return this;
  }

  public final int getTopicId()
  {
    return this.topicId_;
  }

  public final boolean hasTopicId()
  {
    return this.hasTopicId;
  }

  public final TopicDetailsCommentProto.TopicDetailsComment setTopicId(int value)
  {
    this.hasTopicId = true;
    this.topicId_ = value;
    return this;
  }

  public final TopicDetailsCommentProto.TopicDetailsComment clearTopicId()
  {
    this.hasTopicId = false;
    this.topicId_ = 0;
    return this;
  }

  public final String getTopicName()
  {
    return this.topicName_;
  }

  public final boolean hasTopicName()
  {
    return this.hasTopicName;
  }

  public final TopicDetailsCommentProto.TopicDetailsComment setTopicName(String value)
  {
    this.hasTopicName = true;
    this.topicName_ = value;
    return this;
  }

  public final TopicDetailsCommentProto.TopicDetailsComment clearTopicName()
  {
    this.hasTopicName = false;
    this.topicName_ = "";
    return this;
  }

  public final String getSummary()
  {
    return this.summary_;
  }

  public final boolean hasSummary()
  {
    return this.hasSummary;
  }

  public final TopicDetailsCommentProto.TopicDetailsComment setSummary(String value)
  {
    this.hasSummary = true;
    this.summary_ = value;
    return this;
  }

  public final TopicDetailsCommentProto.TopicDetailsComment clearSummary()
  {
    this.hasSummary = false;
    this.summary_ = "";
    return this;
  }

  public final int getTotal()
  {
    return this.total_;
  }

  public final boolean hasTotal()
  {
    return this.hasTotal;
  }

  public final TopicDetailsCommentProto.TopicDetailsComment setTotal(int value)
  {
    this.hasTotal = true;
    this.total_ = value;
    return this;
  }

  public final TopicDetailsCommentProto.TopicDetailsComment clearTotal()
  {
    this.hasTotal = false;
    this.total_ = 0;
    return this;
  }

  public final String getReleaseTime()
  {
    return this.releaseTime_;
  }

  public final boolean hasReleaseTime()
  {
    return this.hasReleaseTime;
  }

  public final TopicDetailsCommentProto.TopicDetailsComment setReleaseTime(String value)
  {
    this.hasReleaseTime = true;
    this.releaseTime_ = value;
    return this;
  }

  public final TopicDetailsCommentProto.TopicDetailsComment clearReleaseTime()
  {
    this.hasReleaseTime = false;
    this.releaseTime_ = "";
    return this;
  }

  /**
   * Resets every field and sets cachedSize to -1, so the next getCachedSize recomputes the size.
   */
  public final TopicDetailsCommentProto.TopicDetailsComment clear()
  {
    clearPagesCount();
    clearTopicDetailsItem();
    clearTopicId();
    clearTopicName();
    clearSummary();
    clearTotal();
    clearReleaseTime();
    this.cachedSize = -1;
    return this;
  }

  /**
   * Returns true when the list is empty or every item reports initialized, and false at the first
   * item that does not.
   */
  public final boolean isInitialized()
  {
    Iterator<TopicDetailsCommentProto.TopicDetailsComment.TopicDetailsItemComment> iterator = getTopicDetailsItemList().iterator();
    do
    {
      if (!iterator.hasNext())
        return true;
    }
    while (iterator.next().isInitialized());
    return false;
  }

  /**
   * Writes only fields whose flag is set, in ascending field order, with one field-2 entry per
   * item in list order.
   */
  @Override
  public final void writeTo(b_2 output)
    throws IOException
  {
    if (hasPagesCount())
      output.a(1, getPagesCount());
    Iterator<TopicDetailsCommentProto.TopicDetailsComment.TopicDetailsItemComment> iterator = getTopicDetailsItemList().iterator();
    while (iterator.hasNext())
    {
      TopicDetailsCommentProto.TopicDetailsComment.TopicDetailsItemComment comment = iterator.next();
      output.a(2, comment);
    }
    if (hasTopicId())
      output.a(3, getTopicId());
    if (hasTopicName())
      output.a(4, getTopicName());
    if (hasSummary())
      output.a(5, getSummary());
    if (hasTotal())
      output.a(6, getTotal());
    if (hasReleaseTime())
      output.a(7, getReleaseTime());
  }

  /**
   * A value of -1 marks the size as not yet computed.
   */
  private int cachedSize = -1;

  /**
   * Computes the size only while the cache is negative; otherwise it returns the value stored by
   * the last getSerializedSize call.
   */
  @Override
  public final int getCachedSize()
  {
    if (this.cachedSize < 0)
      getSerializedSize();
    return this.cachedSize;
  }

  /**
   * Adds the encoded size of each present field and each item, using the same conditions as
   * writeTo, then stores the sum in cachedSize.
   */
  @Override
  public final int getSerializedSize()
  {
    int i;
    if (hasPagesCount())
      i = 0 + b_2.b(1, getPagesCount());
    else
      i = 0;
    Iterator<TopicDetailsCommentProto.TopicDetailsComment.TopicDetailsItemComment> iterator = getTopicDetailsItemList().iterator();
    while (iterator.hasNext())
    {
      TopicDetailsCommentProto.TopicDetailsComment.TopicDetailsItemComment comment = iterator.next();
      i += b_2.b(2, comment);
    }
    if (hasTopicId())
      i += b_2.b(3, getTopicId());
    if (hasTopicName())
      i += b_2.b(4, getTopicName());
    if (hasSummary())
      i += b_2.b(5, getSummary());
    if (hasTotal())
      i += b_2.b(6, getTotal());
    if (hasReleaseTime())
      i += b_2.b(7, getReleaseTime());
    this.cachedSize = i;
    return i;
  }

  /**
   * Repeated scalar tags overwrite the earlier value through the setter, while each field-2 tag
   * appends another item, so items build up across the stream.
   */
  @Override
  public final TopicDetailsCommentProto.TopicDetailsComment mergeFrom(a_2 input)
  {
    while (true)
    {
      // Tag 0 ends the loop; the other cases are field number times eight plus wire type, e.g. 34
      // = 4 * 8 + 2 for topicName.
      int tag = input.a();
      switch (tag)
      {
      case 0:
        return this;
      // 8 = 1 * 8 + 0, field 1 with wire type 0.
      case 8:
        setPagesCount(input.d());
        break;
      // 18 = 2 * 8 + 2: a new item is handed to the input and then appended.
      case 18:
        TopicDetailsCommentProto.TopicDetailsComment.TopicDetailsItemComment comment = new TopicDetailsCommentProto.TopicDetailsComment.TopicDetailsItemComment();
        input.a(comment);
        addTopicDetailsItem(comment);
        break;
      case 24:
        setTopicId(input.d());
        break;
      case 34:
        setTopicName(input.f());
        break;
      case 42:
        setSummary(input.f());
        break;
      // 48 = 6 * 8 + 0, field 6.
      case 48:
        setTotal(input.d());
        break;
      case 58:
        setReleaseTime(input.f());
        break;
      // Unrecognized tags go to parseUnknownField; a false result stops parsing and returns what
      // has been read so far.
      default:
        if (!parseUnknownField(input, tag))
          return this;
        break;
      }
    }
  }

  /**
   * Starts from a new instance, so no earlier state merges into the result.
   */
  public static TopicDetailsCommentProto.TopicDetailsComment parseFrom(byte[] data)
  {
    return (TopicDetailsCommentProto.TopicDetailsComment)new TopicDetailsCommentProto.TopicDetailsComment().mergeFrom(data);
  }

  public static TopicDetailsCommentProto.TopicDetailsComment parseFrom(a_2 input)
  {
    return new TopicDetailsCommentProto.TopicDetailsComment().mergeFrom(input);
  }

/**
 * One entry in the outer list: a new-flag, an image string, a comment string and an optional
 * nested AppDetails.
 */
public static final class TopicDetailsItemComment extends e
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
  /**
   * Stays null while absent; because setApp rejects null, hasApp being true means this is
   * non-null.
   */
  private AppDetailsProto.AppDetails app_ = null;

  public final boolean getIsNew()
  {
    return this.isNew_;
  }

  public final boolean hasIsNew()
  {
    return this.hasIsNew;
  }

  public final TopicDetailsCommentProto.TopicDetailsComment.TopicDetailsItemComment setIsNew(boolean value)
  {
    this.hasIsNew = true;
    this.isNew_ = value;
    return this;
  }

  public final TopicDetailsCommentProto.TopicDetailsComment.TopicDetailsItemComment clearIsNew()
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

  public final TopicDetailsCommentProto.TopicDetailsComment.TopicDetailsItemComment setImage(String value)
  {
    this.hasImage = true;
    this.image_ = value;
    return this;
  }

  public final TopicDetailsCommentProto.TopicDetailsComment.TopicDetailsItemComment clearImage()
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

  public final TopicDetailsCommentProto.TopicDetailsComment.TopicDetailsItemComment setComment(String value)
  {
    this.hasComment = true;
    this.comment_ = value;
    return this;
  }

  public final TopicDetailsCommentProto.TopicDetailsComment.TopicDetailsItemComment clearComment()
  {
    this.hasComment = false;
    this.comment_ = "";
    return this;
  }

  public final boolean hasApp()
  {
    return this.hasApp;
  }

  public final AppDetailsProto.AppDetails getApp()
  {
    return this.app_;
  }

  /**
   * Null is rejected here, so an absent app is expressed only through clearApp.
   */
  public final TopicDetailsCommentProto.TopicDetailsComment.TopicDetailsItemComment setApp(AppDetailsProto.AppDetails details)
  {
    if (details == null)
      throw new NullPointerException();
    this.hasApp = true;
    this.app_ = details;
    return this;
  }

  /**
   * After this getApp returns null, so callers should check hasApp first.
   */
  public final TopicDetailsCommentProto.TopicDetailsComment.TopicDetailsItemComment clearApp()
  {
    this.hasApp = false;
    this.app_ = null;
    return this;
  }

  /**
   * Clears all four fields and sets cachedSize to -1, so the next getCachedSize recomputes it.
   */
  public final TopicDetailsCommentProto.TopicDetailsComment.TopicDetailsItemComment clear()
  {
    clearIsNew();
    clearImage();
    clearComment();
    clearApp();
    this.cachedSize = -1;
    return this;
  }

  /**
   * With no app the entry counts as initialized; with one, the result is the app's own
   * isInitialized.
   */
  public final boolean isInitialized()
  {
    if (hasApp())
    {
      if (!getApp().isInitialized())
        return false;
    }
    else
      return true;
    return true;
  }

  /**
   * Emits fields 1 to 4 in order, skipping any whose flag is unset.
   */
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
    if (this.cachedSize < 0)
      getSerializedSize();
    return this.cachedSize;
  }

  /**
   * Sums the same fields that writeTo emits and stores the total in cachedSize.
   */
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

  /**
   * Uses the same loop as the outer mergeFrom: tag 0 or a false parseUnknownField result ends it.
   */
  @Override
  public final TopicDetailsCommentProto.TopicDetailsComment.TopicDetailsItemComment mergeFrom(a_2 input)
  {
    while (true)
    {
      int tag = input.a();
      switch (tag)
      {
      case 0:
        return this;
      // 8 = 1 * 8 + 0, the new-flag.
      case 8:
        setIsNew(input.e());
        break;
      case 18:
        setImage(input.f());
        break;
      case 26:
        setComment(input.f());
        break;
      // 34 = 4 * 8 + 2: a new AppDetails is handed to the input and then stored through setApp,
      // replacing any earlier app.
      case 34:
        AppDetailsProto.AppDetails details = new AppDetailsProto.AppDetails();
        input.a(details);
        setApp(details);
        break;
      default:
        if (!parseUnknownField(input, tag))
          return this;
        break;
      }
    }
  }

  /**
   * Ignores the receiver's state and builds a new entry from the bytes.
   */
  public final TopicDetailsCommentProto.TopicDetailsComment.TopicDetailsItemComment parseFrom(byte[] data)
  {
    return (TopicDetailsCommentProto.TopicDetailsComment.TopicDetailsItemComment)new TopicDetailsCommentProto.TopicDetailsComment.TopicDetailsItemComment().mergeFrom(data);
  }

  public final TopicDetailsCommentProto.TopicDetailsComment.TopicDetailsItemComment parseFrom(a_2 input)
  {
    return new TopicDetailsCommentProto.TopicDetailsComment.TopicDetailsItemComment().mergeFrom(input);
  }
}
}
}
