package me.beldavia.protobuf;

/**
 * Holder type only; the private constructor means it is never instantiated.
 */
public final class VoteActivityDetailsProto {
	private VoteActivityDetailsProto() {
	}
}
