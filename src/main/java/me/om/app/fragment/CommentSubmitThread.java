/*
 * Posts the text in the fragment's review box on a worker thread, either as a new review or as a
 * reply. It then reports the Boolean outcome to the fragment's adSlot handler. When adSlot is
 * null, nothing is posted and no message is sent.
 */
package me.om.app.fragment;

import android.os.Message;

import me.beldavia.api.request.ImageApi;
import me.beldavia.protobuf.ImageReviewsListProto.ImageReviewsList.Reviews;

final class CommentSubmitThread extends Thread{

	private int replyType;
	private String userId;
	private String userName;
	private Reviews review;
	final ShareDetailFragment fragment;
	
	CommentSubmitThread(ShareDetailFragment fragment, String uid, String uName, int type, Reviews selectedReview) {
		this.fragment = fragment;
		this.userId = uid;
		this.userName = uName;
		this.replyType = type;
		this.review = selectedReview;
	}

	@Override
	public void run() {
		super.run();
		Boolean isSuccess = false;
		String content = fragment.reviewEditText.getText().toString();
		if(fragment.adSlot != null){
			if (replyType != 0) {// reply someone's review
				// A non-zero reply type targets review, which must then be non-null. Replying to
				// one's own review is posted as a plain review with empty target fields.
				if(!userId.equals(review.getUserId()))
					isSuccess = ImageApi.postImageReview(fragment.getActivity(), content, review.getRevId(),
							fragment.imageId, userId, userName, review.getUserId(), review.getUserName());
				else
					isSuccess = ImageApi.postImageReview(fragment.getActivity(), content, "",
							fragment.imageId, userId, userName, "", "");
			} else {// write a new review
				isSuccess = ImageApi.postImageReview(fragment.getActivity(), content, "",
						fragment.imageId, userId, userName, "", "");
			}
				
			// what = 2 marks a review post, distinct from the 1 used by LikeThread; obj carries
			// the Boolean result.
			Message msg = new Message();
			msg.obj = isSuccess;
			msg.what = 2;
			fragment.adSlot.sendMessage(msg);
		}
	}
	
}
