package me.om.app.fragment;

import android.text.TextUtils;
import android.widget.TextView;

import me.om.ax.R;
import me.beldavia.api.request.ImageApi;
import me.beldavia.sdk.SdkLauncher;
import me.beldavia.utility.AnalyticsLogger;
import me.beldavia.utility.BackgroundTask;
import me.beldavia.utility.BeldaViaUtils;

/**
 * Flips the like state in the UI in onPreExecute, then sends the rating request that matches the
 * prior state.
 */
final class ShareDetailLikeTask extends BackgroundTask {

	final ShareDetailFragment fragment;

	private int oldRating;
	private TextView countView;

	@Override
	protected final Object doInBackground(Object[] params) {
		boolean response = false;

		String userName = null;
		String userId = null;
		// Without an activity or a login, null user id and name are sent.
		if ((this.fragment.getActivity() != null)
				&& (SdkLauncher.isLoggedIn(this.fragment.getActivity()))) {
			userId = SdkLauncher.getUserId(this.fragment.getActivity());
			userName = SdkLauncher.getUserName(this.fragment.getActivity());
		}

		// An image that was liked (oldRating 1) sends rating 2 and logs Dislike; any other old
		// rating sends 1 and logs Like.
		if (this.oldRating == 1) {
			response = ImageApi.rateImage(this.fragment.getActivity(),
					this.fragment.imageId, userId, userName, 2);
			if (this.fragment.isGif == 1)
				AnalyticsLogger.trackEvent(this.fragment.getActivity(),
						"shareImage/Detail/GIF", "Dislike", this.fragment.imageId, 1L);
			else
				AnalyticsLogger.trackEvent(this.fragment.getActivity(), "shareImage/Detail",
						"Dislike", this.fragment.imageUrl, 1L);
		} else {
			response = ImageApi.rateImage(this.fragment.getActivity(),
					this.fragment.imageId, userId, userName, 1);
			if (this.fragment.isGif == 1)
				AnalyticsLogger.trackEvent(this.fragment.getActivity(),
						"shareImage/Detail/GIF", "Like", this.fragment.imageId, 1L);
			else
				AnalyticsLogger.trackEvent(this.fragment.getActivity(), "shareImage/Detail",
						"Like", this.fragment.imageUrl, 1L);
		}

		return Boolean.valueOf(response);
	}

	@Override
	protected final void onPostExecute(Object res) {
		Boolean resObj = (Boolean) res;

		if (!fragment.isAdded())
			return;

		resObj.booleanValue();
	}

	public ShareDetailLikeTask(ShareDetailFragment fragment, TextView countView) {
		super();
		this.fragment = fragment;
		this.countView = countView;
	}

	// Toggles the like state in the UI before the request is sent
	@Override
	protected final void onPreExecute() {
		if (!fragment.isAdded())
			return;
		
		// The count is read back from the view's text, commas removed; empty text counts as 0.
		String formatLoveCount = BeldaViaUtils.removeCommas(countView.getText().toString());
		int loveCount = 0;
		if (!TextUtils.isEmpty(formatLoveCount)) {
			loveCount = Integer.parseInt(formatLoveCount);
		}
		// oldRating is saved before the toggle so doInBackground sends the request for the state
		// before the click.
		this.oldRating = fragment.imageRating;
		// Only 0 counts as not liked; any other rating is treated as liked and the count is
		// decremented.
		if (fragment.imageRating == 0) {
			fragment.imageRating = 1;
			loveCount++;
			countView.setText(BeldaViaUtils.formatWithCommas(String.valueOf(loveCount)));
			countView.setTextColor(fragment.getResources().getColor(R.color.home_itme_blue));
			countView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.home_item_praised, 0, 0, 0);
			countView.setCompoundDrawablePadding(4);
		} else {
			fragment.imageRating = 0;
			loveCount--;
			// A count that drops to 0 or below shows empty text instead of a number.
			if (loveCount > 0) {
				countView.setText(BeldaViaUtils.formatWithCommas(String.valueOf(loveCount)));
				countView.setCompoundDrawablePadding(4);
			} else {
				countView.setText("");
			}

			countView.setTextColor(fragment.getResources().getColor(R.color.sync_btn_text_disable));
			countView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.home_item_praise, 0, 0, 0);
		}
	}

}
