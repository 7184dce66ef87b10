package me.om.app.fragment;

import android.view.View;

import me.beldavia.protobuf.ImageReviewsListProto.ImageReviewsList.Reviews;
import me.beldavia.sdk.SdkLauncher;
import me.beldavia.utility.AnalyticsLogger;

/**
 * Sends a like (action 1) on a worker thread. Logged-out users get the login screen.
 */
final class ImageCommentLikeClickListener implements View.OnClickListener{

	final CommentAdapter adapter;
	final Reviews review;
	
	ImageCommentLikeClickListener(CommentAdapter adapter, Reviews item) {
		this.adapter = adapter;
		this.review = item;
	}

	@Override
	public final void onClick(View v) {
		if (SdkLauncher.isLoggedIn(adapter.fragment.getActivity())) {
    		String userName = SdkLauncher.getUserName(adapter.fragment.getActivity());
			String userId = SdkLauncher.getUserId(adapter.fragment.getActivity());
			
			Thread t = new LikeThread(adapter.fragment, review, 1, userId, userName);
			t.start();
    	}else{
    		SdkLauncher.launchLogin(adapter.fragment.getActivity(), 8888);
    	}
		
		// The event is logged even when no rating was sent. GIFs are keyed by image id, other
		// images by image URL.
		if(adapter.fragment.isGif == 1){
			AnalyticsLogger.trackEvent(adapter.fragment.getActivity(), "shareImage/Detail/GIF", "Comment/Like",
					adapter.fragment.imageId, 1);
		}else{
			AnalyticsLogger.trackEvent(adapter.fragment.getActivity(), "shareImage/Detail", "Comment/Like",
					adapter.fragment.imageUrl, 1);
		}
	}
}
