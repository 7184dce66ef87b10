/*
 * Loads one page of reviews for a category and publishes its totals through static fields of
 * VoteDetailFragment: the total count, the comment count and emptyTextRes. A missing or empty
 * response becomes a one-element list holding a review whose id is REVIEW_EMPTY, so callers get an
 * item they can test for that id.
 */
package me.om.app.fragment;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import me.beldavia.api.request.MyActivityReviewsRequest;
import me.beldavia.protobuf.MyActivityReviewsListProto.MyActivityReviewsList;

public final class ReviewListLoader extends CachedListLoader<MyActivityReviewsList.Review> {

    private int page = 0;
    String category;

    /**
     * i is the page number, which is sent with the category as its decimal string.
     */
    public ReviewListLoader(Context context, int i, String category1) {
        super(context);
        page = i;
        category = category1;
    }

    @Override
    public final List<MyActivityReviewsList.Review> loadItems() {
        List<MyActivityReviewsList.Review> replist = null;
        MyActivityReviewsRequest rawData = MyActivityReviewsRequest.create(getContext());
        MyActivityReviewsList reviews = (MyActivityReviewsList) rawData.fetch(new String[]{category,
                String.valueOf(page)});
        // This is set before the null check, so it is updated even when the page comes back empty.
        VoteDetailFragment.reviewCount = rawData.getTotalCount();
        if (reviews == null || reviews.getReviewCount() <= 0) {
            // a single placeholder entry marks the list as empty
            VoteDetailFragment.emptyTextRes = 1;
            replist = new ArrayList<>();
            MyActivityReviewsList.Review rev0 = new MyActivityReviewsList.Review();
            rev0.setRevId("REVIEW_EMPTY");
            replist.add(rev0);
        } else {
            // A revCount that does not parse as an int is logged and leaves commentCount
            // unchanged.
            if (!TextUtils.isEmpty(reviews.getRevCount())) {
                try {
                    VoteDetailFragment.commentCount = Integer.parseInt(reviews.getRevCount());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The page count is stored only while emptyTextRes is still 0, so a value from an
            // earlier load, including the 1 set for an empty result, is kept.
            if (VoteDetailFragment.emptyTextRes == 0) {
                VoteDetailFragment.emptyTextRes = reviews.getPagesCount();
            }
            replist = reviews.getReviewList();
        }

        return replist;
    }
}
