/*
 * Prepares a reply to one review. Logged-out users are sent to login with request code 8888.
 * Otherwise the fragment's review box is shown, labeled with the review author's name, focused and
 * cleared.
 */
package me.om.app.fragment;

import android.view.View;

import me.beldavia.protobuf.ImageReviewsListProto.ImageReviewsList.Reviews;
import me.beldavia.sdk.SdkLauncher;

final class ReplyPrepareListener  implements View.OnClickListener{

	final CommentAdapter adapter;
	final Reviews review;
	
	ReplyPrepareListener(CommentAdapter adapter, Reviews item) {
		this.adapter = adapter;
		this.review = item;
	}
	
	@Override
	public final void onClick(View v) {
		if(!SdkLauncher.isLoggedIn(adapter.fragment.getActivity())){
    		SdkLauncher.launchLogin(adapter.fragment.getActivity(), 8888);
    	}else{
    		if (adapter.fragment.reviewLayout.getVisibility() == View.GONE) {
    			adapter.fragment.reviewLayout.setVisibility(View.VISIBLE);
    		}
    		
    		adapter.fragment.reviewView.setText(review.getUserName());
			adapter.fragment.reviewEditText.requestFocus();
			adapter.fragment.reviewEditText.setText(null);
			
			// Stores the review on the fragment as the reply target.
			adapter.fragment.selectedReview = review;
    	}
	}
}
