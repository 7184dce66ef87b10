package me.beldavia.protobuf;

/**
 * Groups the ImageTabList messages; the private constructor prevents instances.
 */
public final class ImageTabListProto {
	private ImageTabListProto() {
	}
}
