package me.beldavia.protobuf;

public final class NewCategoryHomeListProto {
  private NewCategoryHomeListProto() {}
}
