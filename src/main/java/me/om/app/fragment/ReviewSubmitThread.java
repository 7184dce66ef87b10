/*
 * Background thread that posts one review through ImageApi.postActivityReview and sends the
 * Boolean result to the fragment's handler. It does nothing unless the fragment is attached and
 * the handler is set when run starts, so a review sent after onDestroyView is never posted.
 */
package me.om.app.fragment;

import android.os.Message;

import me.beldavia.api.request.ImageApi;

final class ReviewSubmitThread extends Thread {
	final ActivityReviewBaseFragment fragment;
	private String activityId;
	private String reviewText;
	private String userName;
	private String userId;

	ReviewSubmitThread(ActivityReviewBaseFragment fragment, String userId, String userName,
			String id, String message) {
		this.fragment = fragment;
		this.userId = userId;
		this.userName = userName;
		this.activityId = id;
		this.reviewText = message;
	}

	public final void run() {
		super.run();
		if (this.fragment.isAdded() && this.fragment.handler != null) {
			Message messgae = this.fragment.handler.obtainMessage();
			boolean result = ImageApi.postActivityReview(this.fragment.getActivity(),
					this.reviewText, this.activityId, this.userName, this.userId);
			messgae.obj = Boolean.valueOf(result);
			this.fragment.handler.sendMessage(messgae);
		}
	}
}
