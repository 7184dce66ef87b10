package me.beldavia.protobuf;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ImageTabListProto$ImageTabList extends MessageMicro {
	public static final int TABLIST_FIELD_NUMBER = 1;
	/**
	 * Starts as the shared immutable empty list. addTabList swaps in an ArrayList on the first
	 * add, and getTabListList returns this same list.
	 */
	private List<ImageTabListProto$ImageTabList$TabList> tabList_ = Collections
			.emptyList();

	private int cachedSize = -1;

	public final List<ImageTabListProto$ImageTabList$TabList> getTabListList() {
		return tabList_;
	}

	public final int getTabListCount() {
		return tabList_.size();
	}

	public final ImageTabListProto$ImageTabList$TabList getTabList(int index) {
		return tabList_.get(index);
	}

	public final ImageTabListProto$ImageTabList setTabList(int index,
			ImageTabListProto$ImageTabList$TabList value) {
		if (value == null) {
			throw new NullPointerException();
		}
		// The index must already exist. set never grows the list, and on the empty initial list it
		// throws.
		tabList_.set(index, value);
		return this;
	}

	public final ImageTabListProto$ImageTabList addTabList(
			ImageTabListProto$ImageTabList$TabList value) {
		if (value == null) {
			throw new NullPointerException();
		}
		// Needed because the empty initial list cannot be added to.
		if (tabList_.isEmpty()) {
			tabList_ = new ArrayList<ImageTabListProto$ImageTabList$TabList>();

		}
		tabList_.add(value);
		return this;
	}

	public final ImageTabListProto$ImageTabList clearTabList() {
		tabList_ = Collections.emptyList();
		return this;
	}

	public final ImageTabListProto$ImageTabList clear() {
		clearTabList();
		cachedSize = -1;
		return this;
	}

	public final boolean isInitialized() {
		return true;

	}

	@Override
	public final void writeTo(CodedOutputStreamMicro output)
			throws IOException {

		// Written in list order; an empty list writes nothing.
		for (ImageTabListProto$ImageTabList$TabList element : getTabListList()) {
			output.a(1, element);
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
		for (ImageTabListProto$ImageTabList$TabList element : getTabListList()) {
			size += CodedOutputStreamMicro.b(1, element);
		}
		cachedSize = size;
		return size;
	}

	@Override
	public final ImageTabListProto$ImageTabList mergeFrom(
			CodedInputStreamMicro input) {
		while (true) {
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
			// Tag 10 is field 1 with wire type 2. Each occurrence is one nested TabList, appended
			// in wire order, so repeats accumulate rather than overwrite.
			case 10: {

				ImageTabListProto$ImageTabList$TabList subBuilder = new ImageTabListProto$ImageTabList$TabList();

				input.a(subBuilder);

				addTabList(subBuilder);
				break;
			}
			}
		}
	}

	public static ImageTabListProto$ImageTabList parseFrom(
			byte[] data) {
		return (ImageTabListProto$ImageTabList) new ImageTabListProto$ImageTabList()
				.mergeFrom(data);
	}

	public static ImageTabListProto$ImageTabList parseFrom(
			CodedInputStreamMicro input) {
		return new ImageTabListProto$ImageTabList().mergeFrom(input);
	}
}
