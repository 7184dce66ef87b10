package me.beldavia.protobuf;

/**
 * Holder for the message classes only; the private constructor prevents instances.
 */
public final class TopicDetailsIconProto {
    private TopicDetailsIconProto() {
    }
}
