/*
 * Opens the profile of a review's author, using the user id and name captured from the review when
 * its row was bound.
 */
package me.om.app.fragment;

import android.view.View;

import me.beldavia.protobuf.ImageReviewsListProto.ImageReviewsList.Reviews;

final class UserClickListener implements View.OnClickListener{
	
	final CommentAdapter adapter;
	final Reviews review;
	
	UserClickListener(CommentAdapter adapter, Reviews item) {
		this.adapter = adapter;
		this.review = item;
	}

	@Override
	public final void onClick(View v) {
		adapter.fragment.openAuthorProfile(review.getUserId(), review.getUserName());
	}

}
