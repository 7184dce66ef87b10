/*
 * Loads an app's reviews on a background task for AppDetailsFragment and hands them to
 * fragment.showComments. doInBackground fetches page 1 and, when that page is short, page 2,
 * merging both into one list. onResult delivers the list only while the fragment is attached, and
 * onCancelled cancels the request kept in cache.
 */
package me.om.app.fragment;

import java.util.ArrayList;
import java.util.List;

import me.beldavia.api.request.AppReviewsRequest;
import me.beldavia.protobuf.AppCommentListProto;
import me.beldavia.protobuf.AppCommentListProto;
import me.beldavia.task.HttpTask;

final class CommentListLoader extends HttpTask {
	final AppDetailsFragment fragment;
	/**
	 * Set in doInBackground and read by onCancelled; it is still null if cancellation comes first,
	 * hence the null check there.
	 */
	AppReviewsRequest cache;
	CommentListLoader(AppDetailsFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onResult(Object result) {
		@SuppressWarnings("unchecked")
		List<AppCommentListProto.AppCommentList.Comment> comments = (List<AppCommentListProto.AppCommentList.Comment>) result;
		if (fragment.isAdded()) {
			fragment.showComments(comments);
		}
	}
	@Override
	protected Object doInBackground() {
		cache = AppReviewsRequest.create(fragment.getActivity());

		AppCommentListProto.AppCommentList appComment1 = (AppCommentListProto.AppCommentList) cache.fetch(new String[]{fragment.appDetails.getId(), "1"});
		// Stays empty when the first fetch returns null, so onResult never receives null.
		List<AppCommentListProto.AppCommentList.Comment> items = new ArrayList<AppCommentListProto.AppCommentList.Comment>();
		if (appComment1 != null) {
			int pageCount = appComment1.getPagesCount();
			List<AppCommentListProto.AppCommentList.Comment> data = appComment1.getCommentList();
			items.addAll(data);
			// a short first page is topped up with the second one
			if(pageCount > 1){
				// E.g. 2 comments with 5 pages also pulls page 2; 4 comments, or any count with a
				// single page, stops at page 1.
				if(data.size() <= 3){
					AppCommentListProto.AppCommentList appComment2 = (AppCommentListProto.AppCommentList) cache.fetch(new String[]{fragment.appDetails.getId(), "2"});
					if (appComment2 != null && appComment2.getCommentList() != null) {
						items.addAll(appComment2.getCommentList());
					}
				}
			}
		}
		return items;
	}

	@Override
	public void onCancelled() {
		super.onCancelled();
		if(cache != null){
			cache.cancel();
		}
	}
}
