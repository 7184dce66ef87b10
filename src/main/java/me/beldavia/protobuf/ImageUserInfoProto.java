/*
 * Wraps a page of user entries: a repeated list of ImageUserInfoItem messages as field 1 and an
 * optional page count as field 2. Reading creates a new item for each tag-10 record, passes it to
 * input.a and appends it. Writing emits the items in list order, followed by the page count when
 * its flag is set. The list starts as the shared empty list and becomes a mutable ArrayList on the
 * first addUserinfo. The computed size is cached in cachedSize.
 */
package me.beldavia.protobuf;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ImageUserInfoProto {
	private ImageUserInfoProto() {
	}

public static final class ImageUserInfo extends MessageMicro {
	public static final int USERINFO_FIELD_NUMBER = 1;
	/**
	 * Immutable shared empty list until the first addUserinfo; clearUserinfo restores it without
	 * touching cachedSize.
	 */
	private List<ImageUserInfoItemProto.ImageUserInfoItem> userinfo_ = Collections
			.emptyList();

	public static final int PAGESCOUNT_FIELD_NUMBER = 2;
	private boolean hasPagesCount;
	private int pagesCount_ = 0;

	private int cachedSize = -1;

	public final List<ImageUserInfoItemProto.ImageUserInfoItem> getUserinfoList() {
		return userinfo_;
	}

	public final int getUserinfoCount() {
		return userinfo_.size();
	}

	public final ImageUserInfoItemProto.ImageUserInfoItem getUserinfo(
			int index) {
		return userinfo_.get(index);
	}

	public final ImageUserInfoProto.ImageUserInfo setUserinfo(
			int index, ImageUserInfoItemProto.ImageUserInfoItem value) {
		if (value == null) {
			throw new NullPointerException();
		}
		// Only replaces an existing position; after clearUserinfo or before any add the list is
		// the immutable empty one, so add entries first.
		userinfo_.set(index, value);
		return this;
	}

	public final ImageUserInfoProto.ImageUserInfo addUserinfo(
			ImageUserInfoItemProto.ImageUserInfoItem value) {
		if (value == null) {
			throw new NullPointerException();
		}
		// Any empty list is replaced with a fresh ArrayList, which covers the immutable initial
		// list.
		if (userinfo_.isEmpty()) {
			userinfo_ = new ArrayList<ImageUserInfoItemProto.ImageUserInfoItem>();

		}
		userinfo_.add(value);
		return this;
	}

	public final ImageUserInfoProto.ImageUserInfo clearUserinfo() {
		userinfo_ = Collections.emptyList();
		return this;
	}

	public final int getPagesCount() {
		return pagesCount_;
	}

	public final boolean hasPagesCount() {
		return hasPagesCount;
	}

	public final ImageUserInfoProto.ImageUserInfo setPagesCount(int value) {
		hasPagesCount = true;
		pagesCount_ = value;
		return this;
	}

	public final ImageUserInfoProto.ImageUserInfo clearPagesCount() {
		hasPagesCount = false;
		pagesCount_ = 0;
		return this;
	}

	public final ImageUserInfoProto.ImageUserInfo clear() {
		clearUserinfo();
		clearPagesCount();
		cachedSize = -1;
		return this;
	}

	public final boolean isInitialized() {
		return true;

	}

	@Override
	public final void writeTo(CodedOutputStreamMicro output)
			throws IOException {

		for (ImageUserInfoItemProto.ImageUserInfoItem element : getUserinfoList()) {
			output.a(1, element);
		}
		// The page count is written after all items, and only while hasPagesCount is true, so a
		// set count of 0 still appears.
		if (hasPagesCount()) {
			output.a(2, getPagesCount());
		}

	}

	@Override
	public final int getCachedSize() {
		if (cachedSize < 0) {

			getSerializedSize();
		}
		return cachedSize;
	}

	@Override
	public final int getSerializedSize() {
		int size = 0;
		for (ImageUserInfoItemProto.ImageUserInfoItem element : getUserinfoList()) {
			size += CodedOutputStreamMicro.b(1, element);
		}
		if (hasPagesCount()) {
			size += CodedOutputStreamMicro.b(2, getPagesCount());
		}
		cachedSize = size;
		return size;
	}

	@Override
	public final ImageUserInfoProto.ImageUserInfo mergeFrom(
			CodedInputStreamMicro input) {
		while (true) {
			// 10 is field 1 length-delimited (1<<3|2) and 16 is field 2 with wire type 0 (2<<3|0);
			// 0 returns the message as built.
			int tag = input.a();
			switch (tag) {
			case 0:
				return this;
			default: {

				if (!parseUnknownField(input, tag)) {
					return this;
				}
				break;
			}
			case 10: {

				ImageUserInfoItemProto.ImageUserInfoItem subBuilder = new ImageUserInfoItemProto.ImageUserInfoItem();

				input.a(subBuilder);

				// Items accumulate in arrival order, and merging into a message that already holds
				// items keeps the old ones in front.
				addUserinfo(subBuilder);
				break;
			}
			case 16: {

				setPagesCount(input.d());
				break;
			}
			}
		}
	}

	public static ImageUserInfoProto.ImageUserInfo parseFrom(byte[] data) {
		return (ImageUserInfoProto.ImageUserInfo) new ImageUserInfoProto.ImageUserInfo()
				.mergeFrom(data);

	}

	public static ImageUserInfoProto.ImageUserInfo parseFrom(
			CodedInputStreamMicro input) {
		return new ImageUserInfoProto.ImageUserInfo().mergeFrom(input);

	}
}
}
