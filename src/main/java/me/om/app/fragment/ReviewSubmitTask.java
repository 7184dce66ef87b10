/*
 * Reports one review in the background. It sends the review's id, author and the given reason
 * along with the fragment's image id, then tells the user whether the report went through.
 */
package me.om.app.fragment;

import android.widget.Toast;

import me.om.ax.R;
import me.beldavia.api.request.ImageApi;
import me.beldavia.protobuf.ImageReviewsListProto.ImageReviewsList.Reviews;
import me.beldavia.utility.BackgroundTask;

final class ReviewSubmitTask extends BackgroundTask {

	private Reviews review;
	private String reason;
	final ShareDetailFragment fragment;
	
	public ReviewSubmitTask(ShareDetailFragment fragment,
			Reviews selectedReview, String reason) {
		this.fragment = fragment;
		this.review = selectedReview;
		this.reason = reason;
	}

	@Override
	protected Object doInBackground(Object... params) {
		return ImageApi.reportReview(fragment.getActivity(), review.getRevId(), fragment.imageId, reason, review.getUserId(), review.getUserName());
	}

	@Override
	protected void onPostExecute(Object result) {
		Boolean isSuccess = (Boolean) result;
		// Nothing is shown once the fragment is detached.
		if(fragment.isAdded()){
			if(isSuccess){
				Toast.makeText(fragment.getActivity(), fragment.getString(R.string.download_report_success), Toast.LENGTH_SHORT).show();
				// Returning here keeps the failure toast below for the false case only.
				return;
			}
			Toast.makeText(fragment.getActivity(),
				 fragment.getString(R.string.image_shared_details_submit_review_unsuccess),
				 Toast.LENGTH_SHORT).show();
		}
	}
	
}
