package me.beldavia.protobuf;

/**
 * Holder class for the ImageUserKeepList message; the private constructor prevents instances.
 */
public final class ImageUserKeepListProto {
  private ImageUserKeepListProto() {}
}
