package me.om.app.fragment;

import android.text.TextUtils;
import android.widget.TextView;

import me.beldavia.api.request.ImageApi;
import me.beldavia.utility.BackgroundTask;
import me.beldavia.utility.BeldaViaUtils;

/**
 * Records one share of the image. The visible counter is raised before the request runs.
 */
final class ShareDetailShareCountTask extends BackgroundTask {

	private TextView mShareCount;
	final ShareDetailFragment fragment;
	
	public ShareDetailShareCountTask(ShareDetailFragment fragment, TextView count) {
		this.fragment = fragment;
		mShareCount = count;
	}

	@Override
	protected Object doInBackground(Object... params) {
		return ImageApi.recordShare(fragment.getActivity(), ((String[])params)[0], 0);
	}

	@Override
	protected void onPostExecute(Object result) {
		if(fragment.isAdded()){
			return;
		}
	}

	@Override
	protected void onPreExecute() {
		// The counter goes up before the request and is not lowered if recording fails, since
		// onPostExecute changes nothing.
		if (fragment.isAdded()) {
			String shareCountWithoutComma = mShareCount.getText().toString().replace(",", "");
			int shareCount = 0;
			// Empty text counts as 0, so the first share shows 1.
			if (!TextUtils.isEmpty(shareCountWithoutComma)) {
				try {
					shareCount = Integer.parseInt(shareCountWithoutComma);
				} catch (Exception e) {
					// keep 0 when the current text is not a plain number
				}
			}

			shareCount++;

			mShareCount.setText(BeldaViaUtils.formatWithCommas(String
					.valueOf(shareCount)));
			mShareCount.setCompoundDrawablePadding(4);
		}
	}
}
