package me.beldavia.protobuf;

/**
 * Private constructor keeps this outer holder type from being instantiated.
 */
public final class ImageDetailsProto {
	private ImageDetailsProto() {
	}
}
