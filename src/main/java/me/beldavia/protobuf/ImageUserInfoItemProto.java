package me.beldavia.protobuf;

/**
 * Groups the ImageUserInfoItem message; the private constructor prevents instances.
 */
public final class ImageUserInfoItemProto {
	private ImageUserInfoItemProto() {
	}
}
