package me.beldavia.protobuf;

import com.google.a.a.a_2;
import com.google.a.a.b_2;
import com.google.a.a.e;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Message with an optional title (field 1) and a repeated list of TopicDetailsAppDetails (field
 * 2).
 */
public final class TopicDetailsRelatedProto$TopicDetailsRelated$TopicDetailsItemRelated extends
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

	public final TopicDetailsRelatedProto$TopicDetailsRelated$TopicDetailsItemRelated setTitle(String title)
	{
		this.hasTitle = true;
		this.title_ = title;
		return this;
	}

	public final TopicDetailsRelatedProto$TopicDetailsRelated$TopicDetailsItemRelated clearTitle()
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
	 * Starts as the shared immutable empty list; addTopicAppDetails swaps in an ArrayList before
	 * the first add.
	 */
	private List<TopicDetailsRelatedProto$TopicDetailsRelated$TopicDetailsAppDetails> topicAppDetails_ = Collections.emptyList();

	/**
	 * Returns the backing list itself, not a copy.
	 */
	public final List<TopicDetailsRelatedProto$TopicDetailsRelated$TopicDetailsAppDetails> getTopicAppDetailsList()
	{
		return this.topicAppDetails_;
	}

	public final int getTopicAppDetailsCount()
	{
		return this.topicAppDetails_.size();
	}

	public final TopicDetailsRelatedProto$TopicDetailsRelated$TopicDetailsAppDetails getTopicAppDetails(int index)
	{
		return this.topicAppDetails_.get(index);
	}

	/**
	 * Replaces and never appends; index must point at an existing element.
	 */
	public final TopicDetailsRelatedProto$TopicDetailsRelated$TopicDetailsItemRelated setTopicAppDetails(int index,
			TopicDetailsRelatedProto$TopicDetailsRelated$TopicDetailsAppDetails value)
	{
		if (value == null)
		{
			throw new NullPointerException();
		}
		this.topicAppDetails_.set(index, value);
		return this;
	}

	public final TopicDetailsRelatedProto$TopicDetailsRelated$TopicDetailsItemRelated addTopicAppDetails(
			TopicDetailsRelatedProto$TopicDetailsRelated$TopicDetailsAppDetails value)
	{
		if (value == null)
		{
			throw new NullPointerException();
		}
		// Collections.emptyList() rejects add, so any empty list is first replaced by a fresh
		// ArrayList.
		if (this.topicAppDetails_.isEmpty())
		{
			this.topicAppDetails_ = new ArrayList<>();
		}
		this.topicAppDetails_.add(value);
		return this;
	}

	public final TopicDetailsRelatedProto$TopicDetailsRelated$TopicDetailsItemRelated clearTopicAppDetails()
	{
		// Drops the list reference instead of emptying it, so a list handed out earlier by the
		// getter keeps its elements.
		this.topicAppDetails_ = Collections.emptyList();
		return this;
	}

	public final TopicDetailsRelatedProto$TopicDetailsRelated$TopicDetailsItemRelated clear()
	{
		clearTitle();
		clearTopicAppDetails();
		this.cachedSize = -1;
		return this;
	}

	/**
	 * True for an empty list; false as soon as one element fails.
	 */
	public final boolean isInitialized()
	{
		for (TopicDetailsRelatedProto$TopicDetailsRelated$TopicDetailsAppDetails element : getTopicAppDetailsList())
		{
			if (!element.isInitialized())
			{
				return false;
			}
		}
		return true;
	}

	@Override
	public final void writeTo(b_2 output)
			throws IOException
	{
		if (hasTitle())
		{
			output.a(1, getTitle());
		}
		// Each element is written as its own field-2 record, in list order.
		for (TopicDetailsRelatedProto$TopicDetailsRelated$TopicDetailsAppDetails element : getTopicAppDetailsList())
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

	@Override
	public final int getSerializedSize()
	{
		int size = 0;
		if (hasTitle())
		{
			size += b_2.b(1, getTitle());
		}
		// Must count the same fields under the same conditions as writeTo, or the written length
		// will not match.
		for (TopicDetailsRelatedProto$TopicDetailsRelated$TopicDetailsAppDetails element : getTopicAppDetailsList())
		{
			size += b_2.b(2, element);
		}
		this.cachedSize = size;
		return size;
	}

	@Override
	public final TopicDetailsRelatedProto$TopicDetailsRelated$TopicDetailsItemRelated mergeFrom(
			a_2 input)
	{
		while (true)
		{
			int tag = input.a();
			switch (tag)
			{
			case 0:
				// end of input
				return this;
			// Listing default first does not change matching: only tags with no case of their own
			// land here.
			default:
				if (!parseUnknownField(input, tag))
				{
					return this;
				}
				break;
			// Tag 10 = (1 << 3) | 2: field 1 as a length-delimited string.
			case 10:
				setTitle(input.f());
				break;
			case 18:
				TopicDetailsRelatedProto$TopicDetailsRelated$TopicDetailsAppDetails localTopicDetailsAppDetails = new TopicDetailsRelatedProto$TopicDetailsRelated$TopicDetailsAppDetails();
				input.a(localTopicDetailsAppDetails);
				// Each tag-18 record appends, so a list of three entries arrives as three field-2
				// records.
				addTopicAppDetails(localTopicDetailsAppDetails);
				break;
			}
		}
	}

	public final TopicDetailsRelatedProto$TopicDetailsRelated$TopicDetailsItemRelated parseFrom(byte[] data)
	{
		return (TopicDetailsRelatedProto$TopicDetailsRelated$TopicDetailsItemRelated) new TopicDetailsRelatedProto$TopicDetailsRelated$TopicDetailsItemRelated()
				.mergeFrom(data);
	}

	public final TopicDetailsRelatedProto$TopicDetailsRelated$TopicDetailsItemRelated parseFrom(
			a_2 input)
	{
		return new TopicDetailsRelatedProto$TopicDetailsRelated$TopicDetailsItemRelated().mergeFrom(input);
	}

}
