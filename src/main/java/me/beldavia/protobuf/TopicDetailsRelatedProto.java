/*
 * Defines a three-level message tree for topic details, using a protocol-buffer style encoding.
 * TopicDetailsRelated holds ten numbered fields, including one nested AppDetails message and a
 * repeated list of TopicDetailsItemRelated. Each TopicDetailsItemRelated holds a title and a
 * repeated list of TopicDetailsAppDetails, and each of those holds a new-flag and an AppDetails.
 * In every class, optional fields pair a value with a has-flag, and mergeFrom dispatches on tags
 * until it reads tag 0. writeTo emits only present fields in ascending field-number order, and
 * getSerializedSize sums the same fields and stores the total in cachedSize. Parsing, writing and
 * isInitialized all recurse into nested messages.
 */
package me.beldavia.protobuf;

import com.google.a.a.a_2;
import com.google.a.a.b_2;
import com.google.a.a.e;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holder class with no state of its own; the message types are nested inside it.
 */
public final class TopicDetailsRelatedProto
{
	/**
	 * The private constructor keeps the holder from being instantiated.
	 */
	private TopicDetailsRelatedProto()
	{
	}

/**
 * Top-level message of the tree, and the only class here with static parseFrom methods.
 */
public static final class TopicDetailsRelated extends e
{
	/*
	 * For pagesCount
	 */
	public static final int PAGESCOUNT_FIELD_NUMBER = 1;
	/**
	 * Each optional field keeps a has-flag beside its value, so "unset" and "set to the default"
	 * stay distinct: after setPagesCount(0), getPagesCount() is still 0 but hasPagesCount() turns
	 * true, and writeTo then emits field 1.
	 */
	private boolean hasPagesCount;
	private int pagesCount_ = 0;

	public final int getPagesCount()
	{
		return this.pagesCount_;
	}

	public final boolean hasPagesCount()
	{
		return this.hasPagesCount;
	}

	/**
	 * Setting the value also raises the has-flag; returning this lets calls chain.
	 */
	public final TopicDetailsRelatedProto.TopicDetailsRelated setPagesCount(int value)
	{
		this.hasPagesCount = true;
		this.pagesCount_ = value;
		return this;
	}

	/**
	 * Lowers the flag and restores the default, so writeTo and getSerializedSize skip the field
	 * again.
	 */
	public final TopicDetailsRelatedProto.TopicDetailsRelated clearPagesCount()
	{
		this.hasPagesCount = false;
		this.pagesCount_ = 0;
		return this;
	}

	/*
	 * for image
	 */
	public static final int IMAGE_FIELD_NUMBER = 2;
	private boolean hasImage;
	private String image_ = "";

	public final String getImage()
	{
		return this.image_;
	}

	public final boolean hasImage()
	{
		return this.hasImage;
	}

	public final TopicDetailsRelatedProto.TopicDetailsRelated setImage(String value)
	{
		this.hasImage = true;
		this.image_ = value;
		return this;
	}

	public final TopicDetailsRelatedProto.TopicDetailsRelated clearImage()
	{
		this.hasImage = false;
		this.image_ = "";
		return this;
	}

	/*
	 * For appDetails
	 */
	public static final int APPDETAILS_FIELD_NUMBER = 3;
	private boolean hasAppDetails;
	/**
	 * Stays null while unset, so callers should check hasAppDetails before using getAppDetails.
	 */
	private AppDetailsProto.AppDetails appDetails_ = null;

	public final boolean hasAppDetails()
	{
		return this.hasAppDetails;
	}

	public final AppDetailsProto.AppDetails getAppDetails()
	{
		return this.appDetails_;
	}

	/**
	 * The null check guarantees that hasAppDetails true implies a non-null value, which
	 * isInitialized, writeTo and getSerializedSize rely on when they call into it.
	 */
	public final TopicDetailsRelatedProto.TopicDetailsRelated setAppDetails(
			AppDetailsProto.AppDetails value)
	{
		if (value == null)
			throw new NullPointerException();
		this.hasAppDetails = true;
		this.appDetails_ = value;
		return this;
	}

	public final TopicDetailsRelatedProto.TopicDetailsRelated clearAppDetails()
	{
		this.hasAppDetails = false;
		this.appDetails_ = null;
		return this;
	}

	/*
	 * for comment
	 */
	public static final int COMMENT_FIELD_NUMBER = 4;
	private boolean hasComment;
	private String comment_ = "";

	public final String getComment()
	{
		return this.comment_;
	}

	public final boolean hasComment()
	{
		return this.hasComment;
	}

	public final TopicDetailsRelatedProto.TopicDetailsRelated setComment(String value)
	{
		this.hasComment = true;
		this.comment_ = value;
		return this;
	}

	public final TopicDetailsRelatedProto.TopicDetailsRelated clearComment()
	{
		this.hasComment = false;
		this.comment_ = "";
		return this;
	}

	/*
	 * for topicDetailsItem
	 */
	public static final int TOPICDETAILSITEM_FIELD_NUMBER = 5;
	/**
	 * The repeated field has no has-flag; its presence is just a non-zero size. It starts as the
	 * shared immutable empty list from Collections.
	 */
	private List<TopicDetailsRelatedProto.TopicDetailsRelated.TopicDetailsItemRelated> topicDetailsItem_ = Collections
			.emptyList();

	/**
	 * Returns the stored list itself rather than a copy.
	 */
	public final List<TopicDetailsRelatedProto.TopicDetailsRelated.TopicDetailsItemRelated> getTopicDetailsItemList()
	{
		return this.topicDetailsItem_;
	}

	public final int getTopicDetailsItemCount()
	{
		return this.topicDetailsItem_.size();
	}

	public final TopicDetailsRelatedProto.TopicDetailsRelated.TopicDetailsItemRelated getTopicDetailsItem(int index)
	{
		return this.topicDetailsItem_.get(index);
	}

	/**
	 * Replaces the element at an existing position, so index must lie in 0 to
	 * getTopicDetailsItemCount() - 1.
	 */
	public final TopicDetailsRelatedProto.TopicDetailsRelated setTopicDetailsItem(int index,
			TopicDetailsRelatedProto.TopicDetailsRelated.TopicDetailsItemRelated value)
	{
		if (value == null)
			throw new NullPointerException();
		this.topicDetailsItem_.set(index, value);
		return this;
	}

	public final TopicDetailsRelatedProto.TopicDetailsRelated addTopicDetailsItem(
			TopicDetailsRelatedProto.TopicDetailsRelated.TopicDetailsItemRelated value)
	{
		if (value == null)
			throw new NullPointerException();
		// The first add swaps the immutable empty list for a mutable ArrayList; later adds grow
		// that same list.
		if (this.topicDetailsItem_.isEmpty())
			this.topicDetailsItem_ = new ArrayList<>();
		this.topicDetailsItem_.add(value);
		return this;
	}

	/**
	 * Points the field at the shared empty list instead of emptying the old list, so a list
	 * obtained earlier from the getter keeps its elements.
	 */
	public final TopicDetailsRelatedProto.TopicDetailsRelated clearTopicDetailsItem()
	{
		this.topicDetailsItem_ = Collections.emptyList();
		return this;
	}

	/*
	 * for topicId
	 */
	public static final int TOPICID_FIELD_NUMBER = 6;
	private boolean hasTopicId;
	private int topicId_ = 0;

	public final int getTopicId()
	{
		return this.topicId_;
	}

	public final boolean hasTopicId()
	{
		return this.hasTopicId;
	}

	public final TopicDetailsRelatedProto.TopicDetailsRelated setTopicId(int value)
	{
		this.hasTopicId = true;
		this.topicId_ = value;
		return this;
	}

	public final TopicDetailsRelatedProto.TopicDetailsRelated clearTopicId()
	{
		this.hasTopicId = false;
		this.topicId_ = 0;
		return this;
	}

	/*
	 * for topicName
	 */
	public static final int TOPICNAME_FIELD_NUMBER = 7;
	private boolean hasTopicName;
	private String topicName_ = "";

	public final String getTopicName()
	{
		return this.topicName_;
	}

	public final boolean hasTopicName()
	{
		return this.hasTopicName;
	}

	public final TopicDetailsRelatedProto.TopicDetailsRelated setTopicName(String value)
	{
		this.hasTopicName = true;
		this.topicName_ = value;
		return this;
	}

	public final TopicDetailsRelatedProto.TopicDetailsRelated clearTopicName()
	{
		this.hasTopicName = false;
		this.topicName_ = "";
		return this;
	}

	/*
	 * for summary
	 */
	public static final int SUMMARY_FIELD_NUMBER = 8;
	private boolean hasSummary;
	private String summary_ = "";

	public final String getSummary()
	{
		return this.summary_;
	}

	public final boolean hasSummary()
	{
		return this.hasSummary;
	}

	public final TopicDetailsRelatedProto.TopicDetailsRelated setSummary(String value)
	{
		this.hasSummary = true;
		this.summary_ = value;
		return this;
	}

	public final TopicDetailsRelatedProto.TopicDetailsRelated clearSummary()
	{
		this.hasSummary = false;
		this.summary_ = "";
		return this;
	}

	/*
	 * for total
	 */
	public static final int TOTAL_FIELD_NUMBER = 9;
	private boolean hasTotal;
	private int total_ = 0;

	public final int getTotal()
	{
		return this.total_;
	}

	public final boolean hasTotal()
	{
		return this.hasTotal;
	}

	public final TopicDetailsRelatedProto.TopicDetailsRelated setTotal(int value)
	{
		this.hasTotal = true;
		this.total_ = value;
		return this;
	}

	public final TopicDetailsRelatedProto.TopicDetailsRelated clearTotal()
	{
		this.hasTotal = false;
		this.total_ = 0;
		return this;
	}

	/*
	 * for releaseTime
	 */
	public static final int RELEASETIME_FIELD_NUMBER = 10;
	private boolean hasReleaseTime;
	private String releaseTime_ = "";

	public final String getReleaseTime()
	{
		return this.releaseTime_;
	}

	public final boolean hasReleaseTime()
	{
		return this.hasReleaseTime;
	}

	public final TopicDetailsRelatedProto.TopicDetailsRelated setReleaseTime(String value)
	{
		this.hasReleaseTime = true;
		this.releaseTime_ = value;
		return this;
	}

	public final TopicDetailsRelatedProto.TopicDetailsRelated clearReleaseTime()
	{
		this.hasReleaseTime = false;
		this.releaseTime_ = "";
		return this;
	}

	/**
	 * Resets all ten fields to their defaults and unset state, then invalidates the cached size.
	 */
	public final TopicDetailsRelatedProto.TopicDetailsRelated clear()
	{
		clearPagesCount();
		clearImage();
		clearAppDetails();
		clearComment();
		clearTopicDetailsItem();
		clearTopicId();
		clearTopicName();
		clearSummary();
		clearTotal();
		clearReleaseTime();
		// -1 marks the size as not yet computed, so the next getCachedSize recomputes it.
		this.cachedSize = -1;
		return this;
	}

	/**
	 * This message has no required fields of its own, so it fails only if the present appDetails
	 * or some list element reports itself uninitialized.
	 */
	public final boolean isInitialized()
	{
		if ((hasAppDetails()) && (!getAppDetails().isInitialized()))
			return false;
		for (TopicDetailsRelatedProto.TopicDetailsRelated.TopicDetailsItemRelated element : getTopicDetailsItemList())
			if (!element.isInitialized())
				return false;
		return true;
	}

	/**
	 * Fields go out in ascending field-number order and absent ones are skipped. Each list element
	 * is written separately under field number 5, so three items produce three field-5 entries.
	 */
	@Override
	public final void writeTo(b_2 output)
			throws IOException
	{
		if (hasPagesCount())
			output.a(1, getPagesCount());
		if (hasImage())
			output.a(2, getImage());
		if (hasAppDetails())
			output.a(3, getAppDetails());
		if (hasComment())
			output.a(4, getComment());
		for (TopicDetailsRelatedProto.TopicDetailsRelated.TopicDetailsItemRelated element : getTopicDetailsItemList())
			output.a(5, element);
		if (hasTopicId())
			output.a(6, getTopicId());
		if (hasTopicName())
			output.a(7, getTopicName());
		if (hasSummary())
			output.a(8, getSummary());
		if (hasTotal())
			output.a(9, getTotal());
		if (hasReleaseTime())
			output.a(10, getReleaseTime());
	}

	/**
	 * Holds the last result of getSerializedSize; -1 means none yet. Only clear() resets it, and
	 * the setters leave it unchanged.
	 */
	private int cachedSize = -1;

	/**
	 * Computes the size lazily, the first time it is asked for, through getSerializedSize, which
	 * stores the result in cachedSize.
	 */
	@Override
	public final int getCachedSize()
	{
		if (this.cachedSize < 0)
			getSerializedSize();
		return this.cachedSize;
	}

	/**
	 * Must cover exactly the fields and order that writeTo emits. For example, with only
	 * pagesCount and two items present, size = b_2.b(1, pagesCount) + b_2.b(5, item0) + b_2.b(5,
	 * item1).
	 */
	@Override
	public final int getSerializedSize()
	{
		int size = 0;
		if (hasPagesCount())
			size += b_2.b(1, getPagesCount());
		if (hasImage())
			size += b_2.b(2, getImage());
		if (hasAppDetails())
			size += b_2.b(3, getAppDetails());
		if (hasComment())
			size += b_2.b(4, getComment());
		for (TopicDetailsRelatedProto.TopicDetailsRelated.TopicDetailsItemRelated element : getTopicDetailsItemList())
			size += b_2.b(5, element);
		if (hasTopicId())
			size += b_2.b(6, getTopicId());
		if (hasTopicName())
			size += b_2.b(7, getTopicName());
		if (hasSummary())
			size += b_2.b(8, getSummary());
		if (hasTotal())
			size += b_2.b(9, getTotal());
		if (hasReleaseTime())
			size += b_2.b(10, getReleaseTime());
		this.cachedSize = size;
		return size;
	}

	/**
	 * Reads tag/value pairs into this instance until tag 0. Repeated singular fields overwrite
	 * through their setters, each field-5 entry appends, and fields missing from the input keep
	 * their earlier values.
	 */
	@Override
	public final TopicDetailsRelatedProto.TopicDetailsRelated mergeFrom(
			a_2 input)
	{
		while (true)
		{
			int tag = input.a();
			// Each tag is field number * 8 plus a wire-type code (0 for varints, 2 for
			// length-delimited data), so 8 = 1*8+0, 26 = 3*8+2 and 82 = 10*8+2. The position of
			// default among the cases does not affect which case matches.
			switch (tag)
			{
			case 0:
				// end of input
				return this;
			// Tags not listed here go to the inherited parseUnknownField, and a false result ends
			// parsing with the fields read so far.
			default:
				if (!parseUnknownField(input, tag))
					return this;
				break;
			case 8:
				setPagesCount(input.d());
				break;
			case 18:
				setImage(input.f());
				break;
			case 26:
				// A fresh AppDetails is filled from input and then stored, so a second field-3
				// entry replaces the first instead of merging into it.
				AppDetailsProto.AppDetails appDetails = new AppDetailsProto.AppDetails();
				input.a(appDetails);
				setAppDetails(appDetails);
				break;
			case 34:
				setComment(input.f());
				break;
			case 42:
				// Each field-5 entry is parsed into its own new item and appended, so list order
				// follows input order.
				TopicDetailsRelatedProto.TopicDetailsRelated.TopicDetailsItemRelated item = new TopicDetailsRelatedProto.TopicDetailsRelated.TopicDetailsItemRelated();
				input.a(item);
				addTopicDetailsItem(item);
				break;
			case 48:
				setTopicId(input.d());
				break;
			case 58:
				setTopicName(input.f());
				break;
			case 66:
				setSummary(input.f());
				break;
			case 72:
				setTotal(input.d());
				break;
			case 82:
				setReleaseTime(input.f());
				break;
			}
		}
	}

	/**
	 * Builds a fresh instance and fills it through the inherited mergeFrom(byte[]), casting the
	 * result back to this type.
	 */
	public static TopicDetailsRelatedProto.TopicDetailsRelated parseFrom(byte[] data)
	{
		return (TopicDetailsRelatedProto.TopicDetailsRelated) new TopicDetailsRelatedProto.TopicDetailsRelated().mergeFrom(data);
	}

	public static TopicDetailsRelatedProto.TopicDetailsRelated parseFrom(
			a_2 input)
	{
		return new TopicDetailsRelatedProto.TopicDetailsRelated().mergeFrom(input);
	}

/**
 * Nested message holding an optional isNew flag (field 1) and an optional AppDetails (field 2).
 */
public static final class TopicDetailsAppDetails extends
		e
{

	public static final int ISNEW_FIELD_NUMBER = 1;
	public static final int APP_FIELD_NUMBER = 2;
	/**
	 * -1 until getSerializedSize has run; clear() sets it back to -1.
	 */
	private int cachedSize = -1;
	private boolean hasIsNew;
	private boolean isNew_ = false;

	public final boolean getIsNew()
	{
		return isNew_;
	}

	public final boolean hasIsNew()
	{
		return hasIsNew;
	}

	public final TopicDetailsRelatedProto.TopicDetailsRelated.TopicDetailsAppDetails setIsNew(boolean isNew)
	{
		hasIsNew = true;
		isNew_ = isNew;
		return this;
	}

	public final TopicDetailsRelatedProto.TopicDetailsRelated.TopicDetailsAppDetails clearIsNew()
	{
		hasIsNew = false;
		isNew_ = false;
		return this;
	}

	// for APP_FIELD_NUMBER
	private boolean hasApp;
	private AppDetailsProto.AppDetails app_ = null;

	public final boolean hasApp()
	{
		return hasApp;
	}

	public final AppDetailsProto.AppDetails getApp()
	{
		return app_;
	}

	/**
	 * Rejects null, so a raised hasApp flag always comes with a non-null app_ for isInitialized
	 * and writeTo.
	 */
	public final TopicDetailsRelatedProto.TopicDetailsRelated.TopicDetailsAppDetails setApp(AppDetailsProto.AppDetails app)
	{
		if (app == null)
		{
			throw new NullPointerException();
		}
		hasApp = true;
		app_ = app;
		return this;
	}

	public final TopicDetailsRelatedProto.TopicDetailsRelated.TopicDetailsAppDetails clearApp()
	{
		hasApp = false;
		app_ = null;
		return this;
	}

	public final TopicDetailsRelatedProto.TopicDetailsRelated.TopicDetailsAppDetails clear()
	{
		clearIsNew();
		clearApp();
		this.cachedSize = -1;
		return this;
	}

	/**
	 * Valid unless a present app reports itself uninitialized.
	 */
	public final boolean isInitialized()
	{
		if ((hasApp()) && (!getApp().isInitialized()))
		{
			return false;
		}
		return true;
	}

	@Override
	public final void writeTo(b_2 output)
			throws IOException
	{
		if (hasIsNew())
		{
			output.a(1, getIsNew());
		}
		if (hasApp())
		{
			output.a(2, getApp());
		}
	}

	@Override
	public final int getCachedSize()
	{
		if (cachedSize < 0)
		{
			getSerializedSize();
		}
		return cachedSize;
	}

	/**
	 * The isNew term is computed from its field number alone, while app adds the size of the
	 * nested message under field 2; the total is stored in cachedSize.
	 */
	@Override
	public final int getSerializedSize()
	{
		int cacled = 0;
		if (hasIsNew())
		{
			cacled += b_2.b(1);
		}
		if (hasApp())
		{
			cacled += b_2.b(2, getApp());
		}
		cachedSize = cacled;
		return cachedSize;
	}

	@Override
	public final TopicDetailsRelatedProto.TopicDetailsRelated.TopicDetailsAppDetails mergeFrom(
			a_2 input)
	{
		while (true)
		{
			int i = input.a();
			switch (i)
			{
			case 0:
				// end of input
				return this;
			// Tag 8 is field 1 with wire type 0, and tag 18 is field 2 with wire type 2 (18 =
			// 2*8+2).
			case 8:
				setIsNew(input.e());
				break;
			case 18:
				// Parses into a new AppDetails, so a repeated field-2 entry replaces the previous
				// app.
				AppDetailsProto.AppDetails app = new AppDetailsProto.AppDetails();
				input.a(app);
				setApp(app);
				break;
			default:
				if (!parseUnknownField(input, i))
				{
					return this;
				}
				break;
			}
		}

	}

	/**
	 * Ignores the state of the receiver and returns a new instance filled from bs.
	 */
	public final TopicDetailsRelatedProto.TopicDetailsRelated.TopicDetailsAppDetails parseFrom(
			byte[] bs)
	{
		return (TopicDetailsRelatedProto.TopicDetailsRelated.TopicDetailsAppDetails) new TopicDetailsRelatedProto.TopicDetailsRelated.TopicDetailsAppDetails()
				.mergeFrom(bs);
	}

	public final TopicDetailsRelatedProto.TopicDetailsRelated.TopicDetailsAppDetails parseFrom(
			a_2 input)
	{
		return new TopicDetailsRelatedProto.TopicDetailsRelated.TopicDetailsAppDetails().mergeFrom(input);
	}
}

/**
 * Nested list element of TopicDetailsRelated: an optional title (field 1) and a repeated list of
 * TopicDetailsAppDetails (field 2).
 */
public static final class TopicDetailsItemRelated extends
		e
{
	/*
	 * for title
	 */
	public static final int TITLE_FIELD_NUMBER = 1;
	private boolean hasTitle;
	private String title_ = "";

	public final String getTitle()
	{
		return this.title_;
	}

	public final boolean hasTitle()
	{
		return this.hasTitle;
	}

	public final TopicDetailsRelatedProto.TopicDetailsRelated.TopicDetailsItemRelated setTitle(String title)
	{
		this.hasTitle = true;
		this.title_ = title;
		return this;
	}

	public final TopicDetailsRelatedProto.TopicDetailsRelated.TopicDetailsItemRelated clearTitle()
	{
		this.hasTitle = false;
		this.title_ = "";
		return this;
	}

	/*
	 * for topicAppDetails
	 */
	public static final int TOPICAPPDETAILS_FIELD_NUMBER = 2;
	/**
	 * Starts as the immutable empty list; addTopicAppDetails swaps in an ArrayList on first use.
	 */
	private List<TopicDetailsRelatedProto.TopicDetailsRelated.TopicDetailsAppDetails> topicAppDetails_ = Collections.emptyList();

	public final List<TopicDetailsRelatedProto.TopicDetailsRelated.TopicDetailsAppDetails> getTopicAppDetailsList()
	{
		return this.topicAppDetails_;
	}

	public final int getTopicAppDetailsCount()
	{
		return this.topicAppDetails_.size();
	}

	public final TopicDetailsRelatedProto.TopicDetailsRelated.TopicDetailsAppDetails getTopicAppDetails(int index)
	{
		return this.topicAppDetails_.get(index);
	}

	public final TopicDetailsRelatedProto.TopicDetailsRelated.TopicDetailsItemRelated setTopicAppDetails(int index,
			TopicDetailsRelatedProto.TopicDetailsRelated.TopicDetailsAppDetails value)
	{
		if (value == null)
		{
			throw new NullPointerException();
		}
		this.topicAppDetails_.set(index, value);
		return this;
	}

	public final TopicDetailsRelatedProto.TopicDetailsRelated.TopicDetailsItemRelated addTopicAppDetails(
			TopicDetailsRelatedProto.TopicDetailsRelated.TopicDetailsAppDetails value)
	{
		if (value == null)
		{
			throw new NullPointerException();
		}
		// Collections.emptyList rejects add, so the empty list is replaced before the first
		// element goes in.
		if (this.topicAppDetails_.isEmpty())
		{
			this.topicAppDetails_ = new ArrayList<>();
		}
		this.topicAppDetails_.add(value);
		return this;
	}

	public final TopicDetailsRelatedProto.TopicDetailsRelated.TopicDetailsItemRelated clearTopicAppDetails()
	{
		this.topicAppDetails_ = Collections.emptyList();
		return this;
	}

	public final TopicDetailsRelatedProto.TopicDetailsRelated.TopicDetailsItemRelated clear()
	{
		clearTitle();
		clearTopicAppDetails();
		this.cachedSize = -1;
		return this;
	}

	/**
	 * A title cannot make this invalid; only a list element that reports itself uninitialized can.
	 */
	public final boolean isInitialized()
	{
		for (TopicDetailsRelatedProto.TopicDetailsRelated.TopicDetailsAppDetails element : getTopicAppDetailsList())
		{
			if (!element.isInitialized())
			{
				return false;
			}
		}
		return true;
	}

	/**
	 * The title goes first, then each list element separately under field 2, matching the order in
	 * getSerializedSize.
	 */
	@Override
	public final void writeTo(b_2 output)
			throws IOException
	{
		if (hasTitle())
		{
			output.a(1, getTitle());
		}
		for (TopicDetailsRelatedProto.TopicDetailsRelated.TopicDetailsAppDetails element : getTopicAppDetailsList())
		{
			output.a(2, element);
		}
	}

	private int cachedSize = -1;

	@Override
	public final int getCachedSize()
	{
		if (this.cachedSize < 0)
		{
			getSerializedSize();
		}
		return this.cachedSize;
	}

	/**
	 * Must stay in step with writeTo. For example, a title plus two list elements gives b_2.b(1,
	 * title) + b_2.b(2, e0) + b_2.b(2, e1).
	 */
	@Override
	public final int getSerializedSize()
	{
		int size = 0;
		if (hasTitle())
		{
			size += b_2.b(1, getTitle());
		}
		for (TopicDetailsRelatedProto.TopicDetailsRelated.TopicDetailsAppDetails element : getTopicAppDetailsList())
		{
			size += b_2.b(2, element);
		}
		this.cachedSize = size;
		return size;
	}

	@Override
	public final TopicDetailsRelatedProto.TopicDetailsRelated.TopicDetailsItemRelated mergeFrom(
			a_2 input)
	{
		while (true)
		{
			int tag = input.a();
			// Tag 10 is field 1 as length-delimited data (1*8+2), and tag 18 is field 2 (2*8+2);
			// tag 0 stops the loop.
			switch (tag)
			{
			case 0:
				// end of input
				return this;
			default:
				if (!parseUnknownField(input, tag))
				{
					return this;
				}
				break;
			case 10:
				setTitle(input.f());
				break;
			case 18:
				// Each field-2 entry is parsed into its own new element and appended in input
				// order.
				TopicDetailsRelatedProto.TopicDetailsRelated.TopicDetailsAppDetails appDetails = new TopicDetailsRelatedProto.TopicDetailsRelated.TopicDetailsAppDetails();
				input.a(appDetails);
				addTopicAppDetails(appDetails);
				break;
			}
		}
	}

	/**
	 * Like the other parseFrom methods here, it builds a new instance rather than filling the
	 * receiver.
	 */
	public final TopicDetailsRelatedProto.TopicDetailsRelated.TopicDetailsItemRelated parseFrom(byte[] data)
	{
		return (TopicDetailsRelatedProto.TopicDetailsRelated.TopicDetailsItemRelated) new TopicDetailsRelatedProto.TopicDetailsRelated.TopicDetailsItemRelated()
				.mergeFrom(data);
	}

	public final TopicDetailsRelatedProto.TopicDetailsRelated.TopicDetailsItemRelated parseFrom(
			a_2 input)
	{
		return new TopicDetailsRelatedProto.TopicDetailsRelated.TopicDetailsItemRelated().mergeFrom(input);
	}

}
}
}
