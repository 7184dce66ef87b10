/*
 * Message classes for a country list. GlobalCountryList holds repeated field 1 of GlobalCountry
 * entries, and each GlobalCountry has optional string fields countryName (1) and id (2). Both
 * extend e, write their set fields in field-number order through b_2, and read tags from a_2 in
 * mergeFrom until tag 0 or until parseUnknownField returns false. getSerializedSize stores its
 * result in cachedSize, and getCachedSize computes it on first use.
 */
package me.beldavia.protobuf;

import com.google.a.a.a_2;
import com.google.a.a.b_2;
import com.google.a.a.e;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class GlobalCountryListProto {

    private GlobalCountryListProto() {
    }

public static final class GlobalCountryList extends e {

    public static final int GLOBALCOUNTRY_FIELD_NUMBER = 1;

    /**
     * Starts as the shared immutable empty list. addGlobalCountry swaps in an ArrayList on the
     * first add, so the list must not be changed in place before that.
     */
    private List<GlobalCountryListProto.GlobalCountryList.GlobalCountry> globalCountry_ = Collections.emptyList();
    public final List<GlobalCountryListProto.GlobalCountryList.GlobalCountry> getGlobalCountryList() { return globalCountry_; }
    public final int getGlobalCountryCount() { return globalCountry_.size(); }
    public final GlobalCountryListProto.GlobalCountryList.GlobalCountry getGlobalCountry(int index) { return globalCountry_.get(index);  }
    public final GlobalCountryListProto.GlobalCountryList setGlobalCountry(int index, GlobalCountryListProto.GlobalCountryList.GlobalCountry value) {
        if (value == null) throw new NullPointerException();
        globalCountry_.set(index, value);
        return this;
    }
    public final GlobalCountryListProto.GlobalCountryList addGlobalCountry(GlobalCountryListProto.GlobalCountryList.GlobalCountry value) {
        if (value == null) throw new NullPointerException();
        // Empty means the list is still the shared immutable one, so it is replaced before adding.
        if (globalCountry_.isEmpty()) { globalCountry_ = new ArrayList<GlobalCountryListProto.GlobalCountryList.GlobalCountry>(); }
        globalCountry_.add(value);
        return this;
    }
    public final GlobalCountryListProto.GlobalCountryList clearGlobalCountry() { globalCountry_ = Collections.emptyList(); return this; }

    public final GlobalCountryListProto.GlobalCountryList clear() {
        clearGlobalCountry();
        // -1 marks the size as unknown, so the next getCachedSize recomputes it.
        cachedSize = -1;
        return this;
    }

    public final boolean isInitialized() {
        return true;
    }

    @Override
    public final void writeTo(b_2 output) throws IOException {
        for (GlobalCountryListProto.GlobalCountryList.GlobalCountry globalCountry : getGlobalCountryList()) {
            // Each entry is written as its own record under field 1, in list order.
            output.a(1, globalCountry);
        }
    }

    private int cachedSize = -1;
    @Override
    public final int getCachedSize() {
        // A negative value means no size has been computed since construction or the last clear.
        if (cachedSize < 0)  // Force initialization
        getSerializedSize();
        return cachedSize;
    }

    @Override
    public final int getSerializedSize() {
        int size = 0;
        for (GlobalCountryListProto.GlobalCountryList.GlobalCountry globalCountry : getGlobalCountryList()) {
            // Sums each entry's encoded size under field 1; an empty list gives 0.
            size += b_2.b(1, globalCountry);
        }
        cachedSize = size;
        return size;
    }

    @Override
    public final GlobalCountryListProto.GlobalCountryList mergeFrom(a_2 input) {
        while (true) {
            // A tag is the field number shifted left 3 bits plus the wire type, so 10 is field 1
            // with type 2 (length-delimited) and 18 is field 2 with type 2. A tag of 0 ends the
            // input.
            int tag = input.a();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    // Unknown tags go to parseUnknownField, and a false result stops parsing,
                    // keeping what was read so far.
                    if (!parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    // Each field-1 record becomes a new appended entry, so merging into a
                    // non-empty list adds to it rather than replacing it.
                    GlobalCountryListProto.GlobalCountryList.GlobalCountry globalCountry = new GlobalCountryListProto.GlobalCountryList.GlobalCountry();
                    input.a(globalCountry);
                    addGlobalCountry(globalCountry);
                    break;
                }
            }
        }
    }

    public static GlobalCountryListProto.GlobalCountryList parseFrom(byte[] data) {
        // Uses the inherited byte-array mergeFrom and casts its result back.
        return (GlobalCountryListProto.GlobalCountryList)new GlobalCountryListProto.GlobalCountryList().mergeFrom(data);
    }

    public static GlobalCountryListProto.GlobalCountryList parseFrom(a_2 input) {
        return new GlobalCountryListProto.GlobalCountryList().mergeFrom(input);
    }

/** Type globalCountry */
public static final class GlobalCountry extends e {

    public static final int COUNTRYNAME_FIELD_NUMBER = 1;
    public static final int ID_FIELD_NUMBER = 2;

    /** <code>string countryName = 1;</code> */
    private boolean hasCountryName;
    /**
     * The has flag is kept apart from the value, so a value explicitly set to "" is still written
     * while a cleared one is not.
     */
    private String countryName_ = "";
    public final boolean hasCountryName() { return hasCountryName; }
    public final String getCountryName() { return countryName_; }
    public final GlobalCountryListProto.GlobalCountryList.GlobalCountry setCountryName(String value) {
        hasCountryName = true;
        countryName_ = value;
        return this;
    }
    public final GlobalCountryListProto.GlobalCountryList.GlobalCountry clearCountryName() {
        hasCountryName = false;
        countryName_ = "";
        return this;
    }

    /** <code>string id = 2;</code> */
    private boolean hasId;
    private String id_ = "";
    public final boolean hasId() { return hasId; }
    public final String getId() { return id_; }
    public final GlobalCountryListProto.GlobalCountryList.GlobalCountry setId(String value) {
        hasId = true;
        id_ = value;
        return this;
    }
    public final GlobalCountryListProto.GlobalCountryList.GlobalCountry clearId() {
        hasId = false;
        id_ = "";
        return this;
    }

    public final GlobalCountryListProto.GlobalCountryList.GlobalCountry clear() {
        clearCountryName();
        clearId();
        cachedSize = -1;
        return this;
    }

    public final boolean isInitialized() {
        return true;
    }

    @Override
    public final void writeTo(b_2 output) throws IOException {
        // Only fields flagged as set are written, countryName before id.
        if (hasCountryName()) {
            output.a(1, getCountryName());
        }
        if (hasId()) {
            output.a(2, getId());
        }
    }

    private int cachedSize = -1;
    @Override
    public final int getCachedSize() {
        if (cachedSize < 0)  // Force initialization
        getSerializedSize();
        return cachedSize;
    }

    @Override
    public final int getSerializedSize() {
        int size = 0;
        // Mirrors writeTo: unset fields add nothing, so an empty entry sizes to 0.
        if (hasCountryName()) {
            size += b_2.b(1, getCountryName());
        }
        if (hasId()) {
            size += b_2.b(2, getId());
        }
        cachedSize = size;
        return size;
    }

    @Override
    public final GlobalCountryListProto.GlobalCountryList.GlobalCountry mergeFrom(a_2 input) {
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
                    // A repeated field-1 record overwrites the earlier value, so the last one read
                    // wins.
                    setCountryName(input.f());
                    break;
                }
                case 18: {
                    setId(input.f());
                    break;
                }
            }
        }
    }

    /**
     * Builds and returns a new instance; the receiver itself is left unchanged.
     */
    public final GlobalCountryListProto.GlobalCountryList.GlobalCountry parseFrom(byte[] data) {
        return (GlobalCountryListProto.GlobalCountryList.GlobalCountry)new GlobalCountryListProto.GlobalCountryList.GlobalCountry().mergeFrom(data);
    }

    public final GlobalCountryListProto.GlobalCountryList.GlobalCountry parseFrom(a_2 input) {
        return new GlobalCountryListProto.GlobalCountryList.GlobalCountry().mergeFrom(input);
    }
}
}
}
