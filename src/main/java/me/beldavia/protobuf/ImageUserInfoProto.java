package me.beldavia.protobuf;

/**
 * Groups the ImageUserInfo message; the private constructor prevents instances.
 */
public final class ImageUserInfoProto {
	private ImageUserInfoProto() {
	}
}
