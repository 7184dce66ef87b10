package me.beldavia.protobuf;

/**
 * Holder for the nested message class. The private constructor blocks instances.
 */
public final class MappingCacheDataListProto {
  private MappingCacheDataListProto() {}
}
