/*
 * Holds one user action record with five optional fields (id, itemType, itemId, userId and action)
 * and converts it to and from a protobuf-style tagged encoding. Each field pairs a value with a
 * presence flag. Setters raise the flag, clear methods drop it and restore the default, and
 * writeTo and getSerializedSize handle only flagged fields. mergeFrom reads tags in a loop and
 * sends each known tag to the matching setter. The serialized size is kept in cachedSize, which
 * clear sets back to -1.
 */
package me.beldavia.protobuf;

import com.google.a.a.a_2;
import com.google.a.a.b_2;
import com.google.a.a.e;

public final class UserActionProto {
    private UserActionProto() {}

    /**
     * Mutable message with id as its only required field; every setter and clear method returns
     * this, so calls can be chained.
     */
    public static final class UserAction extends e {

        public int getId() {
            return id_;
        }

        /**
         * Presence is tracked apart from the value: after setId(0) this is true even though getId
         * returns the same 0 as an unset field.
         */
        public boolean hasId() {
            return hasId;
        }

        public UserAction setId(int value) {
            hasId = true;
            id_ = value;
            return this;
        }

        /**
         * Once the flag is dropped, writeTo and getSerializedSize skip field 1.
         */
        public UserAction clearId() {
            hasId = false;
            id_ = 0;
            return this;
        }

        private boolean hasId;
        private int id_ = 0;

        public int getItemType() {
            return itemType_;
        }

        public boolean hasItemType() {
            return hasItemType;
        }

        public UserAction setItemType(int value) {
            hasItemType = true;
            itemType_ = value;
            return this;
        }

        public UserAction clearItemType() {
            hasItemType = false;
            itemType_ = 0;
            return this;
        }

        private boolean hasItemType;
        private int itemType_ = 0;

        public String getItemId() {
            return itemId_;
        }

        public boolean hasItemId() {
            return hasItemId;
        }

        public UserAction setItemId(String value) {
            hasItemId = true;
            itemId_ = value;
            return this;
        }

        public UserAction clearItemId() {
            hasItemId = false;
            itemId_ = "";
            return this;
        }

        private boolean hasItemId;
        private String itemId_ = "";

        public String getUserId() {
            return userId_;
        }

        public boolean hasUserId() {
            return hasUserId;
        }

        public UserAction setUserId(String value) {
            hasUserId = true;
            userId_ = value;
            return this;
        }

        public UserAction clearUserId() {
            hasUserId = false;
            userId_ = "";
            return this;
        }

        private boolean hasUserId;
        private String userId_ = "";

        public int getAction() {
            return action_;
        }

        public boolean hasAction() {
            return hasAction;
        }

        public UserAction setAction(int value) {
            hasAction = true;
            action_ = value;
            return this;
        }

        public UserAction clearAction() {
            hasAction = false;
            action_ = 0;
            return this;
        }

        private boolean hasAction;
        private int action_ = 0;

        /**
         * Resets all five fields to unset and their defaults, then sets cachedSize to -1 so the
         * next getCachedSize recomputes rather than returning the old contents' size.
         */
        public UserAction clear() {
            clearId();
            clearItemType();
            clearItemId();
            clearUserId();
            clearAction();
            cachedSize = -1;
            return this;
        }


        /**
         * A record with all four other fields but no id reports false; one with only id reports
         * true.
         */
        public boolean isInitialized() {
            if (!hasId)
                return false;
            return true;
        }

        /**
         * Set fields go out in field-number order 1 to 5; an unset field makes no call on output,
         * so an empty record makes none at all.
         */
        @Override
        public void writeTo(b_2 output)
                throws java.io.IOException {
            if (hasId()) {
                output.a(1, getId());
            }
            if (hasItemType()) {
                output.a(2, getItemType());
            }
            if (hasItemId()) {
                output.a(3, getItemId());
            }
            if (hasUserId()) {
                output.a(4, getUserId());
            }
            if (hasAction()) {
                output.a(5, getAction());
            }
        }

        private int cachedSize = -1;

        /**
         * The size is computed only while cachedSize is negative; otherwise the stored value is
         * returned unchanged.
         */
        @Override
        public int getCachedSize() {
            if (cachedSize < 0)
                // getSerializedSize sets cachedSize
                getSerializedSize();
            return cachedSize;
        }

        /**
         * Adds the b_2.b result for each set field, in writeTo's order, and stores the total; with
         * nothing set the total is 0.
         */
        @Override
        public int getSerializedSize() {
            int size = 0;
            if (hasId()) {
                size += b_2.b(1, getId());
            }
            if (hasItemType()) {
                size += b_2.b(2, getItemType());
            }
            if (hasItemId()) {
                size += b_2.b(3, getItemId());
            }
            if (hasUserId()) {
                size += b_2.b(4, getUserId());
            }
            if (hasAction()) {
                size += b_2.b(5, getAction());
            }
            cachedSize = size;
            return size;
        }


        /**
         * Tags follow the protobuf rule of field number shifted left three bits plus a wire type:
         * 8, 16 and 40 are fields 1, 2 and 5 with type 0 (40 = 5 << 3 | 0), and 26 and 34 are
         * fields 3 and 4 with type 2. The loop returns this on tag 0, or when parseUnknownField
         * returns false for an unlisted tag. A field seen twice keeps its last value, and fields
         * set before the call stay unless overwritten.
         */
        @Override
        public UserAction mergeFrom(a_2 input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        setId(input.d());
                        break;
                    }
                    case 16: {
                        setItemType(input.d());
                        break;
                    }
                    case 26: {
                        setItemId(input.f());
                        break;
                    }
                    case 34: {
                        setUserId(input.f());
                        break;
                    }
                    case 40: {
                        setAction(input.d());
                        break;
                    }
                }
            }
        }


        /**
         * The byte-array mergeFrom is not declared here, so its result is cast back to UserAction.
         */
        public static UserAction parseFrom(byte[] data) {
            return (UserAction) new UserAction().mergeFrom(data);
        }

        public static UserAction parseFrom(a_2 input) {
            return new UserAction().mergeFrom(input);
        }

        /**
         * These numbers are the first argument in writeTo and getSerializedSize and the field part
         * of the tags that mergeFrom matches.
         */
        public final static int ID_FIELD_NUMBER = 1;
        public final static int ITEMTYPE_FIELD_NUMBER = 2;
        public final static int ITEMID_FIELD_NUMBER = 3;
        public final static int USERID_FIELD_NUMBER = 4;
        public final static int ACTION_FIELD_NUMBER = 5;
    }

}
