/*
 * Stand-in for the protobuf "micro" runtime's output stream, written from the callers in
 * me.beldavia.protobuf: the micro names of the writers and sizes of com.google.a.a.b_2, which it
 * extends (the same wire format).
 */
package com.google.protobuf.micro;

import com.google.a.a.b_2;
import com.google.a.a.e;

import java.io.IOException;

public class CodedOutputStreamMicro extends b_2 {

    private CodedOutputStreamMicro(b_2 target) {
        super(target);
    }

    /** output itself when it is a micro stream, else a view writing to it. */
    static CodedOutputStreamMicro of(b_2 output) {
        if (output instanceof CodedOutputStreamMicro) {
            return (CodedOutputStreamMicro) output;
        }
        return new CodedOutputStreamMicro(output);
    }

    public void writeString(int field, String value) throws IOException {
        a(field, value);
    }

    public void writeInt32(int field, int value) throws IOException {
        a(field, value);
    }

    public void writeBool(int field, boolean value) throws IOException {
        a(field, value);
    }

    public void writeMessage(int field, e msg) throws IOException {
        a(field, msg);
    }

    public static int computeStringSize(int field, String value) {
        return b(field, value);
    }

    public static int computeInt32Size(int field, int value) {
        return b(field, value);
    }

    public static int computeBoolSize(int field) {
        return b(field);
    }

    public static int computeMessageSize(int field, e msg) {
        return b(field, msg);
    }
}
