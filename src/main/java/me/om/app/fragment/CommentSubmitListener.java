/*
 * Reacts to a submitted review by making it the fragment's own comment. When gotoRecommend is set,
 * it also adjusts the adapter so the comment appears, and it then refreshes the list.
 */
package me.om.app.fragment;

import me.beldavia.protobuf.AppCommentListProto;
import me.beldavia.utility.CommentResultListener;

final class CommentSubmitListener implements CommentResultListener {
	final ReviewsFragment fragment;

	CommentSubmitListener(ReviewsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCommentSubmitted(AppCommentListProto.AppCommentList.Comment comment, boolean gotoRecommend) {
		if (fragment.isAdded()) {
			fragment.myComment = comment;
			if (gotoRecommend) {
				if (fragment.reviewAdapter != null && fragment.reviewAdapter.getCount() == 0) {
					fragment.reviewAdapter.pageCount = 1;
				}
				// On page 1 ReviewAdapter.fetchData already puts myComment on top, so only later
				// pages insert it here.
				if (fragment.reviewAdapter.getCurrentPage() > 1) {
					fragment.reviewAdapter.addFirstItem(fragment.myComment);
				}
				try {
					fragment.getListView().setHeaderDividersEnabled(true);
					fragment.getListView().setFooterDividersEnabled(true);
				} catch (IllegalStateException e) {
					e.printStackTrace();
				}
			}
			fragment.reviewAdapter.notifyDataSetChanged();
		}
	}
}
