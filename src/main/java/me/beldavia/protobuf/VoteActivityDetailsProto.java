/*
 * Defines a protocol-buffer message describing a vote activity, with a nested message for its
 * options, on the micro protobuf runtime's MessageMicro base. Each scalar field pairs a value with
 * a has-flag: setters raise the flag and clear methods drop it. writeTo and getSerializedSize emit
 * or measure only fields whose flag is set, plus every element of the two repeated lists.
 * mergeFrom reads wire tags in a loop and routes each to the matching setter or list adder, so
 * parsing into a used instance overwrites scalars and appends to lists. The static parseFrom
 * methods start from a fresh instance, which avoids that accumulation.
 */
package me.beldavia.protobuf;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Holder class only: the private constructor stops instantiation, and all behaviour lives in the
 * nested message types.
 */
public final class VoteActivityDetailsProto {
	private VoteActivityDetailsProto() {
	}

/**
 * Message with 23 fields numbered 1 to 23. Fields 9 and 11 are repeated nested messages and the
 * rest are optional scalars. The field numbers appear separately in the constants below, in the
 * tags of mergeFrom, and in the numbers passed inside writeTo and getSerializedSize, so all four
 * places must be changed together.
 */
public static final class VoteActivityDetails extends MessageMicro
{
    /**
     * These constants are public for callers; the serialization methods below use literal numbers
     * instead, so changing a constant alone changes nothing on the wire.
     */
    public static final int ACTIVITYDESCRIPTION_FIELD_NUMBER = 5;
    public static final int ACTIVITYID_FIELD_NUMBER = 2;
    public static final int ADIMAGE_FIELD_NUMBER = 12;
    public static final int ADLINKTYPE_FIELD_NUMBER = 13;
    public static final int ADLINK_FIELD_NUMBER = 14;
    public static final int APPDETAILS_FIELD_NUMBER = 9;
    public static final int ASPECTRATIO_FIELD_NUMBER = 8;
    public static final int BGCOLOR_FIELD_NUMBER = 15;
    public static final int CONTENTTYPE_FIELD_NUMBER = 10;
    public static final int DOCOUNT_FIELD_NUMBER = 22;
    public static final int ENDTIME_FIELD_NUMBER = 16;
    public static final int ID_FIELD_NUMBER = 1;
    public static final int IMAGE_FIELD_NUMBER = 7;
    public static final int ISDO_FIELD_NUMBER = 20;
    public static final int ISOVER_FIELD_NUMBER = 23;
    public static final int REVCOUNT_FIELD_NUMBER = 21;
    public static final int SHARECOUNT_FIELD_NUMBER = 19;
    public static final int SHAREDESCRIPTION_FIELD_NUMBER = 18;
    public static final int SHARELINK_FIELD_NUMBER = 17;
    public static final int SUMMARY_FIELD_NUMBER = 6;
    public static final int TITLE_FIELD_NUMBER = 4;
    public static final int TYPE_FIELD_NUMBER = 3;
    public static final int VOTEDETAILSOPTIONS_FIELD_NUMBER = 11;
    /**
     * One presence flag per scalar field. The setter raises it even when the value equals the
     * default, so an explicitly set 0 or empty string is still written. The two lists have no
     * flag; an empty list stands for absence.
     */
    private boolean hasActivityDescription;
    private boolean hasActivityId;
    private boolean hasAdImage;
    private boolean hasAdLink;
    private boolean hasAdLinkType;
    private boolean hasAspectRatio;
    private boolean hasBgColor;
    private boolean hasContentType;
    private boolean hasDoCount;
    private boolean hasEndTime;
    private boolean hasId;
    private boolean hasImage;
    private boolean hasIsDO;
    private boolean hasIsOver;
    private boolean hasRevCount;
    private boolean hasShareCount;
    private boolean hasShareDescription;
    private boolean hasShareLink;
    private boolean hasSummary;
    private boolean hasTitle;
    private boolean hasType;
    /**
     * Defaults that getters return when a field is absent; each clear method restores exactly
     * these values.
     */
    private int id_ = 0;
    private String activityId_ = "";
    private int type_ = 0;
    private String title_ = "";
    private String activityDescription_ = "";
    private String summary_ = "";
    private String image_ = "";
    private String aspectRatio_ = "";
    /**
     * Starts as the shared immutable empty list, and addAppDetails swaps in an ArrayList on the
     * first add. Calling setAppDetails before any add therefore throws instead of storing an
     * element.
     */
    private List<AppDetailsProto.AppDetails> appDetails_ = Collections.emptyList();
    private int contentType_ = 0;
    /**
     * Follows the same lazy-allocation scheme as appDetails_.
     */
    private List<VoteActivityDetailsProto.VoteActivityDetails.VoteDetailsOptions> voteDetailsOptions_ = Collections.emptyList();
    private String adImage_ = "";
    private int adLinkType_ = 0;
    private String adLink_ = "";
    private String bgColor_ = "";
    private String endTime_ = "";
    private String shareLink_ = "";
    private String shareDescription_ = "";
    private String shareCount_ = "";
    private int isDO_ = 0;
    private String revCount_ = "";
    private String doCount_ = "";
    /**
     * The only boolean-valued field; it is written with writeBool and read with readBool.
     */
    private boolean isOver_ = false;
    /**
     * Byte length from the last getSerializedSize call, or -1 when it has never been computed or
     * after clear(). Setters and adders do not reset it, so after any change it holds the old
     * length until getSerializedSize runs again.
     */
    private int cachedSize = -1;

    public final int getId()
    {
        return this.id_;
    }

    /**
     * Distinguishes an id explicitly set to 0 from no id at all, since getId returns 0 in both
     * cases.
     */
    public final boolean hasId()
    {
        return this.hasId;
    }

    /**
     * Field 1 is the only field isInitialized requires, so a message counts as incomplete until
     * this is called or a parse meets tag 8.
     */
    public final VoteActivityDetailsProto.VoteActivityDetails setId(int value)
    {
        this.hasId = true;
        this.id_ = value;
        return this;
    }

    /**
     * Dropping the flag makes isInitialized return false again.
     */
    public final VoteActivityDetailsProto.VoteActivityDetails clearId()
    {
        this.hasId = false;
        this.id_ = 0;
        return this;
    }

    public final String getActivityId()
    {
        return this.activityId_;
    }

    public final boolean hasActivityId()
    {
        return this.hasActivityId;
    }

    /**
     * Stores the reference as given with no null check, unlike the list adders.
     */
    public final VoteActivityDetailsProto.VoteActivityDetails setActivityId(String value)
    {
        this.hasActivityId = true;
        this.activityId_ = value;
        return this;
    }

    public final VoteActivityDetailsProto.VoteActivityDetails clearActivityId()
    {
        this.hasActivityId = false;
        this.activityId_ = "";
        return this;
    }

    public final int getType()
    {
        return this.type_;
    }

    public final boolean hasType()
    {
        return this.hasType;
    }

    public final VoteActivityDetailsProto.VoteActivityDetails setType(int value)
    {
        this.hasType = true;
        this.type_ = value;
        return this;
    }

    public final VoteActivityDetailsProto.VoteActivityDetails clearType()
    {
        this.hasType = false;
        this.type_ = 0;
        return this;
    }

    public final String getTitle()
    {
        return this.title_;
    }

    public final boolean hasTitle()
    {
        return this.hasTitle;
    }

    public final VoteActivityDetailsProto.VoteActivityDetails setTitle(String value)
    {
        this.hasTitle = true;
        this.title_ = value;
        return this;
    }

    public final VoteActivityDetailsProto.VoteActivityDetails clearTitle()
    {
        this.hasTitle = false;
        this.title_ = "";
        return this;
    }

    public final String getActivityDescription()
    {
        return this.activityDescription_;
    }

    public final boolean hasActivityDescription()
    {
        return this.hasActivityDescription;
    }

    public final VoteActivityDetailsProto.VoteActivityDetails setActivityDescription(String value)
    {
        this.hasActivityDescription = true;
        this.activityDescription_ = value;
        return this;
    }

    public final VoteActivityDetailsProto.VoteActivityDetails clearActivityDescription()
    {
        this.hasActivityDescription = false;
        this.activityDescription_ = "";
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

    public final VoteActivityDetailsProto.VoteActivityDetails setSummary(String value)
    {
        this.hasSummary = true;
        this.summary_ = value;
        return this;
    }

    public final VoteActivityDetailsProto.VoteActivityDetails clearSummary()
    {
        this.hasSummary = false;
        this.summary_ = "";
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

    public final VoteActivityDetailsProto.VoteActivityDetails setImage(String value)
    {
        this.hasImage = true;
        this.image_ = value;
        return this;
    }

    public final VoteActivityDetailsProto.VoteActivityDetails clearImage()
    {
        this.hasImage = false;
        this.image_ = "";
        return this;
    }

    public final String getAspectRatio()
    {
        return this.aspectRatio_;
    }

    public final boolean hasAspectRatio()
    {
        return this.hasAspectRatio;
    }

    public final VoteActivityDetailsProto.VoteActivityDetails setAspectRatio(String value)
    {
        this.hasAspectRatio = true;
        this.aspectRatio_ = value;
        return this;
    }

    public final VoteActivityDetailsProto.VoteActivityDetails clearAspectRatio()
    {
        this.hasAspectRatio = false;
        this.aspectRatio_ = "";
        return this;
    }

    /**
     * Returns the live backing list, not a copy. Before the first add this is the immutable empty
     * list; afterwards it is the same ArrayList the message writes and measures, so caller edits
     * to it change the message.
     */
    public final List<AppDetailsProto.AppDetails> getAppDetailsList()
    {
        return this.appDetails_;
    }

    public final int getAppDetailsCount()
    {
        return this.appDetails_.size();
    }

    /**
     * An index outside 0 to count minus 1 throws, as the backing list does.
     */
    public final AppDetailsProto.AppDetails getAppDetails(int index)
    {
        return this.appDetails_.get(index);
    }

    /**
     * Replaces an existing element only: index must be below getAppDetailsCount(). Null is
     * rejected before the list is touched.
     */
    public final VoteActivityDetailsProto.VoteActivityDetails setAppDetails(int index, AppDetailsProto.AppDetails value)
    {
        if (value == null)
            throw new NullPointerException();
        this.appDetails_.set(index, value);
        return this;
    }

    /**
     * Rejecting null keeps writeTo, getSerializedSize and isInitialized from meeting a null
     * element. The isEmpty check allocates a fresh ArrayList when the list is the shared empty
     * one. An ArrayList emptied through getAppDetailsList() is also replaced, so a caller's
     * reference to it stops being the message's list.
     */
    public final VoteActivityDetailsProto.VoteActivityDetails addAppDetails(AppDetailsProto.AppDetails value)
    {
        if (value == null)
            throw new NullPointerException();
        if (this.appDetails_.isEmpty())
            this.appDetails_ = new ArrayList<AppDetailsProto.AppDetails>();
        this.appDetails_.add(value);
        return this;
    }

    /**
     * Resets to the shared empty list rather than clearing in place. A list previously obtained
     * from getAppDetailsList keeps its elements but no longer belongs to this message.
     */
    public final VoteActivityDetailsProto.VoteActivityDetails clearAppDetails()
    {
        this.appDetails_ = Collections.emptyList();
        return this;
    }

    public final int getContentType()
    {
        return this.contentType_;
    }

    public final boolean hasContentType()
    {
        return this.hasContentType;
    }

    public final VoteActivityDetailsProto.VoteActivityDetails setContentType(int value)
    {
        this.hasContentType = true;
        this.contentType_ = value;
        return this;
    }

    public final VoteActivityDetailsProto.VoteActivityDetails clearContentType()
    {
        this.hasContentType = false;
        this.contentType_ = 0;
        return this;
    }

    public final List<VoteActivityDetailsProto.VoteActivityDetails.VoteDetailsOptions> getVoteDetailsOptionsList()
    {
        return this.voteDetailsOptions_;
    }

    public final int getVoteDetailsOptionsCount()
    {
        return this.voteDetailsOptions_.size();
    }

    public final VoteActivityDetailsProto.VoteActivityDetails.VoteDetailsOptions getVoteDetailsOptions(int index)
    {
        return this.voteDetailsOptions_.get(index);
    }

    public final VoteActivityDetailsProto.VoteActivityDetails setVoteDetailsOptions(int index, VoteActivityDetailsProto.VoteActivityDetails.VoteDetailsOptions value)
    {
        if (value == null)
            throw new NullPointerException();
        this.voteDetailsOptions_.set(index, value);
        return this;
    }

    /**
     * Behaves like addAppDetails: null is rejected, and the first add, or any add while the list
     * is empty, installs a new ArrayList.
     */
    public final VoteActivityDetailsProto.VoteActivityDetails addVoteDetailsOptions(VoteActivityDetailsProto.VoteActivityDetails.VoteDetailsOptions value)
    {
        if (value == null)
            throw new NullPointerException();
        if (this.voteDetailsOptions_.isEmpty())
            this.voteDetailsOptions_ = new ArrayList<VoteActivityDetailsProto.VoteActivityDetails.VoteDetailsOptions>();
        this.voteDetailsOptions_.add(value);
        return this;
    }

    /**
     * Like clearAppDetails, this swaps in the shared empty list, and no has-flag is involved.
     */
    public final VoteActivityDetailsProto.VoteActivityDetails clearVoteDetailsOptions()
    {
        this.voteDetailsOptions_ = Collections.emptyList();
        return this;
    }

    public final String getAdImage()
    {
        return this.adImage_;
    }

    public final boolean hasAdImage()
    {
        return this.hasAdImage;
    }

    public final VoteActivityDetailsProto.VoteActivityDetails setAdImage(String value)
    {
        this.hasAdImage = true;
        this.adImage_ = value;
        return this;
    }

    public final VoteActivityDetailsProto.VoteActivityDetails clearAdImage()
    {
        this.hasAdImage = false;
        this.adImage_ = "";
        return this;
    }

    public final int getAdLinkType()
    {
        return this.adLinkType_;
    }

    public final boolean hasAdLinkType()
    {
        return this.hasAdLinkType;
    }

    public final VoteActivityDetailsProto.VoteActivityDetails setAdLinkType(int value)
    {
        this.hasAdLinkType = true;
        this.adLinkType_ = value;
        return this;
    }

    public final VoteActivityDetailsProto.VoteActivityDetails clearAdLinkType()
    {
        this.hasAdLinkType = false;
        this.adLinkType_ = 0;
        return this;
    }

    public final String getAdLink()
    {
        return this.adLink_;
    }

    public final boolean hasAdLink()
    {
        return this.hasAdLink;
    }

    public final VoteActivityDetailsProto.VoteActivityDetails setAdLink(String value)
    {
        this.hasAdLink = true;
        this.adLink_ = value;
        return this;
    }

    public final VoteActivityDetailsProto.VoteActivityDetails clearAdLink()
    {
        this.hasAdLink = false;
        this.adLink_ = "";
        return this;
    }

    public final String getBgColor()
    {
        return this.bgColor_;
    }

    public final boolean hasBgColor()
    {
        return this.hasBgColor;
    }

    public final VoteActivityDetailsProto.VoteActivityDetails setBgColor(String value)
    {
        this.hasBgColor = true;
        this.bgColor_ = value;
        return this;
    }

    public final VoteActivityDetailsProto.VoteActivityDetails clearBgColor()
    {
        this.hasBgColor = false;
        this.bgColor_ = "";
        return this;
    }

    public final String getEndTime()
    {
        return this.endTime_;
    }

    public final boolean hasEndTime()
    {
        return this.hasEndTime;
    }

    public final VoteActivityDetailsProto.VoteActivityDetails setEndTime(String value)
    {
        this.hasEndTime = true;
        this.endTime_ = value;
        return this;
    }

    public final VoteActivityDetailsProto.VoteActivityDetails clearEndTime()
    {
        this.hasEndTime = false;
        this.endTime_ = "";
        return this;
    }

    public final String getShareLink()
    {
        return this.shareLink_;
    }

    public final boolean hasShareLink()
    {
        return this.hasShareLink;
    }

    public final VoteActivityDetailsProto.VoteActivityDetails setShareLink(String value)
    {
        this.hasShareLink = true;
        this.shareLink_ = value;
        return this;
    }

    public final VoteActivityDetailsProto.VoteActivityDetails clearShareLink()
    {
        this.hasShareLink = false;
        this.shareLink_ = "";
        return this;
    }

    public final String getShareDescription()
    {
        return this.shareDescription_;
    }

    public final boolean hasShareDescription()
    {
        return this.hasShareDescription;
    }

    public final VoteActivityDetailsProto.VoteActivityDetails setShareDescription(String value)
    {
        this.hasShareDescription = true;
        this.shareDescription_ = value;
        return this;
    }

    public final VoteActivityDetailsProto.VoteActivityDetails clearShareDescription()
    {
        this.hasShareDescription = false;
        this.shareDescription_ = "";
        return this;
    }

    public final String getShareCount()
    {
        return this.shareCount_;
    }

    public final boolean hasShareCount()
    {
        return this.hasShareCount;
    }

    public final VoteActivityDetailsProto.VoteActivityDetails setShareCount(String value)
    {
        this.hasShareCount = true;
        this.shareCount_ = value;
        return this;
    }

    public final VoteActivityDetailsProto.VoteActivityDetails clearShareCount()
    {
        this.hasShareCount = false;
        this.shareCount_ = "";
        return this;
    }

    public final int getIsDO()
    {
        return this.isDO_;
    }

    public final boolean hasIsDO()
    {
        return this.hasIsDO;
    }

    /**
     * Stored as int32 and written as a varint in field 20, so a negative value costs ten payload
     * bytes.
     */
    public final VoteActivityDetailsProto.VoteActivityDetails setIsDO(int value)
    {
        this.hasIsDO = true;
        this.isDO_ = value;
        return this;
    }

    public final VoteActivityDetailsProto.VoteActivityDetails clearIsDO()
    {
        this.hasIsDO = false;
        this.isDO_ = 0;
        return this;
    }

    public final String getRevCount()
    {
        return this.revCount_;
    }

    public final boolean hasRevCount()
    {
        return this.hasRevCount;
    }

    public final VoteActivityDetailsProto.VoteActivityDetails setRevCount(String value)
    {
        this.hasRevCount = true;
        this.revCount_ = value;
        return this;
    }

    public final VoteActivityDetailsProto.VoteActivityDetails clearRevCount()
    {
        this.hasRevCount = false;
        this.revCount_ = "";
        return this;
    }

    public final String getDoCount()
    {
        return this.doCount_;
    }

    public final boolean hasDoCount()
    {
        return this.hasDoCount;
    }

    public final VoteActivityDetailsProto.VoteActivityDetails setDoCount(String value)
    {
        this.hasDoCount = true;
        this.doCount_ = value;
        return this;
    }

    public final VoteActivityDetailsProto.VoteActivityDetails clearDoCount()
    {
        this.hasDoCount = false;
        this.doCount_ = "";
        return this;
    }

    /**
     * hasIsOver is the only way to tell an explicit false from absence, since this getter returns
     * false in both cases.
     */
    public final boolean getIsOver()
    {
        return this.isOver_;
    }

    public final boolean hasIsOver()
    {
        return this.hasIsOver;
    }

    /**
     * Setting false still raises the flag, so writeTo emits field 23 with value false.
     */
    public final VoteActivityDetailsProto.VoteActivityDetails setIsOver(boolean value)
    {
        this.hasIsOver = true;
        this.isOver_ = value;
        return this;
    }

    public final VoteActivityDetailsProto.VoteActivityDetails clearIsOver()
    {
        this.hasIsOver = false;
        this.isOver_ = false;
        return this;
    }

    /**
     * Resets every field through its own clear method, then marks the cached size unknown so the
     * next getCachedSize recomputes it. After this, a reused instance can take another mergeFrom
     * without old list elements being carried over.
     */
    public final VoteActivityDetailsProto.VoteActivityDetails clear()
    {
        clearId();
        clearActivityId();
        clearType();
        clearTitle();
        clearActivityDescription();
        clearSummary();
        clearImage();
        clearAspectRatio();
        clearAppDetails();
        clearContentType();
        clearVoteDetailsOptions();
        clearAdImage();
        clearAdLinkType();
        clearAdLink();
        clearBgColor();
        clearEndTime();
        clearShareLink();
        clearShareDescription();
        clearShareCount();
        clearIsDO();
        clearRevCount();
        clearDoCount();
        clearIsOver();
        this.cachedSize = -1;
        return this;
    }

    /**
     * Valid only when field 1 is present and every AppDetails element reports isInitialized. The
     * loop returns true once the iterator runs out and false on the first element that fails;
     * VoteDetailsOptions elements are not checked. For example, id set with an empty list gives
     * true, and id set with two elements where the second fails gives false.
     */
    public final boolean isInitialized()
    {
        if (!this.hasId)
            return false;
        Iterator<AppDetailsProto.AppDetails> appDetailsIterator = getAppDetailsList().iterator();
        AppDetailsProto.AppDetails appDetails;
        do
        {
            if (!appDetailsIterator.hasNext())
                return true;
            appDetails = appDetailsIterator.next();
        }
        while (appDetails.isInitialized());
        return false;
    }

    /**
     * Emits present fields in ascending field-number order, each as a tag followed by its payload;
     * absent scalars add nothing. Each list element becomes a separate field-9 or field-11 entry
     * in list order, so a later parse appends them back in that order. isInitialized is not
     * checked, so a message without field 1 is still written.
     */
    @Override
    public final void writeTo(CodedOutputStreamMicro output)
            throws IOException
    {
        if (hasId())
            output.writeInt32(1, getId());
        if (hasActivityId())
            output.writeString(2, getActivityId());
        if (hasType())
            output.writeInt32(3, getType());
        if (hasTitle())
            output.writeString(4, getTitle());
        if (hasActivityDescription())
            output.writeString(5, getActivityDescription());
        if (hasSummary())
            output.writeString(6, getSummary());
        if (hasImage())
            output.writeString(7, getImage());
        if (hasAspectRatio())
            output.writeString(8, getAspectRatio());
        // No presence check is needed here: an empty list writes nothing.
        Iterator<AppDetailsProto.AppDetails> appDetailsIterator = getAppDetailsList().iterator();
        while (appDetailsIterator.hasNext())
            output.writeMessage(9, appDetailsIterator.next());
        if (hasContentType())
            output.writeInt32(10, getContentType());
        // Option elements come after field 10, which keeps the ascending field-number order.
        Iterator<VoteActivityDetailsProto.VoteActivityDetails.VoteDetailsOptions> optionsIterator = getVoteDetailsOptionsList().iterator();
        while (optionsIterator.hasNext())
            output.writeMessage(11, optionsIterator.next());
        if (hasAdImage())
            output.writeString(12, getAdImage());
        if (hasAdLinkType())
            output.writeInt32(13, getAdLinkType());
        if (hasAdLink())
            output.writeString(14, getAdLink());
        if (hasBgColor())
            output.writeString(15, getBgColor());
        if (hasEndTime())
            output.writeString(16, getEndTime());
        if (hasShareLink())
            output.writeString(17, getShareLink());
        if (hasShareDescription())
            output.writeString(18, getShareDescription());
        if (hasShareCount())
            output.writeString(19, getShareCount());
        if (hasIsDO())
            output.writeInt32(20, getIsDO());
        if (hasRevCount())
            output.writeString(21, getRevCount());
        if (hasDoCount())
            output.writeString(22, getDoCount());
        if (hasIsOver())
            output.writeBool(23, getIsOver());
    }

    /**
     * Computes the size only when none is cached. Because setters leave the cache alone, a value
     * cached before a change is returned unchanged.
     */
    @Override
    public final int getCachedSize()
    {
        if (this.cachedSize < 0)
            getSerializedSize();
        return this.cachedSize;
    }

    /**
     * Must count exactly the fields writeTo writes, in the same presence cases, or recorded
     * lengths will not match the output bytes. Each term counts tag plus payload. For example,
     * computeInt32Size(1, 150) is one tag byte plus two varint bytes, 3 in all.
     * computeStringSize(2, "abc") is one tag byte, one length byte and three UTF-8 bytes, 5 in
     * all.
     */
    @Override
    public final int getSerializedSize()
    {
        int i = 0;
        if (hasId())
            i = 0 + CodedOutputStreamMicro.computeInt32Size(1, getId());
        if (hasActivityId())
            i += CodedOutputStreamMicro.computeStringSize(2, getActivityId());
        if (hasType())
            i += CodedOutputStreamMicro.computeInt32Size(3, getType());
        if (hasTitle())
            i += CodedOutputStreamMicro.computeStringSize(4, getTitle());
        if (hasActivityDescription())
            i += CodedOutputStreamMicro.computeStringSize(5, getActivityDescription());
        if (hasSummary())
            i += CodedOutputStreamMicro.computeStringSize(6, getSummary());
        if (hasImage())
            i += CodedOutputStreamMicro.computeStringSize(7, getImage());
        // Moving the total from i to j changes nothing; both only hold the running total.
        int j = i;
        if (hasAspectRatio())
            j = i + CodedOutputStreamMicro.computeStringSize(8, getAspectRatio());
        Iterator<AppDetailsProto.AppDetails> appDetailsIterator = getAppDetailsList().iterator();
        // Each element costs its tag, a length prefix and that element's own serialized size.
        while (appDetailsIterator.hasNext())
            j += CodedOutputStreamMicro.computeMessageSize(9, appDetailsIterator.next());
        if (hasContentType())
            j += CodedOutputStreamMicro.computeInt32Size(10, getContentType());
        Iterator<VoteActivityDetailsProto.VoteActivityDetails.VoteDetailsOptions> optionsIterator = getVoteDetailsOptionsList().iterator();
        while (optionsIterator.hasNext())
            j += CodedOutputStreamMicro.computeMessageSize(11, optionsIterator.next());
        if (hasAdImage())
            j += CodedOutputStreamMicro.computeStringSize(12, getAdImage());
        if (hasAdLinkType())
            j += CodedOutputStreamMicro.computeInt32Size(13, getAdLinkType());
        if (hasAdLink())
            j += CodedOutputStreamMicro.computeStringSize(14, getAdLink());
        if (hasBgColor())
            j += CodedOutputStreamMicro.computeStringSize(15, getBgColor());
        // From field 16 up the tag value is 128 or more, so each tag takes two varint bytes
        // instead of one; field 16's length-delimited tag 130 is an example.
        if (hasEndTime())
            j += CodedOutputStreamMicro.computeStringSize(16, getEndTime());
        if (hasShareLink())
            j += CodedOutputStreamMicro.computeStringSize(17, getShareLink());
        if (hasShareDescription())
            j += CodedOutputStreamMicro.computeStringSize(18, getShareDescription());
        if (hasShareCount())
            j += CodedOutputStreamMicro.computeStringSize(19, getShareCount());
        if (hasIsDO())
            j += CodedOutputStreamMicro.computeInt32Size(20, getIsDO());
        if (hasRevCount())
            j += CodedOutputStreamMicro.computeStringSize(21, getRevCount());
        if (hasDoCount())
            j += CodedOutputStreamMicro.computeStringSize(22, getDoCount());
        if (hasIsOver())
        {
            getIsOver();
            // a bool field's size does not depend on its value
            j += CodedOutputStreamMicro.computeBoolSize(23);
        }
        // Stored so getCachedSize can answer without recounting.
        this.cachedSize = j;
        return j;
    }

    /**
     * Reads fields until the input reports tag 0, the end of data. Each tag is the field number
     * times 8 plus the wire type. So 8 is field 1 as a varint (1*8+0), 18 is field 2
     * length-delimited (2*8+2), and 184 is field 23 as a varint (23*8+0). A later occurrence of a
     * scalar overwrites the earlier one; list entries are appended to what is already there.
     */
    @Override
    public final VoteActivityDetailsProto.VoteActivityDetails mergeFrom(CodedInputStreamMicro input)
        {
            while (true)
            {
                int i = input.readTag();
                switch (i)
                {
                // Tag 0 means no more input, which ends this message.
                case 0:
                    return this;
                case 8:
                    setId(input.readInt32());
                    break;
                case 18:
                    setActivityId(input.readString());
                    break;
                case 24:
                    setType(input.readInt32());
                    break;
                case 34:
                    setTitle(input.readString());
                    break;
                case 42:
                    setActivityDescription(input.readString());
                    break;
                case 50:
                    setSummary(input.readString());
                    break;
                case 58:
                    setImage(input.readString());
                    break;
                case 66:
                    setAspectRatio(input.readString());
                    break;
                // Each occurrence is parsed into a new element and appended, so repeated entries
                // keep their wire order.
                case 74:
                {
                    AppDetailsProto.AppDetails appDetails = new AppDetailsProto.AppDetails();
                    input.readMessage(appDetails);
                    addAppDetails(appDetails);
                    break;
                }
                case 80:
                    setContentType(input.readInt32());
                    break;
                case 90:
                {
                    // Option entries are handled like AppDetails: a fresh nested message is read
                    // from the length-delimited payload and then appended.
                    VoteActivityDetailsProto.VoteActivityDetails.VoteDetailsOptions options = new VoteActivityDetailsProto.VoteActivityDetails.VoteDetailsOptions();
                    input.readMessage(options);
                    addVoteDetailsOptions(options);
                    break;
                }
                case 98:
                    setAdImage(input.readString());
                    break;
                case 104:
                    setAdLinkType(input.readInt32());
                    break;
                case 114:
                    setAdLink(input.readString());
                    break;
                case 122:
                    setBgColor(input.readString());
                    break;
                case 130:
                    setEndTime(input.readString());
                    break;
                case 138:
                    setShareLink(input.readString());
                    break;
                case 146:
                    setShareDescription(input.readString());
                    break;
                case 154:
                    setShareCount(input.readString());
                    break;
                case 160:
                    setIsDO(input.readInt32());
                    break;
                case 170:
                    setRevCount(input.readString());
                    break;
                case 178:
                    setDoCount(input.readString());
                    break;
                case 184:
                    setIsOver(input.readBool());
                    break;
                // Unrecognised tags go to parseUnknownField, including a known field number with a
                // different wire type, such as field 1 with wire type 2 as tag 10. A false result
                // ends parsing and returns what was read so far.
                default:
                    if (!parseUnknownField(input, i))
                        return this;
                    break;
                }
            }
        }

    /**
     * Parses into a fresh instance so no earlier state is merged in. The cast is needed because
     * the byte-array mergeFrom inherited from MessageMicro returns the base type.
     */
    public static VoteActivityDetailsProto.VoteActivityDetails parseFrom(byte[] data)
    {
        return (VoteActivityDetailsProto.VoteActivityDetails) new VoteActivityDetailsProto.VoteActivityDetails().mergeFrom(data);
    }

    /**
     * Uses a fresh instance, as above; the stream is left wherever this message's parse loop
     * stopped.
     */
    public static VoteActivityDetailsProto.VoteActivityDetails parseFrom(CodedInputStreamMicro input)
    {
        return new VoteActivityDetailsProto.VoteActivityDetails().mergeFrom(input);
    }

/**
 * Option entry carried in field 11 of the outer message: a string key, an int32 value and a string
 * count, all optional. As a static nested class it can be created without an outer instance, which
 * is how the outer mergeFrom builds each element.
 */
public static final class VoteDetailsOptions extends MessageMicro
{
    public static final int OPTIONCOUNT_FIELD_NUMBER = 3;
    public static final int OPTIONKEY_FIELD_NUMBER = 1;
    public static final int OPTIONVALUE_FIELD_NUMBER = 2;
    private boolean hasOptionCount;
    private boolean hasOptionKey;
    private boolean hasOptionValue;
    private String optionKey_ = "";
    private int optionValue_ = 0;
    private String optionCount_ = "";
    /**
     * Follows the same cache rules as the outer cachedSize: -1 until computed, and reset only by
     * clear().
     */
    private int cachedSize = -1;

    public final String getOptionKey()
    {
        return this.optionKey_;
    }

    public final boolean hasOptionKey()
    {
        return this.hasOptionKey;
    }

    public final VoteActivityDetailsProto.VoteActivityDetails.VoteDetailsOptions setOptionKey(String value)
    {
        this.hasOptionKey = true;
        this.optionKey_ = value;
        return this;
    }

    public final VoteActivityDetailsProto.VoteActivityDetails.VoteDetailsOptions clearOptionKey()
    {
        this.hasOptionKey = false;
        this.optionKey_ = "";
        return this;
    }

    public final int getOptionValue()
    {
        return this.optionValue_;
    }

    public final boolean hasOptionValue()
    {
        return this.hasOptionValue;
    }

    public final VoteActivityDetailsProto.VoteActivityDetails.VoteDetailsOptions setOptionValue(int value)
    {
        this.hasOptionValue = true;
        this.optionValue_ = value;
        return this;
    }

    public final VoteActivityDetailsProto.VoteActivityDetails.VoteDetailsOptions clearOptionValue()
    {
        this.hasOptionValue = false;
        this.optionValue_ = 0;
        return this;
    }

    public final String getOptionCount()
    {
        return this.optionCount_;
    }

    public final boolean hasOptionCount()
    {
        return this.hasOptionCount;
    }

    public final VoteActivityDetailsProto.VoteActivityDetails.VoteDetailsOptions setOptionCount(String value)
    {
        this.hasOptionCount = true;
        this.optionCount_ = value;
        return this;
    }

    public final VoteActivityDetailsProto.VoteActivityDetails.VoteDetailsOptions clearOptionCount()
    {
        this.hasOptionCount = false;
        this.optionCount_ = "";
        return this;
    }

    /**
     * Resets the three fields and invalidates the cached size, so a reused instance is measured
     * again.
     */
    public final VoteActivityDetailsProto.VoteActivityDetails.VoteDetailsOptions clear()
    {
        clearOptionKey();
        clearOptionValue();
        clearOptionCount();
        this.cachedSize = -1;
        return this;
    }

    /**
     * No field is required, so any instance counts as initialized, even an empty one; the outer
     * isInitialized does not call this.
     */
    public final boolean isInitialized()
    {
        return true;
    }

    /**
     * Writes fields 1 to 3 in order, skipping absent ones, so an empty instance writes zero bytes.
     */
    @Override
    public final void writeTo(CodedOutputStreamMicro output)
            throws IOException
    {
        if (hasOptionKey())
            output.writeString(1, getOptionKey());
        if (hasOptionValue())
            output.writeInt32(2, getOptionValue());
        if (hasOptionCount())
            output.writeString(3, getOptionCount());
    }

    @Override
    public final int getCachedSize()
    {
        if (this.cachedSize < 0)
            getSerializedSize();
        return this.cachedSize;
    }

    /**
     * Mirrors writeTo. For example, key "ab" with value 5 and no count gives 1+1+2 bytes for field
     * 1 plus 1+1 for field 2, so 6 bytes.
     */
    @Override
    public final int getSerializedSize()
    {
        int i = 0;
        if (hasOptionKey())
            i = 0 + CodedOutputStreamMicro.computeStringSize(1, getOptionKey());
        if (hasOptionValue())
            i += CodedOutputStreamMicro.computeInt32Size(2, getOptionValue());
        if (hasOptionCount())
            i += CodedOutputStreamMicro.computeStringSize(3, getOptionCount());
        this.cachedSize = i;
        return i;
    }

    /**
     * Tags 10, 16 and 26 are fields 1 (length-delimited), 2 (varint) and 3 (length-delimited). Tag
     * 0 or a false result from parseUnknownField ends the loop.
     */
    @Override
    public final VoteActivityDetailsProto.VoteActivityDetails.VoteDetailsOptions mergeFrom(CodedInputStreamMicro input)
        {
            while (true)
            {
                int i = input.readTag();
                switch (i)
                {
                case 0:
                    return this;
                case 10:
                    setOptionKey(input.readString());
                    break;
                case 16:
                    setOptionValue(input.readInt32());
                    break;
                case 26:
                    setOptionCount(input.readString());
                    break;
                default:
                    if (!parseUnknownField(input, i))
                        return this;
                    break;
                }
            }
        }

    /**
     * Declared as instance methods, so a receiver is needed, but its state is ignored: the result
     * is always a new instance.
     */
    public final VoteActivityDetailsProto.VoteActivityDetails.VoteDetailsOptions parseFrom(byte[] data)
    {
        return (VoteActivityDetailsProto.VoteActivityDetails.VoteDetailsOptions) new VoteActivityDetailsProto.VoteActivityDetails.VoteDetailsOptions().mergeFrom(data);
    }

    /**
     * The stream form works the same way: it ignores the receiver and fills a new instance from
     * the stream's current position.
     */
    public final VoteActivityDetailsProto.VoteActivityDetails.VoteDetailsOptions parseFrom(CodedInputStreamMicro input)
    {
        return new VoteActivityDetailsProto.VoteActivityDetails.VoteDetailsOptions().mergeFrom(input);
    }
}
}
}
