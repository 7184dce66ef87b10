/*
 * Sends a rating action for one review on a worker thread, then posts the Boolean result to the
 * fragment's adSlot handler with what = 1. The rating is sent even when adSlot is null; only the
 * result message is skipped.
 */
package me.om.app.fragment;

import android.os.Message;

import me.beldavia.api.request.ImageApi;
import me.beldavia.protobuf.ImageReviewsListProto.ImageReviewsList.Reviews;

final class LikeThread extends Thread {

	private Reviews review;
	private int action;
	private String userId;
	private String userName;
	final ShareDetailFragment fragment;
	
	LikeThread(ShareDetailFragment fragment, Reviews review, int action, String uid, String uName) {
		this.fragment = fragment;
		this.review = review;
		this.action = action;
		this.userId = uid;
		this.userName = uName;
	}

	@Override
	public void run() {
		super.run();
		// action is passed through unchanged; UnlikeClickListener supplies 2.
		boolean isSuccess = ImageApi.rateReview(fragment.getActivity(), fragment.imageId, review.getRevId(), 
				review.getUserId(), review.getUserName(), userId, userName, action);
		
		if(fragment.adSlot != null){
			Message msg = new Message();
			msg.obj = isSuccess;
			msg.what = 1;
			fragment.adSlot.sendMessage(msg);
		}
	}
	
}
