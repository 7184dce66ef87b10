/*
 * Opens the profile of the user a review replies to, using the reply user id and name stored on
 * the review when its row was bound.
 */
package me.om.app.fragment;

import android.view.View;

import me.beldavia.protobuf.ImageReviewsListProto.ImageReviewsList.Reviews;

final class ReplyClickListener implements View.OnClickListener {
	
	final CommentAdapter adapter;
	final Reviews review;
	
	ReplyClickListener(CommentAdapter adapter, Reviews item) {
		this.adapter = adapter;
		this.review = item;
	}

	@Override
	public final void onClick(View v) {
		adapter.fragment.openAuthorProfile(review.getReplyUserId(), review.getReplyUserName());
	}
	
}
