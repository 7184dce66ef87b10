/*
 * Holds a tag record of two optional string fields, an id and a name, and converts it to and from
 * the protobuf micro wire format. Setters raise a presence flag and clear methods drop it, and
 * writeTo and getSerializedSize handle only flagged fields. mergeFrom loops over input tags until
 * it sees tag 0 or parseUnknownField returns false.
 */
package me.beldavia.protobuf;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;

public final class TagItemProto
{

    private TagItemProto()
    {
    }

    public static final class TagItem
        extends MessageMicro
    {

        public static final int TAGID_FIELD_NUMBER = 1;
        public static final int TAGNAME_FIELD_NUMBER = 2;

        /**
         * Both strings start empty with their flags false, and -1 marks the size as not yet
         * computed.
         */
        public TagItem()
        {
            tagId_ = "";
            tagName_ = "";
            cachedSize = -1;
        }

        public final String getTagId()
        {
            return tagId_;
        }

        public final boolean hasTagId()
        {
            return hasTagId;
        }

        /**
         * Presence comes from the flag, so an empty id that was explicitly set is still written.
         */
        public final TagItem setTagId(String s)
        {
            hasTagId = true;
            tagId_ = s;
            return this;
        }

        public final TagItem clearTagId()
        {
            hasTagId = false;
            tagId_ = "";
            return this;
        }

        public final String getTagName()
        {
            return tagName_;
        }

        public final boolean hasTagName()
        {
            return hasTagName;
        }

        public final TagItem setTagName(String s)
        {
            hasTagName = true;
            tagName_ = s;
            return this;
        }

        public final TagItem clearTagName()
        {
            hasTagName = false;
            tagName_ = "";
            return this;
        }

        /**
         * Clears both fields through their clear methods and marks the cached size stale with -1.
         */
        public final TagItem clear()
        {
            clearTagId();
            clearTagName();
            cachedSize = -1;
            return this;
        }

        public final boolean isInitialized()
        {
            return true;
        }

        @Override
        public final void writeTo(CodedOutputStreamMicro output)
            throws IOException
        {
            if(hasTagId())
                output.writeString(1, getTagId());
            if(hasTagName())
                output.writeString(2, getTagName());
        }

        /**
         * Computes the size on first use while cachedSize is -1, then returns the stored count.
         */
        @Override
        public final int getCachedSize()
        {
            if(cachedSize < 0)
                getSerializedSize();
            return cachedSize;
        }

        @Override
        public final int getSerializedSize()
        {
            // Adds up only present fields, mirroring the checks in writeTo, and caches the total.
            int i = 0;
            if(hasTagId())
                i = 0 + CodedOutputStreamMicro.computeStringSize(1, getTagId());
            if(hasTagName())
                i += CodedOutputStreamMicro.computeStringSize(2, getTagName());
            cachedSize = i;
            return i;
        }

        /**
         * Tag 10 is field 1 and tag 18 is field 2, each the field number times eight plus wire
         * type 2; fields missing from the input keep their prior values.
         */
        @Override
        public final TagItem mergeFrom(CodedInputStreamMicro input)
        {
        	while(true)
            {
            	int tag = input.a();
                switch(tag)
                {
                // Case order does not affect dispatch, and a false result from parseUnknownField
                // ends parsing early.
                default:
                    if(!parseUnknownField(input, tag))
                        return this;
                    break;

                case 0:
                    return this;

                case 10:
                    setTagId(input.f());
                    break;

                case 18:
                    setTagName(input.f());
                    break;
                }
            }
        }

        /**
         * Casts the result of the inherited byte-array mergeFrom, run on a new instance.
         */
        public static TagItem parseFrom(byte data[])
        {
            return (TagItem)(new TagItem()).mergeFrom(data);
        }

        public static TagItem parseFrom(CodedInputStreamMicro input)
        {
            return (new TagItem()).mergeFrom(input);
        }

        private boolean hasTagId;
        private String tagId_;
        private boolean hasTagName;
        private String tagName_;
        private int cachedSize;

    }


}
