package me.beldavia.protobuf;

public final class ImageUserReviewsListProto
{
  /**
   * Private so this class, which only groups the nested message types, cannot be instantiated from
   * outside.
   */
  private ImageUserReviewsListProto()
  {
  }
}
