package me.beldavia.protobuf;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;

/**
 * Message with three optional fields: key (1, string), value (2, int32) and count (3, string).
 * Each field has its own has-flag, so a field set to its default value is still written, and an
 * unset one is skipped.
 */
public final class VoteActivityDetailsProto$VoteActivityDetails$VoteDetailsOptions extends MessageMicro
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
     * -1 means the size has not been computed yet; only clear() and getSerializedSize() write this
     * field.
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

    public final VoteActivityDetailsProto$VoteActivityDetails$VoteDetailsOptions setOptionKey(String value)
    {
        // The flag is set even for "" or 0, so an explicitly set default still goes on the wire.
        this.hasOptionKey = true;
        this.optionKey_ = value;
        return this;
    }

    public final VoteActivityDetailsProto$VoteActivityDetails$VoteDetailsOptions clearOptionKey()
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

    public final VoteActivityDetailsProto$VoteActivityDetails$VoteDetailsOptions setOptionValue(int value)
    {
        this.hasOptionValue = true;
        this.optionValue_ = value;
        return this;
    }

    public final VoteActivityDetailsProto$VoteActivityDetails$VoteDetailsOptions clearOptionValue()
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

    public final VoteActivityDetailsProto$VoteActivityDetails$VoteDetailsOptions setOptionCount(String value)
    {
        this.hasOptionCount = true;
        this.optionCount_ = value;
        return this;
    }

    public final VoteActivityDetailsProto$VoteActivityDetails$VoteDetailsOptions clearOptionCount()
    {
        this.hasOptionCount = false;
        this.optionCount_ = "";
        return this;
    }

    public final VoteActivityDetailsProto$VoteActivityDetails$VoteDetailsOptions clear()
    {
        clearOptionKey();
        clearOptionValue();
        clearOptionCount();
        this.cachedSize = -1;
        return this;
    }

    /**
     * This message has no required fields, so it always reports itself complete.
     */
    public final boolean isInitialized()
    {
        return true;
    }

    @Override
    public final void writeTo(CodedOutputStreamMicro output)
            throws IOException
    {
        // Fields are written in ascending field number and only when flagged; getSerializedSize
        // must count exactly the same fields, or a length prefix computed from it will not match
        // the bytes written.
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
        // A size cached earlier is returned as is. Setters do not reset the cache; only clear()
        // does.
        if (this.cachedSize < 0)
            getSerializedSize();
        return this.cachedSize;
    }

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

    @Override
    public final VoteActivityDetailsProto$VoteActivityDetails$VoteDetailsOptions mergeFrom(CodedInputStreamMicro input)
        {
            while (true)
            {
                // Each tag is (field number << 3) | wire type. For example, 10 = (1 << 3) | 2 is
                // field 1 length-delimited, 16 = (2 << 3) | 0 is field 2 varint, and 26 = (3 << 3)
                // | 2 is field 3 length-delimited. Tag 0 marks the end of input.
                int i = input.readTag();
                switch (i)
                {
                case 0:
                    return this;
                case 10:
                    // If a tag occurs more than once, the later value overwrites the earlier one.
                    setOptionKey(input.readString());
                    break;
                case 16:
                    setOptionValue(input.readInt32());
                    break;
                case 26:
                    setOptionCount(input.readString());
                    break;
                default:
                    // Unknown fields are skipped. When parseUnknownField returns false, parsing
                    // stops and whatever was read so far is kept.
                    if (!parseUnknownField(input, i))
                        return this;
                    break;
                }
            }
        }

    public final VoteActivityDetailsProto$VoteActivityDetails$VoteDetailsOptions parseFrom(byte[] data)
    {
        return (VoteActivityDetailsProto$VoteActivityDetails$VoteDetailsOptions) new VoteActivityDetailsProto$VoteActivityDetails$VoteDetailsOptions().mergeFrom(data);
    }

    public final VoteActivityDetailsProto$VoteActivityDetails$VoteDetailsOptions parseFrom(CodedInputStreamMicro input)
    {
        return new VoteActivityDetailsProto$VoteActivityDetails$VoteDetailsOptions().mergeFrom(input);
    }
}
