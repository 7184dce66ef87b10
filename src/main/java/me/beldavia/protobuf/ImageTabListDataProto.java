package me.beldavia.protobuf;

public final class ImageTabListDataProto {
  /**
   * Private constructor keeps this empty holder class from being instantiated elsewhere.
   */
  private ImageTabListDataProto() {}
}
