package me.beldavia.protobuf;

/**
 * Holder type only; the private constructor keeps it from being instantiated.
 */
public final class TopicDetailsCommentProto
{
  private TopicDetailsCommentProto()
  {
  }
}
