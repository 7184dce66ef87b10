/*
 * Stand-in for the obfuscated protobuf runtime's message base class (com.google.a.a.e) that the
 * app's cached messages extend. Written from the callers in me.beldavia.protobuf and
 * me.beldavia.cache: only the members they use, on a plain varint / length-delimited encoding.
 */
package com.google.a.a;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public abstract class e {

    public abstract void writeTo(b_2 output) throws IOException;

    public abstract int getSerializedSize();

    public abstract int getCachedSize();

    public abstract e mergeFrom(a_2 input);

    /** Reads a whole message from data into this instance. */
    public e mergeFrom(byte[] data) {
        mergeFrom(a_2.a(new ByteArrayInputStream(data)));
        return this;
    }

    /** Skips a field this message does not know; false stops the merge. */
    protected boolean parseUnknownField(a_2 input, int tag) {
        return input.skipField(tag);
    }
}
