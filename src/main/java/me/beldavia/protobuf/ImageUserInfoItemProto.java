/*
 * Holds four optional per-user counters, namely upload, review and favourite counts as int and a
 * score as long, and writes, sizes and reads them through the micro protobuf streams under field
 * numbers 1 to 4. Each setter raises a has-flag and each clear method drops it and restores the
 * default. writeTo and getSerializedSize both skip unflagged fields. getSerializedSize caches its
 * result in cachedSize, which getCachedSize treats as unknown while negative.
 */
package me.beldavia.protobuf;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;

public final class ImageUserInfoItemProto {
	private ImageUserInfoItemProto() {
	}

public static final class ImageUserInfoItem extends MessageMicro {
	public static final int UPLOADNUM_FIELD_NUMBER = 1;
	/**
	 * Tracks presence apart from the value, so setUploadNum(0) still makes field 1 appear in the
	 * output, while clearUploadNum removes it.
	 */
	private boolean hasUploadNum;
	private int uploadNum_ = 0;

	public static final int REVIEWSNUM_FIELD_NUMBER = 2;
	private boolean hasReviewsNum;
	private int reviewsNum_ = 0;

	public static final int FAVNUM_FIELD_NUMBER = 3;
	private boolean hasFavNum;
	private int favNum_ = 0;

	public static final int SCORE_FIELD_NUMBER = 4;
	private boolean hasScore;
	/**
	 * The only long field; both its setter and its reader differ in type from the three int
	 * counters.
	 */
	private long score_ = 0L;

	public String userName;
	private int cachedSize = -1;

	public final int getUploadNum() {
		return uploadNum_;
	}

	public final boolean hasUploadNum() {
		return hasUploadNum;
	}

	public final ImageUserInfoItemProto.ImageUserInfoItem setUploadNum(
			int value) {
		hasUploadNum = true;
		uploadNum_ = value;
		return this;
	}

	public final ImageUserInfoItemProto.ImageUserInfoItem clearUploadNum() {
		hasUploadNum = false;
		uploadNum_ = 0;
		return this;
	}

	public final int getReviewsNum() {
		return reviewsNum_;
	}

	public final boolean hasReviewsNum() {
		return hasReviewsNum;
	}

	public final ImageUserInfoItemProto.ImageUserInfoItem setReviewsNum(
			int value) {
		hasReviewsNum = true;
		reviewsNum_ = value;
		return this;
	}

	public final ImageUserInfoItemProto.ImageUserInfoItem clearReviewsNum() {
		hasReviewsNum = false;
		reviewsNum_ = 0;
		return this;
	}

	public final int getFavNum() {
		return favNum_;
	}

	public final boolean hasFavNum() {
		return hasFavNum;
	}

	public final ImageUserInfoItemProto.ImageUserInfoItem setFavNum(int value) {
		hasFavNum = true;
		favNum_ = value;
		return this;
	}

	public final ImageUserInfoItemProto.ImageUserInfoItem clearFavNum() {
		hasFavNum = false;
		favNum_ = 0;
		return this;
	}

	public final long getScore() {
		return score_;
	}

	public final boolean hasScore() {
		return hasScore;
	}

	public final ImageUserInfoItemProto.ImageUserInfoItem setScore(long value) {
		hasScore = true;
		score_ = value;
		return this;
	}

	public final ImageUserInfoItemProto.ImageUserInfoItem clearScore() {
		hasScore = false;
		score_ = 0L;
		return this;
	}

	/**
	 * Resets every counter to zero with its flag off and sets cachedSize to -1, so the next
	 * getCachedSize recomputes instead of returning a stale size.
	 */
	public final ImageUserInfoItemProto.ImageUserInfoItem clear() {
		clearUploadNum();
		clearReviewsNum();
		clearFavNum();
		clearScore();
		cachedSize = -1;
		return this;
	}

	public final boolean isInitialized() {
		return true;

	}

	@Override
	public final void writeTo(CodedOutputStreamMicro output)
			throws IOException {

		// Fields are emitted in field-number order 1 to 4, matching the order getSerializedSize
		// adds them up.
		if (hasUploadNum()) {
			output.a(1, getUploadNum());
		}
		if (hasReviewsNum()) {
			output.a(2, getReviewsNum());
		}
		if (hasFavNum()) {
			output.a(3, getFavNum());
		}
		if (hasScore()) {
			output.a(4, getScore());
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

		if (hasUploadNum()) {
			size += CodedOutputStreamMicro.b(1, getUploadNum());
		}
		if (hasReviewsNum()) {
			size += CodedOutputStreamMicro.b(2, getReviewsNum());
		}
		if (hasFavNum()) {
			size += CodedOutputStreamMicro.b(3, getFavNum());
		}
		if (hasScore()) {
			size += CodedOutputStreamMicro.b(4, getScore());
		}
		cachedSize = size;
		return size;
	}

	@Override
	public final ImageUserInfoItemProto.ImageUserInfoItem mergeFrom(
			CodedInputStreamMicro input) {
		while (true) {
			// Tags pair field number and wire type (field<<3|type): 8, 16, 24 and 32 are fields 1
			// to 4 with wire type 0; a value of 0 ends parsing.
			int tag = input.a();
			switch (tag) {
			case 0:
				return this;
			default: {

				// Unrecognised tags go to the inherited parseUnknownField, and a false result
				// stops the loop with the fields read so far.
				if (!parseUnknownField(input, tag)) {
					return this;
				}
				break;
			}
			case 8: {

				setUploadNum(input.d());
				break;
			}
			case 16: {

				setReviewsNum(input.d());
				break;
			}
			case 24: {

				setFavNum(input.d());
				break;
			}
			case 32: {

				// Field 4 is read with a different input method than the int fields because score
				// is a long.
				setScore(input.c());
				break;
			}
			}
		}
	}

	public static ImageUserInfoItemProto.ImageUserInfoItem parseFrom(byte[] data) {
		return (ImageUserInfoItemProto.ImageUserInfoItem) new ImageUserInfoItemProto.ImageUserInfoItem()
				.mergeFrom(data);

	}

	public static ImageUserInfoItemProto.ImageUserInfoItem parseFrom(
			CodedInputStreamMicro input) {
		return new ImageUserInfoItemProto.ImageUserInfoItem().mergeFrom(input);

	}
}
}
