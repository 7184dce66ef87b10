package me.beldavia.protobuf;

public final class ImageReviewsListProto {
  /**
   * Private constructor keeps this empty holder class from being instantiated elsewhere.
   */
  private ImageReviewsListProto() {}
}
