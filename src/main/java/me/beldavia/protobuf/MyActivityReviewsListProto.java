package me.beldavia.protobuf;

public final class MyActivityReviewsListProto {
  /**
   * Private constructor, so this holder class cannot be instantiated from outside.
   */
  private MyActivityReviewsListProto() {}
}
