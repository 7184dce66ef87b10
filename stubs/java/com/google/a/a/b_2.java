/*
 * Stand-in for the obfuscated protobuf runtime's output stream (com.google.a.a.b_2). Written from
 * the callers in me.beldavia.protobuf and me.beldavia.cache: field writers a(field, value) and the
 * static field sizes b(field, value), on varint (int32, int64, bool), fixed32 (float) and
 * length-delimited (string, message) fields.
 */
package com.google.a.a;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;

public class b_2 {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private static final int VARINT = 0;
    private static final int LENGTH_DELIMITED = 2;
    private static final int FIXED32 = 5;

    private final OutputStream out;
    /** When set, every raw write goes to this stream (a view of another writer). */
    private final b_2 target;

    protected b_2(OutputStream out) {
        this.out = out;
        this.target = null;
    }

    protected b_2(b_2 target) {
        this.out = null;
        this.target = target;
    }

    public static b_2 a(OutputStream out) {
        return new b_2(out);
    }

    /** Flushes the underlying stream. */
    public void a() throws IOException {
        if (target != null) {
            target.a();
            return;
        }
        out.flush();
    }

    private void writeRawByte(int b) throws IOException {
        if (target != null) {
            target.writeRawByte(b);
            return;
        }
        out.write(b);
    }

    private void writeRawBytes(byte[] data) throws IOException {
        if (target != null) {
            target.writeRawBytes(data);
            return;
        }
        out.write(data);
    }

    private void writeVarint(long value) throws IOException {
        while ((value & ~0x7FL) != 0) {
            writeRawByte((int) ((value & 0x7F) | 0x80));
            value >>>= 7;
        }
        writeRawByte((int) value);
    }

    private void writeTag(int field, int wireType) throws IOException {
        writeVarint((field << 3) | wireType);
    }

    public void a(int field, String value) throws IOException {
        writeTag(field, LENGTH_DELIMITED);
        byte[] data = value.getBytes(UTF_8);
        writeVarint(data.length);
        writeRawBytes(data);
    }

    /** int32: a negative value takes ten bytes, as its sign-extended int64. */
    public void a(int field, int value) throws IOException {
        writeTag(field, VARINT);
        writeVarint(value);
    }

    public void a(int field, long value) throws IOException {
        writeTag(field, VARINT);
        writeVarint(value);
    }

    public void a(int field, float value) throws IOException {
        writeTag(field, FIXED32);
        int bits = Float.floatToIntBits(value);
        for (int i = 0; i < 4; i++) {
            writeRawByte((bits >>> (8 * i)) & 0xFF);
        }
    }

    public void a(int field, boolean value) throws IOException {
        writeTag(field, VARINT);
        writeRawByte(value ? 1 : 0);
    }

    public void a(int field, e msg) throws IOException {
        writeTag(field, LENGTH_DELIMITED);
        writeVarint(msg.getSerializedSize());
        msg.writeTo(this);
    }

    private static int varintSize(long value) {
        int size = 1;
        while ((value & ~0x7FL) != 0) {
            size++;
            value >>>= 7;
        }
        return size;
    }

    private static int tagSize(int field) {
        return varintSize(field << 3);
    }

    /** Size of a string without its tag. */
    public static int a(String value) {
        int length = value.getBytes(UTF_8).length;
        return varintSize(length) + length;
    }

    public static int b(int field, String value) {
        return tagSize(field) + a(value);
    }

    public static int b(int field, int value) {
        return tagSize(field) + varintSize(value);
    }

    public static int b(int field, long value) {
        return tagSize(field) + varintSize(value);
    }

    public static int b(int field, float value) {
        return tagSize(field) + 4;
    }

    /** Size of a bool field. */
    public static int b(int field) {
        return tagSize(field) + 1;
    }

    public static int b(int field, e msg) {
        int size = msg.getSerializedSize();
        return tagSize(field) + varintSize(size) + size;
    }
}
