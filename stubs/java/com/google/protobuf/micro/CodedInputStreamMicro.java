/*
 * Stand-in for the protobuf "micro" runtime's input stream, written from the callers in
 * me.beldavia.protobuf: the micro names of the readers of com.google.a.a.a_2, which it extends
 * (the same wire format).
 */
package com.google.protobuf.micro;

import com.google.a.a.a_2;
import com.google.a.a.e;

public class CodedInputStreamMicro extends a_2 {

    private CodedInputStreamMicro(a_2 source) {
        super(source);
    }

    /** input itself when it is a micro stream, else a view reading from it. */
    static CodedInputStreamMicro of(a_2 input) {
        if (input instanceof CodedInputStreamMicro) {
            return (CodedInputStreamMicro) input;
        }
        return new CodedInputStreamMicro(input);
    }

    public int readTag() {
        return a();
    }

    public String readString() {
        return f();
    }

    public int readInt32() {
        return d();
    }

    public boolean readBool() {
        return e();
    }

    public void readMessage(e msg) {
        a(msg);
    }
}
