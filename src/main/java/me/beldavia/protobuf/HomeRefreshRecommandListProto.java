package me.beldavia.protobuf;

public final class HomeRefreshRecommandListProto {
    /**
     * Private constructor, so no code outside this class can create an instance.
     */
    private HomeRefreshRecommandListProto() {
    }
}
