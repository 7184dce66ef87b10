package me.beldavia.protobuf;

import com.google.a.a.a_2;
import com.google.a.a.b_2;
import com.google.a.a.e;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A page of reviews: an optional pagesCount and a repeated list of UserReviews kept in the order
 * they were read or added.
 */
public final class ImageUserReviewsListProto$ImageUserReviewsList extends e {
    public static final int PAGESCOUNT_FIELD_NUMBER = 1;
    public static final int USERREVIEWS_FIELD_NUMBER = 2;
    private boolean hasPagesCount;
    private int pagesCount_ = 0;
    /**
     * Starts as the shared immutable empty list, so nothing is allocated for a page with no
     * reviews.
     */
    private List<ImageUserReviewsListProto$ImageUserReviewsList$UserReviews> userreviews_ = Collections.emptyList();
    private int cachedSize = -1;

    public final int getPagesCount() {
        return this.pagesCount_;
    }

    public final boolean hasPagesCount() {
        return this.hasPagesCount;
    }

    public final ImageUserReviewsListProto$ImageUserReviewsList setPagesCount(int pagesCount) {
        this.hasPagesCount = true;
        this.pagesCount_ = pagesCount;
        return this;
    }

    public final ImageUserReviewsListProto$ImageUserReviewsList clearPagesCount() {
        this.hasPagesCount = false;
        this.pagesCount_ = 0;
        return this;
    }

    /**
     * Returns the field itself, not a copy, so changes through it alter this message; while empty
     * it is the immutable list and cannot be added to.
     */
    public final List<ImageUserReviewsListProto$ImageUserReviewsList$UserReviews> getUserreviewsList() {
        return this.userreviews_;
    }

    public final int getUserreviewsCount() {
        return this.userreviews_.size();
    }

    public final ImageUserReviewsListProto$ImageUserReviewsList$UserReviews getUserreviews(int index) {
        return this.userreviews_.get(index);
    }

    /**
     * The index must be within the current list; on the initial empty list every call fails.
     */
    public final ImageUserReviewsListProto$ImageUserReviewsList setUserreviews(int index, ImageUserReviewsListProto$ImageUserReviewsList$UserReviews reviews) {
        if (reviews == null)
            throw new NullPointerException();
        this.userreviews_.set(index, reviews);
        return this;
    }

    public final ImageUserReviewsListProto$ImageUserReviewsList addUserreviews(ImageUserReviewsListProto$ImageUserReviewsList$UserReviews reviews) {
        if (reviews == null)
            throw new NullPointerException();
        // replace the shared immutable empty list before the first add
        if (this.userreviews_.isEmpty())
            this.userreviews_ = new ArrayList<>();
        this.userreviews_.add(reviews);
        return this;
    }

    /**
     * Returns to the shared empty list, so the next add allocates a fresh ArrayList.
     */
    public final ImageUserReviewsListProto$ImageUserReviewsList clearUserreviews() {
        this.userreviews_ = Collections.emptyList();
        return this;
    }

    public final ImageUserReviewsListProto$ImageUserReviewsList clear() {
        clearPagesCount();
        clearUserreviews();
        this.cachedSize = -1;
        return this;
    }

    public final boolean isInitialized() {
        return true;
    }

    @Override
    public final void writeTo(b_2 output)
            throws IOException {
        if (hasPagesCount())
            output.a(1, getPagesCount());
        // Each review goes out as its own field-2 entry, in list order.
        for (ImageUserReviewsListProto$ImageUserReviewsList$UserReviews reviews : getUserreviewsList()) {
            output.a(2, reviews);
        }
    }

    @Override
    public final int getCachedSize() {
        if (this.cachedSize < 0)
            getSerializedSize();
        return this.cachedSize;
    }

    @Override
    public final int getSerializedSize() {
        int i = 0;
        if (hasPagesCount())
            i = 0 + b_2.b(1, getPagesCount());
        // Sums each review's size separately, matching the per-entry writes in writeTo.
        for (ImageUserReviewsListProto$ImageUserReviewsList$UserReviews reviews : getUserreviewsList()) {
            int j = b_2.b(2, reviews);
            i += j;
        }
        this.cachedSize = i;
        return i;
    }

    @Override
    public final ImageUserReviewsListProto$ImageUserReviewsList mergeFrom(a_2 input) {
        while (true) {
            int i = input.a();
            switch (i) {
                default:
                    // stop at the first field that cannot be skipped
                    if (!parseUnknownField(input, i))
                        return this;
                    break;
                case 0:
                    // tag 0 marks the end of the input
                    return this;
                // 8 = field 1 << 3 | 0 (varint); 18 below = field 2 << 3 | 2 (length-delimited).
                case 8:
                    setPagesCount(input.d());
                    break;
                case 18:
                    // A new object per entry keeps repeated entries from sharing state; each one
                    // is appended, never replacing an earlier one.
                    ImageUserReviewsListProto$ImageUserReviewsList$UserReviews reviews = new ImageUserReviewsListProto$ImageUserReviewsList$UserReviews();
                    input.a(reviews);
                    addUserreviews(reviews);
                    break;
            }
        }
    }

    public static ImageUserReviewsListProto$ImageUserReviewsList parseFrom(byte[] data) {
        return (ImageUserReviewsListProto$ImageUserReviewsList) new ImageUserReviewsListProto$ImageUserReviewsList().mergeFrom(data);
    }

    public static ImageUserReviewsListProto$ImageUserReviewsList parseFrom(a_2 input) {
        return new ImageUserReviewsListProto$ImageUserReviewsList().mergeFrom(input);
    }
}
