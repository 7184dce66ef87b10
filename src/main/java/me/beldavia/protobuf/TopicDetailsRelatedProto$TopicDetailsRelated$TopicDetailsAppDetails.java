package me.beldavia.protobuf;

import com.google.a.a.a_2;
import com.google.a.a.b_2;
import com.google.a.a.e;

import java.io.IOException;

/**
 * Message with an optional isNew (field 1) and an optional nested app (field 2). Each has a
 * has-flag, so an unset field can be told apart from one set to its default.
 */
public final class TopicDetailsRelatedProto$TopicDetailsRelated$TopicDetailsAppDetails extends
		e
{

	public static final int ISNEW_FIELD_NUMBER = 1;
	public static final int APP_FIELD_NUMBER = 2;
	/**
	 * -1 means no size has been computed since construction or clear().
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

	public final TopicDetailsRelatedProto$TopicDetailsRelated$TopicDetailsAppDetails setIsNew(boolean isNew)
	{
		hasIsNew = true;
		isNew_ = isNew;
		return this;
	}

	public final TopicDetailsRelatedProto$TopicDetailsRelated$TopicDetailsAppDetails clearIsNew()
	{
		// Resets both the flag and the value, so hasIsNew() and getIsNew() are both false again.
		hasIsNew = false;
		isNew_ = false;
		return this;
	}

	// for APP_FIELD_NUMBER
	private boolean hasApp;
	private AppDetailsProto$AppDetails app_ = null;

	public final boolean hasApp()
	{
		return hasApp;
	}

	public final AppDetailsProto$AppDetails getApp()
	{
		return app_;
	}

	public final TopicDetailsRelatedProto$TopicDetailsRelated$TopicDetailsAppDetails setApp(AppDetailsProto$AppDetails app)
	{
		if (app == null)
		{
			throw new NullPointerException();
		}
		hasApp = true;
		app_ = app;
		return this;
	}

	public final TopicDetailsRelatedProto$TopicDetailsRelated$TopicDetailsAppDetails clearApp()
	{
		hasApp = false;
		app_ = null;
		return this;
	}

	public final TopicDetailsRelatedProto$TopicDetailsRelated$TopicDetailsAppDetails clear()
	{
		clearIsNew();
		clearApp();
		this.cachedSize = -1;
		return this;
	}

	/**
	 * An absent app counts as initialized; only a present one is checked.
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
			// Fills cachedSize as a side effect.
			getSerializedSize();
		}
		return cachedSize;
	}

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
	public final TopicDetailsRelatedProto$TopicDetailsRelated$TopicDetailsAppDetails mergeFrom(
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
			// Tag 8 = (1 << 3) | 0: field 1, varint wire type.
			case 8:
				setIsNew(input.e());
				break;
			// Tag 18 = (2 << 3) | 2: field 2, length-delimited.
			case 18:
				AppDetailsProto$AppDetails app = new AppDetailsProto$AppDetails();
				input.a(app);
				// A later field-2 record replaces the earlier app, so the last occurrence wins.
				setApp(app);
				break;
			default:
				// When parseUnknownField returns false, parsing stops and the fields read so far
				// are kept.
				if (!parseUnknownField(input, i))
				{
					return this;
				}
				break;
			}
		}

	}

	public final TopicDetailsRelatedProto$TopicDetailsRelated$TopicDetailsAppDetails parseFrom(
			byte[] bs)
	{
		return (TopicDetailsRelatedProto$TopicDetailsRelated$TopicDetailsAppDetails) new TopicDetailsRelatedProto$TopicDetailsRelated$TopicDetailsAppDetails()
				.mergeFrom(bs);
	}

	public final TopicDetailsRelatedProto$TopicDetailsRelated$TopicDetailsAppDetails parseFrom(
			a_2 input)
	{
		return new TopicDetailsRelatedProto$TopicDetailsRelated$TopicDetailsAppDetails().mergeFrom(input);
	}
}
