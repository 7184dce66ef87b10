/*
 * Defines a message that holds a repeated list of tab entries, where each entry has an optional
 * numeric id, a text name and a numeric type, along with the code that writes, sizes and reads
 * them through the micro protobuf streams. ImageTabList writes each TabList as field 1. On
 * reading, it builds a fresh TabList for every field-1 record and appends it. Each scalar field
 * carries a has-flag, and only flagged fields are written or counted. getSerializedSize stores its
 * result in cachedSize, which getCachedSize reuses until the value is negative again.
 */
package me.beldavia.protobuf;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ImageTabListProto {
	private ImageTabListProto() {
	}

public static final class ImageTabList extends MessageMicro {
	public static final int TABLIST_FIELD_NUMBER = 1;
	/**
	 * Starts as the shared immutable empty list; addTabList swaps in a mutable ArrayList on the
	 * first add, and clearTabList puts the empty list back.
	 */
	private List<ImageTabListProto.ImageTabList.TabList> tabList_ = Collections
			.emptyList();

	/**
	 * -1 means no size has been computed yet; getSerializedSize fills it and clear resets it, but
	 * add, set and clearTabList leave it unchanged, so call getSerializedSize after changes.
	 */
	private int cachedSize = -1;

	/**
	 * Returns the internal list itself, not a copy; a list fetched before the first addTabList
	 * stays empty, because that call replaces the reference.
	 */
	public final List<ImageTabListProto.ImageTabList.TabList> getTabListList() {
		return tabList_;
	}

	public final int getTabListCount() {
		return tabList_.size();
	}

	public final ImageTabListProto.ImageTabList.TabList getTabList(int index) {
		return tabList_.get(index);
	}

	public final ImageTabListProto.ImageTabList setTabList(int index,
			ImageTabListProto.ImageTabList.TabList value) {
		if (value == null) {
			throw new NullPointerException();
		}
		tabList_.set(index, value);
		return this;
	}

	public final ImageTabListProto.ImageTabList addTabList(
			ImageTabListProto.ImageTabList.TabList value) {
		if (value == null) {
			throw new NullPointerException();
		}
		// An empty list may be the immutable shared one, so a new ArrayList is put in place before
		// adding; an empty ArrayList is simply replaced as well.
		if (tabList_.isEmpty()) {
			tabList_ = new ArrayList<ImageTabListProto.ImageTabList.TabList>();

		}
		tabList_.add(value);
		return this;
	}

	public final ImageTabListProto.ImageTabList clearTabList() {
		tabList_ = Collections.emptyList();
		return this;
	}

	public final ImageTabListProto.ImageTabList clear() {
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

		for (ImageTabListProto.ImageTabList.TabList element : getTabListList()) {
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
		for (ImageTabListProto.ImageTabList.TabList element : getTabListList()) {
			size += CodedOutputStreamMicro.b(1, element);
		}
		cachedSize = size;
		return size;
	}

	@Override
	public final ImageTabListProto.ImageTabList mergeFrom(
			CodedInputStreamMicro input) {
		while (true) {
			// Switch values follow the protobuf tag layout, field number shifted left three bits
			// ORed with the wire type: 10 is 1<<3|2, field 1 length-delimited.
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

				ImageTabListProto.ImageTabList.TabList subBuilder = new ImageTabListProto.ImageTabList.TabList();

				input.a(subBuilder);

				// Appends rather than replaces, so merging into a message that already holds
				// entries keeps them and adds the parsed ones after.
				addTabList(subBuilder);
				break;
			}
			}
		}
	}

	public static ImageTabListProto.ImageTabList parseFrom(
			byte[] data) {
		return (ImageTabListProto.ImageTabList) new ImageTabListProto.ImageTabList()
				.mergeFrom(data);
	}

	public static ImageTabListProto.ImageTabList parseFrom(
			CodedInputStreamMicro input) {
		return new ImageTabListProto.ImageTabList().mergeFrom(input);
	}

public static final class TabList extends MessageMicro {
	public static final int ID_FIELD_NUMBER = 1;
	/**
	 * The flag, not the value, decides output: setId(0) still writes field 1 with 0, while clearId
	 * leaves it out entirely.
	 */
	private boolean hasId;
	private int id_ = 0;

	public static final int NAME_FIELD_NUMBER = 2;
	private boolean hasName;
	private String name_ = "";

	public static final int TYPE_FIELD_NUMBER = 3;
	private boolean hasType;
	private int type_ = 0;

	private int cachedSize = -1;

	public final int getId() {
		return id_;
	}

	public final boolean hasId() {
		return hasId;
	}

	public final ImageTabListProto.ImageTabList.TabList setId(int value) {
		hasId = true;
		id_ = value;
		return this;
	}

	public final ImageTabListProto.ImageTabList.TabList clearId() {
		hasId = false;
		id_ = 0;
		return this;
	}

	public final String getName() {
		return name_;
	}

	public final boolean hasName() {
		return hasName;
	}

	/**
	 * There is no null check here, unlike addTabList, so null is stored and hasName is still set.
	 */
	public final ImageTabListProto.ImageTabList.TabList setName(String value) {
		hasName = true;
		name_ = value;
		return this;
	}

	public final ImageTabListProto.ImageTabList.TabList clearName() {
		hasName = false;
		name_ = "";
		return this;
	}

	public final int getType() {
		return type_;
	}

	public final boolean hasType() {
		return hasType;
	}

	public final ImageTabListProto.ImageTabList.TabList setType(int value) {
		hasType = true;
		type_ = value;
		return this;
	}

	public final ImageTabListProto.ImageTabList.TabList clearType() {
		hasType = false;
		type_ = 0;
		return this;
	}

	public final ImageTabListProto.ImageTabList.TabList clear() {
		clearId();
		clearName();
		clearType();
		cachedSize = -1;
		return this;
	}

	public final boolean isInitialized() {
		return true;

	}

	@Override
	public final void writeTo(CodedOutputStreamMicro output)
			throws IOException {

		if (hasId()) {
			output.a(1, getId());
		}
		if (hasName()) {
			output.a(2, getName());
		}
		if (hasType()) {
			output.a(3, getType());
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

		if (hasId()) {
			size += CodedOutputStreamMicro.b(1, getId());
		}
		if (hasName()) {
			size += CodedOutputStreamMicro.b(2, getName());
		}
		if (hasType()) {
			size += CodedOutputStreamMicro.b(3, getType());
		}
		cachedSize = size;
		return size;
	}

	@Override
	public final ImageTabListProto.ImageTabList.TabList mergeFrom(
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
			// 8 is field 1 with wire type 0 (1<<3|0), 18 is field 2 length-delimited (2<<3|2), and
			// 24 is field 3 with type 0 (3<<3|0); a repeated tag overwrites the earlier value
			// through the setter.
			case 8: {

				setId(input.d());
				break;
			}
			case 18: {

				setName(input.f());
				break;
			}
			case 24: {

				setType(input.d());
				break;
			}
			}
		}
	}

	/**
	 * This is an instance method that builds and returns a new TabList; the receiver is never
	 * modified.
	 */
	public final ImageTabListProto.ImageTabList.TabList parseFrom(
			byte[] data) {
		return (ImageTabListProto.ImageTabList.TabList) new ImageTabListProto.ImageTabList.TabList()
				.mergeFrom(data);
	}

	public final ImageTabListProto.ImageTabList.TabList parseFrom(
			CodedInputStreamMicro input) {
		return new ImageTabListProto.ImageTabList.TabList().mergeFrom(input);
	}
}
}
}
