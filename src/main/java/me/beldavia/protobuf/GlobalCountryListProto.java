package me.beldavia.protobuf;

public final class GlobalCountryListProto {

    private GlobalCountryListProto() {
    }
}
