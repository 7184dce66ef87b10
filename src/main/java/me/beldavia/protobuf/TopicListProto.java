package me.beldavia.protobuf;

/**
 * Holder class for the TopicList messages. It is never instantiated.
 */
public final class TopicListProto {
    private TopicListProto() {
    }
}
