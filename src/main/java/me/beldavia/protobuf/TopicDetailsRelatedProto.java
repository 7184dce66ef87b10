package me.beldavia.protobuf;

public final class TopicDetailsRelatedProto
{
	/**
	 * Private so the class only groups the message types and is never instantiated.
	 */
	private TopicDetailsRelatedProto()
	{
	}
}
