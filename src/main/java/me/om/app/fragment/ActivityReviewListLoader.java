package me.om.app.fragment;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import me.beldavia.api.request.MyActivityReviewsRequest;
import me.beldavia.protobuf.MyActivityReviewsListProto;
import me.beldavia.protobuf.MyActivityReviewsListProto;

public final class ActivityReviewListLoader
		extends CachedListLoader<MyActivityReviewsListProto.MyActivityReviewsList.Review> {
	private int page = 0;
	String url;

	public ActivityReviewListLoader(Context context, int page, String url) {
		super(context);
		this.page = page;
		this.url = url;
	}

	@Override
	public final List<MyActivityReviewsListProto.MyActivityReviewsList.Review> loadItems() {
		MyActivityReviewsRequest request = MyActivityReviewsRequest
				.create(getContext());

		MyActivityReviewsListProto.MyActivityReviewsList reply = (MyActivityReviewsListProto.MyActivityReviewsList) request
				.fetch(new String[] { url, String.valueOf(page) });
		// This is set before the reply is checked, so totalCount updates even when the request
		// returns nothing.
		CommentListFragment.totalCount = request.getTotalCount();
		List<MyActivityReviewsListProto.MyActivityReviewsList.Review> report;

		if (reply != null && reply.getReviewCount() > 0) {
			if (reply.getRevCount() != null && !reply.getRevCount().equals("")) {
				// Long.parseLong throws on non-numeric text, and that escapes loadItems. Missing
				// or empty text keeps the previous reviewCount.
				long revcount = Long.parseLong(reply.getRevCount());
				CommentListFragment.reviewCount = revcount;
			}
			if (CommentListFragment.pageCount == 0) {
				CommentListFragment.pageCount = reply.getPagesCount();
			}
			report = reply.getReviewList();
		} else {
			// A missing or empty reply gives a single page and a one-element list holding only the
			// "REVIEW_EMPTY" marker.
			CommentListFragment.pageCount = 1;
			report = new ArrayList<MyActivityReviewsListProto.MyActivityReviewsList.Review>();
			// Placeholder entry marking an empty review list
			MyActivityReviewsListProto.MyActivityReviewsList.Review review = new MyActivityReviewsListProto.MyActivityReviewsList.Review();
			review.setRevId("REVIEW_EMPTY");
			report.add(review);
		}
		return report;
	}
}
