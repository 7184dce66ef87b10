package me.beldavia.protobuf;

public final class ImageExploreListProto {
  /**
   * Private constructor keeps this empty holder class from being instantiated elsewhere.
   */
  private ImageExploreListProto() {}
}
