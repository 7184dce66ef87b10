/*
 * Loader for one page of the reviews a user has written, fetched from "image/user/reviews_list".
 * It stores the total count and page count in ShareReviewsFragment's static fields for the adapter
 * and error message to read.
 */
package me.om.app.fragment;

import android.content.Context;

import java.util.List;

import me.beldavia.api.request.ImageUserReviewsRequest;
import me.beldavia.protobuf.ImageUserReviewsListProto.ImageUserReviewsList;

public final class ShareReviewsLoader extends
		CachedListLoader<ImageUserReviewsList.UserReviews> {

	private int page = 0;
	private String userId,userName;

	public ShareReviewsLoader(Context context, int page, String userId, String userName) {
		super(context);
		this.page = page;
		this.userId = userId;
		this.userName = userName;
	}

	@Override
	public final List<ImageUserReviewsList.UserReviews> loadItems() {
		// Missing user id or name returns null without a request.
		if (userId == null || userName == null) {
			return null;
		}
		Context ctx = getContext();
		List<ImageUserReviewsList.UserReviews> reviewList = null;
		ImageUserReviewsRequest findReq = new ImageUserReviewsRequest(
				ctx, "image/user/reviews_list");
		ImageUserReviewsList response = (ImageUserReviewsList) findReq
				.fetch(new String[]{userId, userName, String.valueOf(page), "0"});
		// reviewsCount is set after every fetch; reviewsPages only changes when the page has
		// reviews, so an empty result keeps the previous page count.
		ShareReviewsFragment.reviewsCount = findReq.getTotalCount();
		if (response != null && response.getUserreviewsCount() > 0) {
			ShareReviewsFragment.reviewsPages = response.getPagesCount();
			reviewList = response.getUserreviewsList();
		}
		return reviewList;
	}
}
