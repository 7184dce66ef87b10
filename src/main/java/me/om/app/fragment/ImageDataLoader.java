/*
 * Fetches the live counters for one image in the background and writes them into
 * ShareDetailFragment's views. doInBackground takes the image id as its first parameter. It sends
 * the id with the user id, or an empty id when signed out, and returns the first ImageData or
 * null. onPostExecute parses the browse, like, share and review counts, each in its own try block,
 * so one malformed value does not stop the others. It also stores imageRating and wires the like
 * layout to ViewLikeClickListener. Both steps stop early once the fragment is detached.
 */
package me.om.app.fragment;

import android.text.TextUtils;
import android.widget.TextView;

import java.util.List;

import me.om.ax.R;
import me.beldavia.api.request.ImageApi;
import me.beldavia.json.JsonArray;
import me.beldavia.protobuf.ImageDataProto;
import me.beldavia.sdk.SdkLauncher;
import me.beldavia.utility.BackgroundTask;
import me.beldavia.utility.BeldaViaUtils;

final class ImageDataLoader extends BackgroundTask {

	final ShareDetailFragment fragment;

	@Override
	protected final Object doInBackground(Object[] paramsAll) {
		String[] imgIds = { (String) paramsAll[0] };

		// Checked before getActivity is used, because a detached fragment has no activity to pass
		// to the requests.
		if (!fragment.isAdded())
			return null;

		String userId = "";
		if (SdkLauncher.isLoggedIn(fragment.getActivity()))
			userId = SdkLauncher.getUserId(fragment.getActivity());
		        
		JsonArray params = BeldaViaUtils.buildIdTypeJson(imgIds[0], 0);

		List<ImageDataProto.ImageData> imgDatas = ImageApi.fetchImageData(fragment.getActivity(), userId, params);

		// A null list and an empty list both give null, which onPostExecute treats as nothing to
		// show.
		if ((imgDatas != null) && (imgDatas.size() > 0)) {
			return imgDatas.get(0);
		}
		return null;
	}

	@Override
	protected final void onPostExecute(Object imgDataObj) {
		ImageDataProto.ImageData imgData = (ImageDataProto.ImageData) imgDataObj;

		if (!fragment.isAdded())
			return;

		if (imgData == null)
			return;

		// counters from the server are optional; malformed values are ignored
		try {
			int browseCount = 0;
			if (!TextUtils.isEmpty(imgData.getBrowseTimes()))
				browseCount = Integer.parseInt(imgData.getBrowseTimes());
			// Only a positive count updates the field and the text. For example, "0" or "" leaves
			// the old value on screen, and "abc" throws NumberFormatException, which the empty
			// catch swallows.
			if (browseCount > 0) {
				fragment.browseTimes = browseCount;
				if (fragment.browseTimes > 0) {
	                fragment.viewCountView.setText(BeldaViaUtils
	                        .formatWithCommas(String.valueOf(fragment.browseTimes)));
				}
			}

		}
		catch (Exception e) {
		}

        // imageRating is stored before the like click is wired, so ShareDetailLikeTask toggles from the
        // state just loaded.
        fragment.imageRating = imgData.getImageRating();
        final TextView likeText = fragment.likeView;

        // Wired even when the like count is missing or zero, so an image with no likes can still
        // be liked.
        fragment.likeLayout.setOnClickListener(new ViewLikeClickListener(this, likeText));
		try {
			int loveCount = 0;
			if (!TextUtils.isEmpty(imgData.getLikeCount()))
				loveCount = Integer.parseInt(imgData.getLikeCount());
			if (loveCount > 0) {
				fragment.loveTimes = loveCount;
				if (fragment.loveTimes > 0) {
					fragment.likeView.setText(BeldaViaUtils
							.formatWithCommas(String.valueOf(fragment.loveTimes)));

		            // The colour and icon are set only when the count is positive. Rating 1 gives
		            // the blue text and praised icon; any other rating gives the disabled text
		            // colour and plain praise icon.
		            if (fragment.imageRating == 1)
		            {
		              fragment.likeView.setTextColor(fragment.getResources().getColor(R.color.home_itme_blue));
		              fragment.likeView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.home_item_praised, 0, 0, 0);
		            }
		            else
		            {
		              fragment.likeView.setTextColor(fragment.getResources().getColor(R.color.sync_btn_text_disable));
		              fragment.likeView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.home_item_praise, 0, 0, 0);
		            }
		            // The padding value is in pixels.
		            fragment.likeView.setCompoundDrawablePadding(4);
				}
			}

		}
		catch (Exception e) {
		}

		try {
			int shareCount = 0;
			if (!TextUtils.isEmpty(imgData.getShareCount()))
				shareCount = Integer.parseInt(imgData.getShareCount());
			if (shareCount > 0) {
				// A zero or unparsable share count leaves shareCount and its text unchanged.
				fragment.shareCount = shareCount;
				if (fragment.shareCount > 0) {
					fragment.shareView.setText(BeldaViaUtils
							.formatWithCommas(String.valueOf(fragment.shareCount)));
		            fragment.shareView.setCompoundDrawablePadding(4);
				}
			}
		}
		catch (Exception e) {
		}

		try {
			int revCount = 0;
			if (!TextUtils.isEmpty(imgData.getRevCount()))
				revCount = Integer.parseInt(imgData.getRevCount());
			if (revCount > 0) {
		        // revCount is always positive by this point, so the inner check always passes; the
		        // formatted count is shown wrapped in parentheses.
		        fragment.reviewCount = revCount;

		        if (fragment.reviewCount >= 0)
		        {
		          fragment.commentCountView.setText("(" + BeldaViaUtils.formatWithCommas(String.valueOf(fragment.reviewCount)) + ")");
		        }
			}
		}
		catch (Exception e) {
		}
	}

	ImageDataLoader(ShareDetailFragment fragment) {
		super();
		this.fragment = fragment;
	}
}
