package me.beldavia.protobuf;

import com.google.a.a.a_2;
import com.google.a.a.b_2;
import com.google.a.a.e;

import java.io.IOException;

/**
 * Message with four optional fields, numbers 1 to 4. Each field has its own has-flag, so a value
 * set to the default is still written.
 */
public final class ImageDetailsProto$ImageDetails$Tag extends e
{
	public static final int TAGNAME_FIELD_NUMBER = 1;
	public static final int TAGTYPE_FIELD_NUMBER = 2;
	public static final int LINKTYPE_FIELD_NUMBER = 3;
	public static final int LINK_FIELD_NUMBER = 4;
	private boolean hasTagName;
	private String tagName_ = "";
	private boolean hasTagType;
	private int tagType_ = 0;
	private boolean hasLinkType;
	private int linkType_ = 0;
	private boolean hasLink;
	private String link_ = "";
	/**
	 * A value of -1 means no size has been computed yet. Only clear() and getSerializedSize()
	 * change it; setters leave it as it is.
	 */
	private int cachedSize = -1;

	public final String getTagName()
	{
		return this.tagName_;
	}

	public final boolean hasTagName()
	{
		return this.hasTagName;
	}

	public final ImageDetailsProto$ImageDetails$Tag setTagName(String value)
	{
		this.hasTagName = true;
		this.tagName_ = value;
		return this;
	}

	public final ImageDetailsProto$ImageDetails$Tag clearTagName()
	{
		this.hasTagName = false;
		this.tagName_ = "";
		return this;
	}

	public final int getTagType()
	{
		return this.tagType_;
	}

	public final boolean hasTagType()
	{
		return this.hasTagType;
	}

	public final ImageDetailsProto$ImageDetails$Tag setTagType(int value)
	{
		this.hasTagType = true;
		this.tagType_ = value;
		return this;
	}

	public final ImageDetailsProto$ImageDetails$Tag clearTagType()
	{
		this.hasTagType = false;
		this.tagType_ = 0;
		return this;
	}

	public final int getLinkType()
	{
		return this.linkType_;
	}

	public final boolean hasLinkType()
	{
		return this.hasLinkType;
	}

	public final ImageDetailsProto$ImageDetails$Tag setLinkType(int value)
	{
		this.hasLinkType = true;
		this.linkType_ = value;
		return this;
	}

	public final ImageDetailsProto$ImageDetails$Tag clearLinkType()
	{
		this.hasLinkType = false;
		this.linkType_ = 0;
		return this;
	}

	public final String getLink()
	{
		return this.link_;
	}

	public final boolean hasLink()
	{
		return this.hasLink;
	}

	public final ImageDetailsProto$ImageDetails$Tag setLink(String value)
	{
		this.hasLink = true;
		this.link_ = value;
		return this;
	}

	public final ImageDetailsProto$ImageDetails$Tag clearLink()
	{
		this.hasLink = false;
		this.link_ = "";
		return this;
	}

	public final ImageDetailsProto$ImageDetails$Tag clear()
	{
		clearTagName();
		clearTagType();
		clearLinkType();
		clearLink();
		this.cachedSize = -1;
		return this;
	}

	/**
	 * No field is required, so any Tag counts as initialized, even an empty one.
	 */
	public final boolean isInitialized()
	{
		return true;
	}

	@Override
	public final void writeTo(b_2 output)
			throws IOException
	{
		// Only fields whose has-flag is set are written, in field-number order. getSerializedSize
		// must test the same flags, or the counted size will not match the bytes written.
		if (hasTagName())
		{
			output.a(1, getTagName());
		}
		if (hasTagType())
		{
			output.a(2, getTagType());
		}
		if (hasLinkType())
		{
			output.a(3, getLinkType());
		}
		if (hasLink())
		{
			output.a(4, getLink());
		}
	}

	@Override
	public final int getCachedSize()
	{
		// A negative value means the size has not been computed, so it is counted on first use.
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
		if (hasTagName())
		{
			size += b_2.b(1, getTagName());
		}
		if (hasTagType())
		{
			size += b_2.b(2, getTagType());
		}
		if (hasLinkType())
		{
			size += b_2.b(3, getLinkType());
		}
		if (hasLink())
		{
			size += b_2.b(4, getLink());
		}
		this.cachedSize = size;
		return size;
	}

	@Override
	public final ImageDetailsProto$ImageDetails$Tag mergeFrom(a_2 input)
	{
		// Reading merges into this instance. Fields absent from the input keep their values, and a
		// field that appears twice keeps the last value.
		while (true)
		{
			int tag = input.a();
			switch (tag)
			{
			// Tag 0 marks the end of the input.
			case 0:
				return this;
			// Case labels are wire tags: the field number shifted left 3, plus the wire type. 10 =
			// 1<<3|2 is field 1 length-delimited, and 16 = 2<<3|0 is field 2 varint.
			case 10:
				setTagName(input.f());
				break;
			case 16:
				setTagType(input.d());
				break;
			case 24:
				setLinkType(input.d());
				break;
			case 34:
				setLink(input.f());
				break;
			default:
				// When parseUnknownField returns false, reading stops and whatever was read so far
				// is kept.
				if (!parseUnknownField(input, tag))
					return this;
				break;
			}
		}
	}

	/**
	 * Builds a fresh Tag; this instance's fields are neither read nor changed.
	 */
	public final ImageDetailsProto$ImageDetails$Tag parseFrom(byte[] data)
	{
		return (ImageDetailsProto$ImageDetails$Tag) new ImageDetailsProto$ImageDetails$Tag().mergeFrom(data);
	}

	public final ImageDetailsProto$ImageDetails$Tag parseFrom(a_2 input)
	{
		return new ImageDetailsProto$ImageDetails$Tag().mergeFrom(input);
	}
}
