/*
 * Holds a vote activity record with five flagged scalar fields (activityId, shareCount, revCount,
 * isDO and doCount) and a list of nested VoteOptions entries. It converts that record to and from
 * a protobuf-style tagged encoding. Scalars follow the value-plus-presence-flag pattern: setters
 * raise the flag, clear methods restore the default, and only flagged fields are written or sized.
 * The option list has no flag. Each entry is written, sized and parsed as its own VoteOptions
 * message under field 6, and that class supplies writeTo, getSerializedSize and mergeFrom for each
 * entry. Each message caches its size in its own cachedSize, which clear resets to -1.
 */
package me.beldavia.protobuf;

import com.google.a.a.a_2;
import com.google.a.a.b_2;
import com.google.a.a.e;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Used only as a namespace for VoteActivityData; the private constructor blocks instances.
 */
public final class VoteActivityDataProto {
    private VoteActivityDataProto() {}

    /**
     * Mutable message whose only required field is activityId; setters, add and clear methods
     * return this so calls chain.
     */
    public static final class VoteActivityData extends e {

        public String getActivityId() {
            return activityId_;
        }

        public boolean hasActivityId() {
            return hasActivityId;
        }

        public VoteActivityData setActivityId(String value) {
            hasActivityId = true;
            activityId_ = value;
            return this;
        }

        public VoteActivityData clearActivityId() {
            hasActivityId = false;
            activityId_ = "";
            return this;
        }

        private boolean hasActivityId;
        private String activityId_ = "";

        /**
         * shareCount, revCount and doCount are kept as strings whose default is the empty string,
         * and they are returned exactly as set or parsed.
         */
        public String getShareCount() {
            return shareCount_;
        }

        public boolean hasShareCount() {
            return hasShareCount;
        }

        public VoteActivityData setShareCount(String value) {
            hasShareCount = true;
            shareCount_ = value;
            return this;
        }

        public VoteActivityData clearShareCount() {
            hasShareCount = false;
            shareCount_ = "";
            return this;
        }

        private boolean hasShareCount;
        private String shareCount_ = "";

        public String getRevCount() {
            return revCount_;
        }

        public boolean hasRevCount() {
            return hasRevCount;
        }

        public VoteActivityData setRevCount(String value) {
            hasRevCount = true;
            revCount_ = value;
            return this;
        }

        public VoteActivityData clearRevCount() {
            hasRevCount = false;
            revCount_ = "";
            return this;
        }

        private boolean hasRevCount;
        private String revCount_ = "";

        /**
         * An int with default 0; hasIsDO tells an explicit 0 apart from an unset field.
         */
        public int getIsDO() {
            return isDO_;
        }

        public boolean hasIsDO() {
            return hasIsDO;
        }

        public VoteActivityData setIsDO(int value) {
            hasIsDO = true;
            isDO_ = value;
            return this;
        }

        public VoteActivityData clearIsDO() {
            hasIsDO = false;
            isDO_ = 0;
            return this;
        }

        private boolean hasIsDO;
        private int isDO_ = 0;

        public String getDoCount() {
            return doCount_;
        }

        public boolean hasDoCount() {
            return hasDoCount;
        }

        public VoteActivityData setDoCount(String value) {
            hasDoCount = true;
            doCount_ = value;
            return this;
        }

        public VoteActivityData clearDoCount() {
            hasDoCount = false;
            doCount_ = "";
            return this;
        }

        private boolean hasDoCount;
        private String doCount_ = "";

        /**
         * The backing list is returned itself, not a copy. Until an option is added, that list is
         * the immutable Collections.emptyList, so additions must go through addVoteOptions.
         */
        public List<VoteOptions> getVoteOptionsList() {
            return voteOptions_;
        }

        public int getVoteOptionsCount() {
            return voteOptions_.size();
        }

        public VoteOptions getVoteOptions(int index) {
            return voteOptions_.get(index);
        }

        /**
         * Only replaces an existing element and never grows the list. A null value throws
         * NullPointerException before the list is touched.
         */
        public VoteActivityData setVoteOptions(int index, VoteOptions value) {
            if (value == null) {
                throw new NullPointerException();
            }
            voteOptions_.set(index, value);
            return this;
        }

        /**
         * Null is rejected. On first use the immutable empty list is swapped for a new ArrayList,
         * because the empty list cannot take additions. The isEmpty test also fires for an
         * ArrayList that has been emptied, which is then just replaced by another empty one.
         * Elements keep insertion order, and writeTo emits them in that order.
         */
        public VoteActivityData addVoteOptions(VoteOptions value) {
            if (value == null) {
                throw new NullPointerException();
            }
            if (voteOptions_.isEmpty()) {
                voteOptions_ = new ArrayList<VoteOptions>();
            }
            voteOptions_.add(value);
            return this;
        }

        /**
         * The field is pointed back at the shared empty list rather than emptying the ArrayList in
         * place, so a list obtained earlier from getVoteOptionsList keeps its elements.
         */
        public VoteActivityData clearVoteOptions() {
            voteOptions_ = Collections.emptyList();
            return this;
        }

        /**
         * Starts as the immutable empty list, so a record with no options holds no ArrayList.
         */
        private List<VoteOptions> voteOptions_ = Collections.emptyList();

        /**
         * Clears every scalar and the option list, then resets cachedSize to -1 so the next
         * getCachedSize recomputes.
         */
        public VoteActivityData clear() {
            clearActivityId();
            clearShareCount();
            clearRevCount();
            clearIsDO();
            clearDoCount();
            clearVoteOptions();
            cachedSize = -1;
            return this;
        }


        /**
         * One entry of the option list: optionKey and optionCount are strings and optionValue is
         * an int, and none of them is required.
         */
        public static final class VoteOptions extends e {

            public String getOptionKey() {
                return optionKey_;
            }

            public boolean hasOptionKey() {
                return hasOptionKey;
            }

            public VoteOptions setOptionKey(String value) {
                hasOptionKey = true;
                optionKey_ = value;
                return this;
            }

            public VoteOptions clearOptionKey() {
                hasOptionKey = false;
                optionKey_ = "";
                return this;
            }

            private boolean hasOptionKey;
            private String optionKey_ = "";

            public int getOptionValue() {
                return optionValue_;
            }

            public boolean hasOptionValue() {
                return hasOptionValue;
            }

            public VoteOptions setOptionValue(int value) {
                hasOptionValue = true;
                optionValue_ = value;
                return this;
            }

            public VoteOptions clearOptionValue() {
                hasOptionValue = false;
                optionValue_ = 0;
                return this;
            }

            private boolean hasOptionValue;
            private int optionValue_ = 0;

            public String getOptionCount() {
                return optionCount_;
            }

            public boolean hasOptionCount() {
                return hasOptionCount;
            }

            public VoteOptions setOptionCount(String value) {
                hasOptionCount = true;
                optionCount_ = value;
                return this;
            }

            public VoteOptions clearOptionCount() {
                hasOptionCount = false;
                optionCount_ = "";
                return this;
            }

            private boolean hasOptionCount;
            private String optionCount_ = "";

            public VoteOptions clear() {
                clearOptionKey();
                clearOptionValue();
                clearOptionCount();
                cachedSize = -1;
                return this;
            }


            /**
             * With no required field, even an empty entry reports true.
             */
            public boolean isInitialized() {
                return true;
            }

            /**
             * optionKey, optionValue and optionCount go out under field numbers 1, 2 and 3, and
             * any field whose flag is down is skipped.
             */
            @Override
            public void writeTo(b_2 output)
                    throws java.io.IOException {
                if (hasOptionKey()) {
                    output.a(1, getOptionKey());
                }
                if (hasOptionValue()) {
                    output.a(2, getOptionValue());
                }
                if (hasOptionCount()) {
                    output.a(3, getOptionCount());
                }
            }

            private int cachedSize = -1;

            @Override
            public int getCachedSize() {
                if (cachedSize < 0)
                    // getSerializedSize sets cachedSize
                    getSerializedSize();
                return cachedSize;
            }

            /**
             * Sums the b_2.b result for each set field in writeTo's order and caches the total; an
             * empty entry sizes to 0.
             */
            @Override
            public int getSerializedSize() {
                int size = 0;
                if (hasOptionKey()) {
                    size += b_2.b(1, getOptionKey());
                }
                if (hasOptionValue()) {
                    size += b_2.b(2, getOptionValue());
                }
                if (hasOptionCount()) {
                    size += b_2.b(3, getOptionCount());
                }
                cachedSize = size;
                return size;
            }


            /**
             * Tag 10 is field 1 with wire type 2 (10 = 1 << 3 | 2), 16 is field 2 with type 0, and
             * 26 is field 3 with type 2. Tag 0, or a false result from parseUnknownField, ends the
             * loop, and a field seen twice keeps its last value.
             */
            @Override
            public VoteOptions mergeFrom(a_2 input) {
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
                        case 10: {
                            setOptionKey(input.f());
                            break;
                        }
                        case 16: {
                            setOptionValue(input.d());
                            break;
                        }
                        case 26: {
                            setOptionCount(input.f());
                            break;
                        }
                    }
                }
            }


            /**
             * Declared without static, so it is called on an existing VoteOptions, but it ignores
             * that receiver's fields and fills a new instance.
             */
            public VoteOptions parseFrom(byte[] data) {
                return (VoteOptions) new VoteOptions().mergeFrom(data);
            }

            public VoteOptions parseFrom(a_2 input) {
                return new VoteOptions().mergeFrom(input);
            }

            public final static int OPTIONKEY_FIELD_NUMBER = 1;
            public final static int OPTIONVALUE_FIELD_NUMBER = 2;
            public final static int OPTIONCOUNT_FIELD_NUMBER = 3;
        }

        /**
         * Only activityId is checked; the entries are not consulted, and VoteOptions.isInitialized
         * returns true for every entry anyway.
         */
        public boolean isInitialized() {
            if (!hasActivityId)
                return false;
            return true;
        }

        /**
         * Fields 1 to 5 are written when set, then every option entry under field 6 in list order;
         * an empty list adds nothing after the scalars.
         */
        @Override
        public void writeTo(b_2 output)
                throws java.io.IOException {
            if (hasActivityId()) {
                output.a(1, getActivityId());
            }
            if (hasShareCount()) {
                output.a(2, getShareCount());
            }
            if (hasRevCount()) {
                output.a(3, getRevCount());
            }
            if (hasIsDO()) {
                output.a(4, getIsDO());
            }
            if (hasDoCount()) {
                output.a(5, getDoCount());
            }
            for (VoteOptions element : getVoteOptionsList()) {
                output.a(6, element);
            }
        }

        /**
         * Size from the last getSerializedSize run, -1 until computed; each entry keeps its own
         * separate cache.
         */
        private int cachedSize = -1;

        @Override
        public int getCachedSize() {
            if (cachedSize < 0)
                // getSerializedSize sets cachedSize
                getSerializedSize();
            return cachedSize;
        }

        @Override
        public int getSerializedSize() {
            int size = 0;
            if (hasActivityId()) {
                size += b_2.b(1, getActivityId());
            }
            if (hasShareCount()) {
                size += b_2.b(2, getShareCount());
            }
            if (hasRevCount()) {
                size += b_2.b(3, getRevCount());
            }
            if (hasIsDO()) {
                size += b_2.b(4, getIsDO());
            }
            if (hasDoCount()) {
                size += b_2.b(5, getDoCount());
            }
            // Each entry adds the b_2.b value for field 6 and that entry, so the total grows with
            // the number of options.
            for (VoteOptions element : getVoteOptionsList()) {
                size += b_2
                        .b(6, element);
            }
            cachedSize = size;
            return size;
        }


        /**
         * Tags 10, 18, 26 and 42 are fields 1, 2, 3 and 5 with wire type 2 (42 = 5 << 3 | 2), 32
         * is field 4 with type 0, and 50 is field 6 with type 2. The loop ends on tag 0 or a false
         * parseUnknownField. Scalars keep the last value seen, while option entries accumulate.
         */
        @Override
        public VoteActivityData mergeFrom(a_2 input) {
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
                    case 10: {
                        setActivityId(input.f());
                        break;
                    }
                    case 18: {
                        setShareCount(input.f());
                        break;
                    }
                    case 26: {
                        setRevCount(input.f());
                        break;
                    }
                    case 32: {
                        setIsDO(input.d());
                        break;
                    }
                    case 42: {
                        setDoCount(input.f());
                        break;
                    }
                    // Each tag 50 builds a fresh VoteOptions, passes it to input.a and appends it.
                    // Two entries in the input become two list elements in the same order, added
                    // after any already present.
                    case 50: {
                        VoteOptions subBuilder = new VoteOptions();
                        input.a(subBuilder);
                        addVoteOptions(subBuilder);
                        break;
                    }
                }
            }
        }


        /**
         * The byte-array mergeFrom is not declared here, so its result is cast back to
         * VoteActivityData.
         */
        public static VoteActivityData parseFrom(byte[] data) {
            return (VoteActivityData) new VoteActivityData().mergeFrom(data);
        }

        public static VoteActivityData parseFrom(a_2 input) {
            return new VoteActivityData().mergeFrom(input);
        }

        /**
         * These numbers are the first argument in writeTo and getSerializedSize and the field part
         * of the tags that mergeFrom matches.
         */
        public final static int ACTIVITYID_FIELD_NUMBER = 1;
        public final static int SHARECOUNT_FIELD_NUMBER = 2;
        public final static int REVCOUNT_FIELD_NUMBER = 3;
        public final static int ISDO_FIELD_NUMBER = 4;
        public final static int DOCOUNT_FIELD_NUMBER = 5;
        public final static int VOTEOPTIONS_FIELD_NUMBER = 6;
    }

}
