package me.beldavia.protobuf;

public final class NewsAppListItemProto {
  /**
   * Private constructor: this class only groups the message type and is never instantiated.
   */
  private NewsAppListItemProto() {}
}
