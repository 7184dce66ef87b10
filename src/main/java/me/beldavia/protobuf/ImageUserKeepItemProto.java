package me.beldavia.protobuf;

/**
 * Holder class for the ImageUserKeepItem message; the private constructor prevents instances.
 */
public final class ImageUserKeepItemProto {
  private ImageUserKeepItemProto() {}
}
