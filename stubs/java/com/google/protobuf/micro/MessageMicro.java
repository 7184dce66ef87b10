/*
 * Stand-in for the protobuf "micro" runtime's message base class, written from the callers in
 * me.beldavia.protobuf. It extends the obfuscated runtime's base (com.google.a.a.e) so that both
 * kinds of message nest in each other and load through the same cache; both use one wire format.
 */
package com.google.protobuf.micro;

import com.google.a.a.a_2;
import com.google.a.a.b_2;
import com.google.a.a.e;

import java.io.IOException;

public abstract class MessageMicro extends e {

    public abstract void writeTo(CodedOutputStreamMicro output) throws IOException;

    public abstract MessageMicro mergeFrom(CodedInputStreamMicro input);

    @Override
    public void writeTo(b_2 output) throws IOException {
        writeTo(CodedOutputStreamMicro.of(output));
    }

    @Override
    public e mergeFrom(a_2 input) {
        return mergeFrom(CodedInputStreamMicro.of(input));
    }
}
