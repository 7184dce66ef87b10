/*
 * Holds a splash-screen configuration record of nine optional fields and converts it to and from
 * the protobuf micro wire format. Each field pairs a value with a presence flag. Setters raise the
 * flag, while clear methods drop it and restore the default. writeTo and getSerializedSize emit or
 * count only flagged fields, in ascending field-number order, so their outputs agree. mergeFrom
 * reads tags until it sees tag 0 or parseUnknownField returns false, and passes each known tag to
 * the matching setter; parseFrom runs that on a fresh instance.
 */
package me.beldavia.protobuf;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;

public final class SplashConfigProto
{
    /**
     * Private and empty so the holder class cannot be instantiated; it only scopes the nested
     * message type.
     */
    private SplashConfigProto()
    {
    }

    /**
     * Message type whose field numbers 1 to 9 match the constants below, the numbers passed in
     * writeTo and the tags handled in mergeFrom.
     */
    public static final class SplashConfig
        extends MessageMicro
    {

        /**
         * Field numbers used on the wire; the tag mergeFrom switches on is the field number times
         * eight plus the wire type, so DELAY 8 gives 8*8+0 = 64 and ID 1 gives 1*8+2 = 10.
         */
        public static final int DELAY_FIELD_NUMBER = 8;
        public static final int ID_FIELD_NUMBER = 1;
        public static final int IMAGELAND_FIELD_NUMBER = 3;
        public static final int IMAGESIZE_FIELD_NUMBER = 9;
        public static final int IMAGE_FIELD_NUMBER = 2;
        public static final int LINKTYPE_FIELD_NUMBER = 6;
        public static final int LINK_FIELD_NUMBER = 7;
        public static final int TIME_FIELD_NUMBER = 4;
        public static final int TITLE_FIELD_NUMBER = 5;

        /**
         * Starts every string at "" and every int at 0 with all presence flags false, so getters
         * on a fresh instance return these defaults rather than null; cachedSize of -1 marks the
         * size as not yet computed.
         */
        public SplashConfig()
        {
            id_ = "";
            image_ = "";
            imageLand_ = "";
            time_ = "";
            title_ = "";
            linkType_ = 0;
            link_ = "";
            delay_ = 0;
            imageSize_ = "";
            cachedSize = -1;
        }

        public final String getId()
        {
            return id_;
        }

        public final boolean hasId()
        {
            return hasId;
        }

        /**
         * Marks the field present even when s is the empty string, so writeTo still emits it; the
         * has-flag, not the value, decides serialization, and the same holds for every other
         * setter.
         */
        public final SplashConfig setId(String s)
        {
            hasId = true;
            id_ = s;
            return this;
        }

        /**
         * Resets both the flag and the value together, so afterwards hasId is false and getId
         * returns the default again.
         */
        public final SplashConfig clearId()
        {
            hasId = false;
            id_ = "";
            return this;
        }

        public final String getImage()
        {
            return image_;
        }

        public final boolean hasImage()
        {
            return hasImage;
        }

        public final SplashConfig setImage(String s)
        {
            hasImage = true;
            image_ = s;
            return this;
        }

        public final SplashConfig clearImage()
        {
            hasImage = false;
            image_ = "";
            return this;
        }

        public final String getImageLand()
        {
            return imageLand_;
        }

        public final boolean hasImageLand()
        {
            return hasImageLand;
        }

        public final SplashConfig setImageLand(String s)
        {
            hasImageLand = true;
            imageLand_ = s;
            return this;
        }

        public final SplashConfig clearImageLand()
        {
            hasImageLand = false;
            imageLand_ = "";
            return this;
        }

        public final String getTime()
        {
            return time_;
        }

        public final boolean hasTime()
        {
            return hasTime;
        }

        public final SplashConfig setTime(String s)
        {
            hasTime = true;
            time_ = s;
            return this;
        }

        public final SplashConfig clearTime()
        {
            hasTime = false;
            time_ = "";
            return this;
        }

        public final String getTitle()
        {
            return title_;
        }

        public final boolean hasTitle()
        {
            return hasTitle;
        }

        public final SplashConfig setTitle(String s)
        {
            hasTitle = true;
            title_ = s;
            return this;
        }

        public final SplashConfig clearTitle()
        {
            hasTitle = false;
            title_ = "";
            return this;
        }

        public final int getLinkType()
        {
            return linkType_;
        }

        public final boolean hasLinkType()
        {
            return hasLinkType;
        }

        /**
         * A value of 0 set here is still written, because presence comes from hasLinkType rather
         * than from comparing with the default.
         */
        public final SplashConfig setLinkType(int i)
        {
            hasLinkType = true;
            linkType_ = i;
            return this;
        }

        public final SplashConfig clearLinkType()
        {
            hasLinkType = false;
            linkType_ = 0;
            return this;
        }

        public final String getLink()
        {
            return link_;
        }

        public final boolean hasLink()
        {
            return hasLink;
        }

        public final SplashConfig setLink(String s)
        {
            hasLink = true;
            link_ = s;
            return this;
        }

        public final SplashConfig clearLink()
        {
            hasLink = false;
            link_ = "";
            return this;
        }

        public final int getDelay()
        {
            return delay_;
        }

        public final boolean hasDelay()
        {
            return hasDelay;
        }

        public final SplashConfig setDelay(int i)
        {
            hasDelay = true;
            delay_ = i;
            return this;
        }

        public final SplashConfig clearDelay()
        {
            hasDelay = false;
            delay_ = 0;
            return this;
        }

        public final String getImageSize()
        {
            return imageSize_;
        }

        public final boolean hasImageSize()
        {
            return hasImageSize;
        }

        public final SplashConfig setImageSize(String s)
        {
            hasImageSize = true;
            imageSize_ = s;
            return this;
        }

        public final SplashConfig clearImageSize()
        {
            hasImageSize = false;
            imageSize_ = "";
            return this;
        }

        /**
         * Resets every field through its own clear method and marks the cached size stale with -1,
         * returning the same instance for chaining.
         */
        public final SplashConfig clear()
        {
            clearId();
            clearImage();
            clearImageLand();
            clearTime();
            clearTitle();
            clearLinkType();
            clearLink();
            clearDelay();
            clearImageSize();
            cachedSize = -1;
            return this;
        }

        /**
         * No field is required, so any state counts as initialized.
         */
        public final boolean isInitialized()
        {
            return true;
        }

        /**
         * Emits present fields in field-number order 1 to 9; unset fields produce no bytes, so a
         * fully cleared message writes nothing.
         */
        @Override
        public final void writeTo(CodedOutputStreamMicro output)
            throws IOException
        {
            if(hasId())
                output.writeString(1, getId());
            if(hasImage())
                output.writeString(2, getImage());
            if(hasImageLand())
                output.writeString(3, getImageLand());
            if(hasTime())
                output.writeString(4, getTime());
            if(hasTitle())
                output.writeString(5, getTitle());
            if(hasLinkType())
                output.a(6, getLinkType());
            if(hasLink())
                output.writeString(7, getLink());
            if(hasDelay())
                output.a(8, getDelay());
            if(hasImageSize())
                output.writeString(9, getImageSize());
        }

        /**
         * Computes the size on the first call while cachedSize is still -1; later calls return the
         * stored value, which getSerializedSize and clear update.
         */
        @Override
        public final int getCachedSize()
        {
            if(cachedSize < 0)
                getSerializedSize();
            return cachedSize;
        }

        /**
         * Sums the encoded size of each present field, using the same presence checks and field
         * numbers as writeTo so the total matches what writeTo emits, and stores it in cachedSize.
         */
        @Override
        public final int getSerializedSize()
        {
            int i = 0;
            // Equivalent to i += here, since i is still 0 at this point.
            if(hasId())
                i = 0 + CodedOutputStreamMicro.computeStringSize(1, getId());
            if(hasImage())
                i += CodedOutputStreamMicro.computeStringSize(2, getImage());
            if(hasImageLand())
                i += CodedOutputStreamMicro.computeStringSize(3, getImageLand());
            if(hasTime())
                i += CodedOutputStreamMicro.computeStringSize(4, getTime());
            if(hasTitle())
                i += CodedOutputStreamMicro.computeStringSize(5, getTitle());
            if(hasLinkType())
                i += CodedOutputStreamMicro.b(6, getLinkType());
            if(hasLink())
                i += CodedOutputStreamMicro.computeStringSize(7, getLink());
            if(hasDelay())
                i += CodedOutputStreamMicro.b(8, getDelay());
            if(hasImageSize())
                i += CodedOutputStreamMicro.computeStringSize(9, getImageSize());
            cachedSize = i;
            return i;
        }

        /**
         * Merges rather than replaces: fields absent from the input keep their current values, and
         * a repeated tag overwrites the earlier value through its setter.
         */
        @Override
        public final SplashConfig mergeFrom(CodedInputStreamMicro input)
        {
        	while(true)
            {
            	int tag = input.a();
                switch(tag)
                {
                // Tag 0 cannot be a valid field tag, so it ends the loop and returns the message
                // as merged so far.
                case 0:
                    return this;

                // Java matches switch cases by value, so placing default before the numbered cases
                // does not change dispatch; unlisted tags go to parseUnknownField, and a false
                // result stops parsing.
                default:
                    if(!parseUnknownField(input, tag))
                        return this;
                    break;

                case 10:
                    setId(input.f());
                    break;

                case 18:
                    setImage(input.f());
                    break;

                case 26:
                    setImageLand(input.f());
                    break;

                case 34:
                    setTime(input.f());
                    break;

                case 42:
                    setTitle(input.f());
                    break;

                // Tags 48 and 64 carry wire type 0 (6*8+0 and 8*8+0) for the two int fields; every
                // other case uses wire type 2.
                case 48:
                    setLinkType(input.d());
                    break;

                case 58:
                    setLink(input.f());
                    break;

                case 64:
                    setDelay(input.d());
                    break;

                case 74:
                    setImageSize(input.f());
                    break;
                }
            }
        }

        /**
         * Runs the byte-array mergeFrom inherited from MessageMicro on a fresh instance and casts
         * its result back to SplashConfig.
         */
        public static SplashConfig parseFrom(byte data[])
        {
            return (SplashConfig)(new SplashConfig()).mergeFrom(data);
        }

        /**
         * A fresh instance keeps earlier state from leaking into the result.
         */
        public static SplashConfig parseFrom(CodedInputStreamMicro input)
        {
            return (new SplashConfig()).mergeFrom(input);
        }

        /**
         * Each presence flag sits beside its value; the pair is changed together only through the
         * setters and clear methods, which keeps has and get consistent.
         */
        private boolean hasId;
        private String id_;
        private boolean hasImage;
        private String image_;
        private boolean hasImageLand;
        private String imageLand_;
        private boolean hasTime;
        private String time_;
        private boolean hasTitle;
        private String title_;
        private boolean hasLinkType;
        private int linkType_;
        private boolean hasLink;
        private String link_;
        private boolean hasDelay;
        private int delay_;
        private boolean hasImageSize;
        private String imageSize_;
        /**
         * -1 means not yet computed; otherwise it holds the byte count from the last
         * getSerializedSize call.
         */
        private int cachedSize;

    }
}
