/*
 * Stand-in for the obfuscated protobuf runtime's input stream (com.google.a.a.a_2). Written from
 * the callers in me.beldavia.protobuf and me.beldavia.cache: tags, varint int32 / int64 / bool,
 * fixed32 float, length-delimited strings and nested messages. Read errors are unchecked.
 */
package com.google.a.a;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

public class a_2 {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private final InputStream in;
    /** When set, every raw read and limit goes to this stream (a view of another reader). */
    private final a_2 source;
    private int pos;
    private int limit = Integer.MAX_VALUE;

    protected a_2(InputStream in) {
        this.in = in;
        this.source = null;
    }

    protected a_2(a_2 source) {
        this.in = null;
        this.source = source;
    }

    public static a_2 a(InputStream in) {
        return new a_2(in);
    }

    /** Next byte, or -1 at the end of the stream or of the current message. */
    private int read() {
        if (source != null) {
            return source.read();
        }
        if (pos >= limit) {
            return -1;
        }
        try {
            int b = in.read();
            if (b >= 0) {
                pos++;
            }
            return b;
        } catch (IOException ex) {
            throw new IllegalStateException(ex);
        }
    }

    private int readRawByte() {
        int b = read();
        if (b < 0) {
            throw new IllegalStateException("truncated message");
        }
        return b;
    }

    private int pushLimit(int length) {
        if (source != null) {
            return source.pushLimit(length);
        }
        if (length < 0 || (long) pos + length > limit) {
            throw new IllegalStateException("truncated message");
        }
        int old = limit;
        limit = pos + length;
        return old;
    }

    private void popLimit(int old) {
        if (source != null) {
            source.popLimit(old);
            return;
        }
        limit = old;
    }

    private long readVarint(int first) {
        long result = 0;
        int shift = 0;
        int b = first;
        while (true) {
            result |= (long) (b & 0x7f) << shift;
            if ((b & 0x80) == 0) {
                return result;
            }
            shift += 7;
            if (shift >= 70) {
                throw new IllegalStateException("malformed varint");
            }
            b = readRawByte();
        }
    }

    private long readVarint() {
        return readVarint(readRawByte());
    }

    private byte[] readBytes(int length) {
        byte[] data = new byte[length];
        for (int i = 0; i < length; i++) {
            data[i] = (byte) readRawByte();
        }
        return data;
    }

    /** Tag of the next field, or 0 at the end of the message. */
    public int a() {
        int first = read();
        if (first < 0) {
            return 0;
        }
        return (int) readVarint(first);
    }

    /** float (fixed32). */
    public float b() {
        int bits = 0;
        for (int i = 0; i < 4; i++) {
            bits |= readRawByte() << (8 * i);
        }
        return Float.intBitsToFloat(bits);
    }

    /** int64. */
    public long c() {
        return readVarint();
    }

    /** int32. */
    public int d() {
        return (int) readVarint();
    }

    /** bool. */
    public boolean e() {
        return readVarint() != 0;
    }

    /** string. */
    public String f() {
        int length = (int) readVarint();
        return new String(readBytes(length), UTF_8);
    }

    /** A length-delimited message, merged into msg. */
    public void a(e msg) {
        int length = (int) readVarint();
        int old = pushLimit(length);
        msg.mergeFrom(this);
        // whatever the message left unread (a merge stopped early) is dropped
        while (read() >= 0) {
        }
        popLimit(old);
    }

    /** Skips the field of this tag; false for a tag that ends a group (or is not valid). */
    boolean skipField(int tag) {
        switch (tag & 7) {
            case 0:
                readVarint();
                return true;
            case 1:
                readBytes(8);
                return true;
            case 2:
                readBytes((int) readVarint());
                return true;
            case 5:
                readBytes(4);
                return true;
            default:
                return false;
        }
    }
}
