package me.beldavia.protobuf;

/**
 * Holder class for the TopicHomeList messages. Its private constructor blocks instances.
 */
public final class TopicHomeListProto 
{
	private TopicHomeListProto() {}
}
