package me.beldavia.protobuf;

public final class NewCategoryListProto {
  /**
   * Private constructor: this class only groups the message types and is never instantiated.
   */
  private NewCategoryListProto() {}
}
