/*
 * Deletes one of the user's own reviews in the background and then refreshes the reviews list. On
 * success it shows a toast, resets and reloads the adapter's current page, and lowers the count on
 * the parent profile's reviews tab by one. ShareReviewsFragment creates and starts it from
 * loadReviews.
 */
package me.om.app.fragment;

import android.widget.Toast;

import me.om.ax.R;
import me.beldavia.api.request.ImageApi;
import me.beldavia.protobuf.ImageUserReviewsListProto.ImageUserReviewsList;
import me.beldavia.utility.BackgroundTask;

final class DeleteReviewTask extends
		BackgroundTask {

	/**
	 * The review to delete; its image, review, user and reply-user ids are all passed to the
	 * delete request.
	 */
	ImageUserReviewsList.UserReviews review;
	final ShareReviewsFragment fragment;

	DeleteReviewTask(ShareReviewsFragment fragment, ImageUserReviewsList.UserReviews review) {
		this.fragment = fragment;
		this.review = review;
	}

	@Override
	protected final Object doInBackground(Object[] objects) {
		return ImageApi.deleteReview(fragment.getActivity(), review.getImageId(),
				review.getRevId(), review.getUserId(), review.getReplyUserId());
	}

	@Override
	protected final void onPostExecute(Object result) {
		// The result is cast to Boolean here, so doInBackground must return a Boolean or null.
		super.onPostExecute((Boolean) result);
		// A false or null result ends here: the list is not reloaded and the tab count stays the
		// same.
		if (!Boolean.TRUE.equals(result)) {
			return;
		}
		Toast.makeText(fragment.getActivity(), R.string.user_review_success,
				Toast.LENGTH_SHORT).show();
		fragment.reviewsAdapter.reset();
		fragment.reviewsAdapter.reloadCurrentPage();
		// The tab count is only adjusted when this fragment is hosted inside the profile fragment.
		if (fragment.getParentFragment() instanceof ShareUserInfoFragment) {
			ShareUserInfoFragment userInfo = ((ShareUserInfoFragment) fragment.getParentFragment());
			String text = userInfo.getTabCountText();
			// A null or empty title leaves the tab as it is.
			if (text != null && text.length() > 0) {
				int num = 0;
				try {
					// For example "5" becomes 4, "0" becomes -1 and is raised to 0, and
					// non-numeric text such as "abc" throws and falls back to 0.
					num = Integer.valueOf(text) - 1;
					if (num < 0) {
						num = 0;
					}
				} catch (Exception ex) {
					num = 0;
				}
				// Index 2 is the reviews tab, the third tab that ShareUserInfoFragment.setupTabs
				// adds.
				userInfo.setTabTitle(2, String.valueOf(num));
			}
		}
	}
}
