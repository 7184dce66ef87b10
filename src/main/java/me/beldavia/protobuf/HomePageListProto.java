package me.beldavia.protobuf;

/**
 * Holds no members of its own; the private constructor keeps it from being instantiated.
 */
public final class HomePageListProto
{
    private HomePageListProto()
    {
    }
}
